/*
 * Describes a space by its id, title, conversation type, lock flag, activity and creation times,
 * team id and SIP address, and parcels these for transfer between processes. Identity rests on
 * spaceId alone: equals, hashCode and toString all ignore the other fields, so a Space with a
 * newer title still matches its older copy. The Parcel constructor mirrors writeToParcel field for
 * field, and CREATOR hands that constructor to the framework.
 */
package com.daltadex.scf.commonhead.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.daltadex.scf.LogHelper;

import java.util.Objects;

public class Space implements Parcelable {

    @NonNull
    public String spaceId = "";
    @NonNull
    public String title = "";
    @NonNull
    public ConversationType conversationType;
    public boolean isLocked;
    public long lastActivityTimestamp;
    public long created;
    @NonNull
    public String teamId = "";
    @NonNull
    public String sipAddress = "";

    public Space() {
        this(true);
    }

    /**
     * The primitive fields are reset on both paths. conversationType has no initializer, so it is
     * the first ConversationType constant only when initField is true and stays null otherwise.
     */
    public Space(boolean initField) {
        this.isLocked = false;
        this.lastActivityTimestamp = 0;
        this.created = 0;
        if (initField){
            this.spaceId = "";
            this.title = "";
            this.conversationType = ConversationType.values()[0];
            this.teamId = "";
            this.sipAddress = "";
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
        Space bean = (Space) o;
        return (this.spaceId.equals(bean.spaceId));
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.spaceId);
    }

    @Override
    public String toString() {
        String spaceIdStr = LogHelper.debugStringValue("spaceId", this.spaceId);
        return String.format("Space{spaceId=%s}",
                spaceIdStr
        );
    }

    /**
     * Reads eight values in the order writeToParcel writes them. isLocked comes back boxed as a
     * Boolean and the two timestamps as Long values before they are unboxed.
     */
    public Space(Parcel in) {
        ClassLoader objLoader = this.getClass().getClassLoader();
        this.spaceId = (String)in.readValue(objLoader);
        this.title = (String)in.readValue(objLoader);
        this.conversationType = (ConversationType)in.readValue(objLoader);
        this.isLocked = (Boolean)in.readValue(objLoader);
        this.lastActivityTimestamp = (long)in.readValue(objLoader);
        this.created = (long)in.readValue(objLoader);
        this.teamId = (String)in.readValue(objLoader);
        this.sipAddress = (String)in.readValue(objLoader);

    }

    /**
     * The order of these writes is the layout the Parcel constructor relies on.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(spaceId);
        dest.writeValue(title);
        dest.writeValue(conversationType);
        dest.writeValue(isLocked);
        dest.writeValue(lastActivityTimestamp);
        dest.writeValue(created);
        dest.writeValue(teamId);
        dest.writeValue(sipAddress);

}

    public int describeContents() {
        return 0;
    }

    public static final Creator<Space> CREATOR = new Creator<Space>() {
        @Override
        public Space createFromParcel(Parcel in) {
            return new Space(in);
        }

        @Override
        public Space[] newArray(int size) {
            return new Space[size];
        }
    };
}
