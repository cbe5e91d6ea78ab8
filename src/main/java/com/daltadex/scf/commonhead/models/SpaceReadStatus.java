/*
 * Tracks a space's read state: its id, its conversation type, and two timestamps, lastActivityDate
 * and lastSeenActivityDate. It is parcelled for transfer between processes. equals and hashCode
 * are keyed on spaceId alone, so a status with newer dates still matches the older one for the
 * same space in sets and maps.
 */
package com.daltadex.scf.commonhead.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.daltadex.scf.LogHelper;

import java.util.Objects;

public class SpaceReadStatus implements Parcelable {

    @NonNull
    public String spaceId = "";
    @NonNull
    public ConversationType type;
    public long lastActivityDate;
    public long lastSeenActivityDate;

    public SpaceReadStatus() {
        this(true);
    }

    /**
     * Both dates start at 0 on both paths. type is the first ConversationType constant only when
     * initField is true and stays null otherwise.
     */
    public SpaceReadStatus(boolean initField) {
        this.lastActivityDate = 0;
        this.lastSeenActivityDate = 0;
        if (initField){
            this.spaceId = "";
            this.type = ConversationType.values()[0];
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
        SpaceReadStatus bean = (SpaceReadStatus) o;
        return (this.spaceId.equals(bean.spaceId));
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.spaceId);
    }

    @Override
    public String toString() {
        String spaceIdStr = LogHelper.debugStringValue("spaceId", this.spaceId);
        return String.format("SpaceReadStatus{spaceId=%s}",
                spaceIdStr
        );
    }

    /**
     * Reads spaceId, then type, then the two dates as Long values unboxed into the long fields,
     * matching the order in writeToParcel.
     */
    public SpaceReadStatus(Parcel in) {
        ClassLoader objLoader = this.getClass().getClassLoader();
        this.spaceId = (String)in.readValue(objLoader);
        this.type = (ConversationType)in.readValue(objLoader);
        this.lastActivityDate = (long)in.readValue(objLoader);
        this.lastSeenActivityDate = (long)in.readValue(objLoader);

    }

    /**
     * Both dates are long values, so a mismatch in their order here or in the constructor would
     * not fail; keeping lastActivityDate first stops the two dates from trading places.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(spaceId);
        dest.writeValue(type);
        dest.writeValue(lastActivityDate);
        dest.writeValue(lastSeenActivityDate);

}

    public int describeContents() {
        return 0;
    }

    public static final Creator<SpaceReadStatus> CREATOR = new Creator<SpaceReadStatus>() {
        @Override
        public SpaceReadStatus createFromParcel(Parcel in) {
            return new SpaceReadStatus(in);
        }

        @Override
        public SpaceReadStatus[] newArray(int size) {
            return new SpaceReadStatus[size];
        }
    };
}
