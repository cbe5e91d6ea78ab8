/*
 * Represents a team by id, name, creation time and deleted flag, and parcels it for transfer
 * between processes. equals, hashCode and toString depend on teamId alone, so renaming a team or
 * flagging it deleted does not change its identity in sets or maps.
 */
package com.daltadex.scf.commonhead.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.daltadex.scf.LogHelper;

import java.util.Objects;

public class Team implements Parcelable {

    @NonNull
    public String teamId = "";
    @NonNull
    public String name = "";
    public long created;
    public boolean isDeleted;

    public Team() {
        this(true);
    }

    /**
     * created and isDeleted are reset on both paths; the strings already start empty through their
     * initializers.
     */
    public Team(boolean initField) {
        this.created = 0;
        this.isDeleted = false;
        if (initField){
            this.teamId = "";
            this.name = "";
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
        Team bean = (Team) o;
        return (this.teamId.equals(bean.teamId));
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.teamId);
    }

    @Override
    public String toString() {
        String teamIdStr = LogHelper.debugStringValue("teamId", this.teamId);
        return String.format("Team{teamId=%s}",
                teamIdStr
        );
    }

    /**
     * Reads in the same order writeToParcel writes: two strings, then created as a Long and
     * isDeleted as a Boolean.
     */
    public Team(Parcel in) {
        ClassLoader objLoader = this.getClass().getClassLoader();
        this.teamId = (String)in.readValue(objLoader);
        this.name = (String)in.readValue(objLoader);
        this.created = (long)in.readValue(objLoader);
        this.isDeleted = (Boolean)in.readValue(objLoader);

    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(teamId);
        dest.writeValue(name);
        dest.writeValue(created);
        dest.writeValue(isDeleted);

}

    public int describeContents() {
        return 0;
    }

    /**
     * The framework uses this field to rebuild Teams and to allocate Team arrays.
     */
    public static final Creator<Team> CREATOR = new Creator<Team>() {
        @Override
        public Team createFromParcel(Parcel in) {
            return new Team(in);
        }

        @Override
        public Team[] newArray(int size) {
            return new Team[size];
        }
    };
}
