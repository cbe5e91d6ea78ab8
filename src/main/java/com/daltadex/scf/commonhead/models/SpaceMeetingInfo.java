/*
 * Carries a space's meeting details (link, SIP address, meeting number, and toll and toll-free
 * call-in numbers) keyed by spaceId, and parcels them between processes. equals and hashCode
 * compare spaceId only, so two records for the same space with different numbers are equal and
 * collide in hashed collections. toString also shows only spaceId.
 */
package com.daltadex.scf.commonhead.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.daltadex.scf.LogHelper;

import java.util.Objects;

public class SpaceMeetingInfo implements Parcelable {

    @NonNull
    public String spaceId = "";
    @NonNull
    public String meetingLink = "";
    @NonNull
    public String sipAddress = "";
    @NonNull
    public String meetingNumber = "";
    @NonNull
    public String callInTollFreeNumber = "";
    @NonNull
    public String callInTollNumber = "";

    public SpaceMeetingInfo() {
        this(true);
    }

    /**
     * All six fields already default to empty strings, so this constructor only repeats those
     * values when initField is true.
     */
    public SpaceMeetingInfo(boolean initField) {
        if (initField){
            this.spaceId = "";
            this.meetingLink = "";
            this.sipAddress = "";
            this.meetingNumber = "";
            this.callInTollFreeNumber = "";
            this.callInTollNumber = "";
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
        SpaceMeetingInfo bean = (SpaceMeetingInfo) o;
        return (this.spaceId.equals(bean.spaceId));
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.spaceId);
    }

    @Override
    public String toString() {
        String spaceIdStr = LogHelper.debugStringValue("spaceId", this.spaceId);
        return String.format("SpaceMeetingInfo{spaceId=%s}",
                spaceIdStr
        );
    }

    /**
     * Reads six strings back in the order writeToParcel wrote them. The toll-free and toll numbers
     * sit next to each other, so changing their order on only one side would silently exchange
     * them instead of failing.
     */
    public SpaceMeetingInfo(Parcel in) {
        ClassLoader objLoader = this.getClass().getClassLoader();
        this.spaceId = (String)in.readValue(objLoader);
        this.meetingLink = (String)in.readValue(objLoader);
        this.sipAddress = (String)in.readValue(objLoader);
        this.meetingNumber = (String)in.readValue(objLoader);
        this.callInTollFreeNumber = (String)in.readValue(objLoader);
        this.callInTollNumber = (String)in.readValue(objLoader);

    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(spaceId);
        dest.writeValue(meetingLink);
        dest.writeValue(sipAddress);
        dest.writeValue(meetingNumber);
        dest.writeValue(callInTollFreeNumber);
        dest.writeValue(callInTollNumber);

}

    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name when it unparcels a SpaceMeetingInfo.
     */
    public static final Creator<SpaceMeetingInfo> CREATOR = new Creator<SpaceMeetingInfo>() {
        @Override
        public SpaceMeetingInfo createFromParcel(Parcel in) {
            return new SpaceMeetingInfo(in);
        }

        @Override
        public SpaceMeetingInfo[] newArray(int size) {
            return new SpaceMeetingInfo[size];
        }
    };
}
