/*
 * Pairs a Membership with the id and date of the last message that member has seen, and carries
 * the pair through an Android Parcel. The nested Membership goes through writeValue, so it travels
 * as a Parcelable and is rebuilt through Membership.CREATOR. No equals or hashCode is defined, so
 * two instances compare by identity.
 */
package com.daltadex.scf.commonhead.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.daltadex.scf.LogHelper;

/**
 * Represents the last seen message in a space by a single user.
 */
public class MembershipReadStatus implements Parcelable {

    @NonNull
    public Membership member;

    @NonNull
    public String lastSeenId = "";

    public long lastSeenDate;

    public MembershipReadStatus() {
        this(true);
    }

    public MembershipReadStatus(boolean initField) {
        if (initField) {
            // A fresh empty Membership gives the @NonNull field a value from the start.
            member = new Membership();
            lastSeenId = "";
            lastSeenDate = 0L;
        }
    }

    @Override
    public String toString() {
        String memberString = LogHelper.debugStringValue("member", member);
        return String.format("MembershipReadStatus{member=%s}", memberString);
    }

    public MembershipReadStatus(Parcel in) {
        ClassLoader loader = this.getClass().getClassLoader();
        // readValue uses this class's loader to resolve the nested Membership class. The order
        // member, lastSeenId, lastSeenDate must match writeToParcel, and lastSeenDate unboxes from
        // Long.
        this.member = (Membership)in.readValue(loader);
        this.lastSeenId = (String)in.readValue(loader);
        this.lastSeenDate = (Long)in.readValue(loader);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(member);
        parcel.writeValue(lastSeenId);
        parcel.writeValue(lastSeenDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MembershipReadStatus> CREATOR = new Parcelable.Creator<MembershipReadStatus>() {
        @Override
        public MembershipReadStatus createFromParcel(Parcel in) {
            return new MembershipReadStatus(in);
        }

        @Override
        public MembershipReadStatus[] newArray(int size) {
            return new MembershipReadStatus[size];
        }
    };
}
