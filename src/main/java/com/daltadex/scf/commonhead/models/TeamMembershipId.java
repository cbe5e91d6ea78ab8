/*
 * Holds a contact id, a team id and a delimeter string, and parcels them for transfer between
 * processes. equals and hashCode compare contactId only, so two instances for the same contact but
 * different teams are equal, and toString likewise shows only contactId.
 */
package com.daltadex.scf.commonhead.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.daltadex.scf.LogHelper;

import java.util.Objects;

public class TeamMembershipId implements Parcelable {

    @NonNull
    public String contactId = "";
    @NonNull
    public String teamId = "";
    @NonNull
    public String delimeter = "";

    public TeamMembershipId() {
        this(true);
    }

    /**
     * All three strings already start empty, so initField only repeats those defaults.
     */
    public TeamMembershipId(boolean initField) {
        if (initField){
            this.contactId = "";
            this.teamId = "";
            this.delimeter = "";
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
        TeamMembershipId bean = (TeamMembershipId) o;
        return (this.contactId.equals(bean.contactId));
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.contactId);
    }

    @Override
    public String toString() {
        String contactIdStr = LogHelper.debugStringValue("contactId", this.contactId);
        return String.format("TeamMembershipId{contactId=%s}",
                contactIdStr
        );
    }

    /**
     * Reads contactId, teamId and delimeter in the order writeToParcel writes them. All three are
     * strings, so a changed order on only one side would not fail; it would swap the values.
     */
    public TeamMembershipId(Parcel in) {
        ClassLoader objLoader = this.getClass().getClassLoader();
        this.contactId = (String)in.readValue(objLoader);
        this.teamId = (String)in.readValue(objLoader);
        this.delimeter = (String)in.readValue(objLoader);

    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(contactId);
        dest.writeValue(teamId);
        dest.writeValue(delimeter);

}

    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this field by name to rebuild instances and to allocate arrays of them.
     */
    public static final Creator<TeamMembershipId> CREATOR = new Creator<TeamMembershipId>() {
        @Override
        public TeamMembershipId createFromParcel(Parcel in) {
            return new TeamMembershipId(in);
        }

        @Override
        public TeamMembershipId[] newArray(int size) {
            return new TeamMembershipId[size];
        }
    };
}
