/*
 * Identifies a membership by contactId, spaceId and delimeter strings and carries them through an
 * Android Parcel. writeToParcel and the Parcel constructor handle the three strings in the same
 * order. Equality, hashing and the logged string use contactId only.
 */
package com.daltadex.scf.commonhead.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.daltadex.scf.LogHelper;

import java.util.Objects;

/**
 * A MembershipId entity identifies a membership of a Webex user in a Webex
 * space.
 */
public class MembershipId implements Parcelable {

    @NonNull
    public String contactId = "";

    @NonNull
    public String spaceId = "";

    @NonNull
    public String delimeter = "";

    public MembershipId() {
        this(true);
    }

    public MembershipId(boolean initField) {
        if (initField) {
            contactId = "";
            spaceId = "";
            delimeter = "";
        }
    }

    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }

        if(o == null || getClass() != o.getClass()) {
            return false;
        }

        MembershipId that = (MembershipId)o;
        // Only contactId is compared. Ids with contactId "c1" in spaces "s1" and "s2" are equal,
        // so a HashSet keeps just one of them.
        return contactId.equals(that.contactId);
    }

    @Override
    public int hashCode() {
        // Hashes contactId alone, which keeps hashCode consistent with equals.
        return Objects.hash(contactId);
    }

    @Override
    public String toString() {
        String contactIdString = LogHelper.debugStringValue("contactId", contactId);
        return String.format("MembershipId{contactId=%s}", contactIdString);
    }

    public MembershipId(Parcel in) {
        ClassLoader loader = this.getClass().getClassLoader();
        // Values carry no names in the parcel, so the reads must follow writeToParcel's order:
        // contactId, spaceId, delimeter.
        this.contactId = (String)in.readValue(loader);
        this.spaceId = (String)in.readValue(loader);
        this.delimeter = (String)in.readValue(loader);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(contactId);
        parcel.writeValue(spaceId);
        parcel.writeValue(delimeter);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel.readValue locates this field by name when it rebuilds a MembershipId.
     */
    public static final Parcelable.Creator<MembershipId> CREATOR = new Parcelable.Creator<MembershipId>() {
        @Override
        public MembershipId createFromParcel(Parcel in) {
            return new MembershipId(in);
        }

        @Override
        public MembershipId[] newArray(int size) {
            return new MembershipId[size];
        }
    };
}
