package com.daltadex.scf.commonhead.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.daltadex.scf.LogHelper;
import com.daltadex.scf.ModelConstants;

import java.util.List;
import java.util.Objects;

/**
 * This is the object that represents a webex person.
 */
public class Person implements Parcelable {

    /**
     * The person ID.
     */
    @NonNull
    public String personId = "";

    /**
     * Email addresses of the person.
     */
    @NonNull
    public List<EmailAddress> emails;

    /**
     * The full name of the person
     */
    @NonNull
    public String displayName = "";

    /**
     * A URI which points to an avatar image for the person.
     */
    @NonNull
    public String avatar = "";

    /**
     * The date and time that the person was created.
     */
    public long  created ;

    /**
     * Nick name of the person
     */
    @NonNull
    public String nickName = "";

    /**
     * First name of the person
     */
    @NonNull
    public String firstName = "";

    /**
     * Last name of the person
     */
    @NonNull
    public String lastName = "";

    /**
     * Organization id of the person
     */
     @NonNull
     public String orgId = "";

    /**
     * System defined user account type.
     */
    @NonNull
    public String type = "";

    /**
     * Last activity date for the user.
     */
    public long lastActivity ;

    /**
     * A user's current status state.
     */
    @NonNull
    public String status = "";

    public Person() {
        this(true);
    }

    /**
     * With initField false, emails stays null until the caller sets it. The other fields keep ""
     * or zero from their declarations.
     */
    public Person(boolean initField) {
        if (initField) {
            personId = "";
            // Every default Person shares this one list object; assign a new list rather than
            // adding to it.
            emails =  ModelConstants.EMPTY_LIST;
            displayName = "";
            avatar = "";
            created = 0;
            nickName = "";
            firstName = "";
            lastName = "";
            orgId = "";
            type = "";
            lastActivity = 0;
            status = "";
        }
    }


    /**
     * Persons are equal when personId matches, regardless of other fields. hashCode uses only
     * personId, keeping the two consistent.
     */
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }

        if(o == null || getClass() != o.getClass()) {
            return false;
        }

        Person that = (Person)o;
        return personId.equals(that.personId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(personId);
    }

    @Override
    public String toString() {
        // Only personId reaches the text; names, emails and status are left out.
        String personIdString = LogHelper.debugStringValue("personId", personId);
        return String.format("Person{personId=%s}", personIdString);
    }

    /**
     * Reads twelve fields in writeToParcel's order, so the two must change together. The Long
     * casts unbox, so a null slot throws. emails comes back as a fresh ArrayList built by Parcel,
     * and the cast does not check its element type.
     */
    public Person(Parcel in) {
        ClassLoader loader = this.getClass().getClassLoader();
        this.personId = (String)in.readValue(loader);
        this.emails = (List<EmailAddress>)in.readValue(loader);
        this.displayName = (String)in.readValue(loader);
        this.avatar = (String)in.readValue(loader);
        this.created = (Long)in.readValue(loader);
        this.nickName = (String)in.readValue(loader);
        this.firstName = (String)in.readValue(loader);
        this.lastName = (String)in.readValue(loader);
        this.orgId = (String)in.readValue(loader);
        this.type = (String)in.readValue(loader);
        this.lastActivity = (Long)in.readValue(loader);
        this.status = (String)in.readValue(loader);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(personId);
        parcel.writeValue(emails);
        parcel.writeValue(displayName);
        parcel.writeValue(avatar);
        parcel.writeValue(created);
        parcel.writeValue(nickName);
        parcel.writeValue(firstName);
        parcel.writeValue(lastName);
        parcel.writeValue(orgId);
        parcel.writeValue(type);
        parcel.writeValue(lastActivity);
        parcel.writeValue(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Person> CREATOR = new Parcelable.Creator<Person>() {
        @Override
        public Person createFromParcel(Parcel in) {
            return new Person(in);
        }

        @Override
        public Person[] newArray(int size) {
            return new Person[size];
        }
    };
}
