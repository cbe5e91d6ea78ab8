/*
 * Stores one message body in three forms, markdown, html and plain, and carries them through an
 * Android Parcel. The three strings are written and read in that same order. toString reports only
 * markdown, and no equals is defined, so instances compare by identity.
 */
package com.daltadex.scf.commonhead.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.daltadex.scf.LogHelper;

/**
 * This is a MessageText entity to store the message body of different formats
 */
public class MessageText implements Parcelable {

    @NonNull
    public String markdown = "";

    @NonNull
    public String html = "";

    @NonNull
    public String plain = "";

    public MessageText() {
        this(true);
    }

    /**
     * Each format is set on its own, and nothing in this class derives html or plain from
     * markdown.
     */
    public MessageText(boolean initField) {
        if (initField) {
            markdown = "";
            html = "";
            plain = "";
        }
    }

    @Override
    public String toString() {
        String markdownString = LogHelper.debugStringValue("markdown", markdown);
        return String.format("MessageText{markdown=%s}", markdownString);
    }

    public MessageText(Parcel in) {
        ClassLoader loader = this.getClass().getClassLoader();
        // Parcel values carry no field names, so the order markdown, html, plain must match
        // writeToParcel.
        this.markdown = (String)in.readValue(loader);
        this.html = (String)in.readValue(loader);
        this.plain = (String)in.readValue(loader);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(markdown);
        parcel.writeValue(html);
        parcel.writeValue(plain);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MessageText> CREATOR = new Parcelable.Creator<MessageText>() {
        @Override
        public MessageText createFromParcel(Parcel in) {
            return new MessageText(in);
        }

        @Override
        public MessageText[] newArray(int size) {
            return new MessageText[size];
        }
    };
}
