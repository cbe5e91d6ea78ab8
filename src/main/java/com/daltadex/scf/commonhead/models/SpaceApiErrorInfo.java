/*
 * Holds an error code and message from a space API call and parcels them for transfer between
 * processes. It has no equals or hashCode overrides, so instances compare by identity.
 */
package com.daltadex.scf.commonhead.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.daltadex.scf.LogHelper;

public class SpaceApiErrorInfo implements Parcelable {

    @NonNull
    public String code = "";
    @NonNull
    public String message = "";

    public SpaceApiErrorInfo() {
        this(true);
    }

    /**
     * Both fields already start as empty strings, so initField has no visible effect.
     */
    public SpaceApiErrorInfo(boolean initField) {
        if (initField){
            this.code = "";
            this.message = "";
        }
    }

    @Override
    public String toString() {
        // Only code is shown; message is left out of the string.
        String codeStr = LogHelper.debugStringValue("code", this.code);
        return String.format("SpaceApiErrorInfo{code=%s}",
                codeStr
        );
    }

    /**
     * Reads code and then message, the same order writeToParcel uses.
     */
    public SpaceApiErrorInfo(Parcel in) {
        ClassLoader objLoader = this.getClass().getClassLoader();
        this.code = (String)in.readValue(objLoader);
        this.message = (String)in.readValue(objLoader);

    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(code);
        dest.writeValue(message);

}

    public int describeContents() {
        return 0;
    }

    /**
     * Android needs this static field to rebuild instances from a Parcel.
     */
    public static final Creator<SpaceApiErrorInfo> CREATOR = new Creator<SpaceApiErrorInfo>() {
        @Override
        public SpaceApiErrorInfo createFromParcel(Parcel in) {
            return new SpaceApiErrorInfo(in);
        }

        @Override
        public SpaceApiErrorInfo[] newArray(int size) {
            return new SpaceApiErrorInfo[size];
        }
    };
}
