/*
 * Holds a video frame's width and height and makes them Parcelable. writeToParcel writes width and
 * then height, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package com.daltadex.scf.commonhead.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltadex.scf.LogHelper;

public class VideoFrameSize implements Parcelable {

    public int width = 0;
    public int height = 0;

    public VideoFrameSize() {
        // The flag overload sets nothing, so both fields keep their initial value of 0.
        this(true);
    }

    // 该参数值无意义，仅用于编译时区分不同的重载函数
    public VideoFrameSize(boolean initField) {
    }

    public VideoFrameSize(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();

        // readValue returns a boxed Integer, which the cast unboxes; reads must stay in the order
        // writeToParcel used.
        width = (int) in.readValue(cl);
        height = (int) in.readValue(cl);
    }

    @Override
    public String toString() {

        String _width = LogHelper.debugStringValue("width",width);
        return String.format("VideoFrameSize{width=%s}",_width);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(width);
        dest.writeValue(height);
    }

    public static final Creator<VideoFrameSize> CREATOR = new Creator<VideoFrameSize>() {
        @Override
        public VideoFrameSize createFromParcel(Parcel in) {
            return new VideoFrameSize(in);
        }

        @Override
        public VideoFrameSize[] newArray(int size) {
            return new VideoFrameSize[size];
        }
    };

}
