/*
 * Describes one mention inside message content as a type, a contact id and a start and end
 * position, and passes it through an Android Parcel. The Parcel constructor reads the four values
 * in the order writeToParcel writes them. toString reports only the type.
 */
package com.daltadex.scf.commonhead.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.daltadex.scf.LogHelper;

/**
 * Represents a mention object for an item in a Share content.
 */
public class Mention implements Parcelable {

    /**
     * Mention Type. 
     */
    @NonNull
    public MentionType type;

    /**
     * User id of mentioned user. 
     */
    @NonNull
    public String contactId = "";

    /**
     * Start position of mentioned user. 
     */
    public int  start;

    /**
     * End position of mentioned user.
     */
    public int  end;

    public Mention() {
        this(true);
    }

    public Mention(boolean initField) {
        if (initField) {
            // values()[0] picks the first MentionType constant, GroupAllMention. A default Mention
            // is therefore a group mention with an empty contactId and a 0 to 0 range.
            type = MentionType.values()[0];
            contactId = "";
            start = 0;
            end = 0;
        }
    }

    @Override
    public String toString() {
        String typeString = LogHelper.debugStringValue("type", type);
        return String.format("Mention{type=%s}", typeString);
    }

    public Mention(Parcel in) {
        ClassLoader loader = this.getClass().getClassLoader();
        // writeValue stores the enum as a Serializable, and it is cast back here. start and end
        // come back as Integer and unbox, so their slots must hold non-null integers.
        this.type = (MentionType)in.readValue(loader);
        this.contactId = (String)in.readValue(loader);
        this.start = (Integer)in.readValue(loader);
        this.end = (Integer)in.readValue(loader);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(type);
        parcel.writeValue(contactId);
        parcel.writeValue(start);
        parcel.writeValue(end);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Mention> CREATOR = new Parcelable.Creator<Mention>() {
        @Override
        public Mention createFromParcel(Parcel in) {
            return new Mention(in);
        }

        @Override
        public Mention[] newArray(int size) {
            return new Mention[size];
        }
    };
}
