/*
 * Holds a remote file's name, MIME type, URL, size, thumbnail details, message and conversation
 * ids, and content index, and moves them across Android process boundaries as a Parcelable. The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them, and CREATOR
 * links that constructor to the framework. equals and hashCode are not overridden, so two
 * instances compare by identity.
 */
package com.daltadex.scf.commonhead.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.daltadex.scf.LogHelper;

public class RemoteFile implements Parcelable {

    @NonNull
    public String displayName = "";
    @NonNull
    public String mimeType = "";
    @NonNull
    public String url = "";
    public long size;

    public int thumbnailWidth;

    public int thumbnailHeight;

    @NonNull
    public String thumbnailMimeType = "";

    @NonNull
    public String thumbnailUrl = "";

    @NonNull
    public String messageId = "";

    @NonNull
    public String conversationId = "";

    public int contentIndex;

    public RemoteFile() {
        this(true);
    }

    /**
     * With initField false, the String fields keep their declaration initializers, so they are
     * empty strings either way; the numeric fields are zeroed on both paths.
     */
    public RemoteFile(boolean initField) {
        this.size = 0;
        this.thumbnailWidth = 0;
        this.thumbnailHeight = 0;
        this.contentIndex = 0;
        if (initField){
            this.displayName = "";
            this.mimeType = "";
            this.url = "";
            this.thumbnailMimeType = "";
            this.thumbnailUrl = "";
            this.messageId = "";
            this.conversationId = "";
        }
    }

    @Override
    public String toString() {
        // Only displayName goes into the string, passed through LogHelper.debugStringValue with
        // its label; the URLs and ids are left out.
        String displayNameStr = LogHelper.debugStringValue("displayName", this.displayName);
        return String.format("RemoteFile{displayName=%s}",
                displayNameStr
        );
    }

    /**
     * Each readValue call returns the next type-tagged value, so this sequence must match
     * writeToParcel one for one. The casts unbox the Long and Integer values into the primitive
     * fields.
     */
    public RemoteFile(Parcel in) {
        ClassLoader objLoader = this.getClass().getClassLoader();
        this.displayName = (String)in.readValue(objLoader);
        this.mimeType = (String)in.readValue(objLoader);
        this.url = (String)in.readValue(objLoader);
        this.size = (long)in.readValue(objLoader);
        this.thumbnailWidth = (Integer)in.readValue(objLoader);
        this.thumbnailHeight = (Integer)in.readValue(objLoader);
        this.thumbnailMimeType = (String)in.readValue(objLoader);
        this.thumbnailUrl = (String)in.readValue(objLoader);
        this.messageId = (String)in.readValue(objLoader);
        this.conversationId = (String)in.readValue(objLoader);
        this.contentIndex = (Integer)in.readValue(objLoader);

    }

    /**
     * Writes every field as a type-tagged value. A new field must be added at the same position in
     * the Parcel constructor, or every later read receives the wrong value.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(displayName);
        dest.writeValue(mimeType);
        dest.writeValue(url);
        dest.writeValue(size);
        dest.writeValue(thumbnailWidth);
        dest.writeValue(thumbnailHeight);
        dest.writeValue(thumbnailMimeType);
        dest.writeValue(thumbnailUrl);
        dest.writeValue(messageId);
        dest.writeValue(conversationId);
        dest.writeValue(contentIndex);

}

    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild a RemoteFile from a Parcel and to
     * allocate RemoteFile arrays.
     */
    public static final Creator<RemoteFile> CREATOR = new Creator<RemoteFile>() {
        @Override
        public RemoteFile createFromParcel(Parcel in) {
            return new RemoteFile(in);
        }

        @Override
        public RemoteFile[] newArray(int size) {
            return new RemoteFile[size];
        }
    };
}
