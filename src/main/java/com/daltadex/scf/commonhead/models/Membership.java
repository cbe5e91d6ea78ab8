/*
 * Holds one user's membership in a space as public fields and carries it across Android process
 * boundaries through Parcelable. writeToParcel and the Parcel constructor walk the eleven fields
 * in one fixed order, so the two must be edited together. Equality, hashing and the logged string
 * all rest on membershipId alone, so every other field can differ between two objects treated as
 * the same membership.
 */
package com.daltadex.scf.commonhead.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.daltadex.scf.LogHelper;

import java.util.Objects;

/**
 * Represents a Membership between a single user and a room. Represents both
 * 1-on-1 Membership and space Membership.
 */
public class Membership implements Parcelable {

    @NonNull
    public String membershipId = "";

    @NonNull
    public String personId = "";

    @NonNull
    public String emailAddress = "";

    @NonNull
    public String spaceId = "";

    public boolean isModerator;

    public boolean isMonitor;

    public long createdDate;

    @NonNull
    public String personDisplayName = "";

    @NonNull
    public String personOrgId = "";

    @NonNull
    public String personFirstName = "";

    @NonNull
    public String personLastName = "";

    public Membership() {
        this(true);
    }

    /**
     * Every field already has a declared default of an empty string, false or 0, so passing false
     * still leaves the object holding those same values.
     */
    public Membership(boolean initField) {
        if (initField) {
            membershipId = "";
            personId = "";
            emailAddress = "";
            spaceId = "";
            isModerator = false;
            isMonitor = false;
            createdDate = 0L;
            personDisplayName = "";
            personOrgId = "";
            personFirstName = "";
            personLastName = "";
        }
    }

    /**
     * Only membershipId is compared: two objects with id "m1" but different personId or
     * isModerator are equal. The getClass check means a subclass instance is never equal to a
     * plain Membership.
     */
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }

        if(o == null || getClass() != o.getClass()) {
            return false;
        }

        Membership that = (Membership)o;
        return membershipId.equals(that.membershipId);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so equal objects share a hash code
        // and the type works as a HashMap or HashSet key.
        return Objects.hash(membershipId);
    }

    @Override
    public String toString() {
        // Only membershipId goes into the string, passed through LogHelper before formatting.
        String membershipIdString = LogHelper.debugStringValue("membershipId", membershipId);
        return String.format("Membership{membershipId=%s}", membershipIdString);
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. Each cast unboxes a Boolean or
     * Long back to a primitive, so a null at one of those slots throws instead of defaulting.
     */
    public Membership(Parcel in) {
        ClassLoader loader = this.getClass().getClassLoader();
        this.membershipId = (String)in.readValue(loader);
        this.personId = (String)in.readValue(loader);
        this.emailAddress = (String)in.readValue(loader);
        this.spaceId = (String)in.readValue(loader);
        this.isModerator = (Boolean)in.readValue(loader);
        this.isMonitor = (Boolean)in.readValue(loader);
        this.createdDate = (Long)in.readValue(loader);
        this.personDisplayName = (String)in.readValue(loader);
        this.personOrgId = (String)in.readValue(loader);
        this.personFirstName = (String)in.readValue(loader);
        this.personLastName = (String)in.readValue(loader);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the parcel layout: moving or adding a field means changing the Parcel
        // constructor at the same position.
        parcel.writeValue(membershipId);
        parcel.writeValue(personId);
        parcel.writeValue(emailAddress);
        parcel.writeValue(spaceId);
        parcel.writeValue(isModerator);
        parcel.writeValue(isMonitor);
        parcel.writeValue(createdDate);
        parcel.writeValue(personDisplayName);
        parcel.writeValue(personOrgId);
        parcel.writeValue(personFirstName);
        parcel.writeValue(personLastName);
    }

    @Override
    public int describeContents() {
        // Zero reports that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this public static field by name to rebuild instances, including when a
     * Membership is nested inside another parcel through writeValue.
     */
    public static final Parcelable.Creator<Membership> CREATOR = new Parcelable.Creator<Membership>() {
        @Override
        public Membership createFromParcel(Parcel in) {
            return new Membership(in);
        }

        @Override
        public Membership[] newArray(int size) {
            return new Membership[size];
        }
    };
}
