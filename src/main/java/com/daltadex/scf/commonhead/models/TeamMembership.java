/*
 * Records one person's membership in a team (membership id, team id, person id, email, display
 * name, moderator flag, creation date and organization id) and parcels it for transfer between
 * processes. equals, hashCode and toString use teamMembershipId only, so two records for the same
 * membership with different moderator flags or names are equal. writeToParcel and the Parcel
 * constructor must keep the same field order, since values are read back by position.
 */
package com.daltadex.scf.commonhead.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.daltadex.scf.LogHelper;

import java.util.Objects;

public class TeamMembership implements Parcelable {

    @NonNull
    public String teamMembershipId = "";
    @NonNull
    public String teamId = "";
    @NonNull
    public String personId = "";
    @NonNull
    public String emailAddress = "";
    @NonNull
    public String personDisplayName = "";
    public boolean isModerator;
    public long createdDate;

    @NonNull
    public String personOrgId = "";

    public TeamMembership() {
        this(true);
    }

    /**
     * isModerator and createdDate are reset on both paths; the six strings start empty through
     * their initializers whether or not initField is true.
     */
    public TeamMembership(boolean initField) {
        this.isModerator = false;
        this.createdDate = 0;
        if (initField){
            this.teamMembershipId = "";
            this.teamId = "";
            this.personId = "";
            this.emailAddress = "";
            this.personDisplayName = "";
            this.personOrgId = "";
        }
    }

    @Override
    public boolean equals(Object o) {
        if ((this == o)) {
            return true;
        }
        if ((o == null) || (this.getClass() != o.getClass())) {
            return false;
        }
        TeamMembership bean = (TeamMembership) o;
        return (this.teamMembershipId.equals(bean.teamMembershipId));
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.teamMembershipId);
    }

    @Override
    public String toString() {
        String teamMembershipIdStr = LogHelper.debugStringValue("teamMembershipId", this.teamMembershipId);
        return String.format("TeamMembership{teamMembershipId=%s}",
                teamMembershipIdStr
        );
    }

    /**
     * Reads five strings first, then isModerator as a Boolean and createdDate as a Long, then
     * personOrgId. A value of a different type at any position throws ClassCastException at its
     * cast.
     */
    public TeamMembership(Parcel in) {
        ClassLoader objLoader = this.getClass().getClassLoader();
        this.teamMembershipId = (String)in.readValue(objLoader);
        this.teamId = (String)in.readValue(objLoader);
        this.personId = (String)in.readValue(objLoader);
        this.emailAddress = (String)in.readValue(objLoader);
        this.personDisplayName = (String)in.readValue(objLoader);
        this.isModerator = (Boolean)in.readValue(objLoader);
        this.createdDate = (long)in.readValue(objLoader);
        this.personOrgId = (String)in.readValue(objLoader);

    }

    /**
     * personOrgId is written last, after the two primitive fields, and the constructor expects it
     * there.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(teamMembershipId);
        dest.writeValue(teamId);
        dest.writeValue(personId);
        dest.writeValue(emailAddress);
        dest.writeValue(personDisplayName);
        dest.writeValue(isModerator);
        dest.writeValue(createdDate);
        dest.writeValue(personOrgId);

}

    public int describeContents() {
        return 0;
    }

    /**
     * Android reads this field to unparcel memberships and to create arrays of them.
     */
    public static final Creator<TeamMembership> CREATOR = new Creator<TeamMembership>() {
        @Override
        public TeamMembership createFromParcel(Parcel in) {
            return new TeamMembership(in);
        }

        @Override
        public TeamMembership[] newArray(int size) {
            return new TeamMembership[size];
        }
    };
}
