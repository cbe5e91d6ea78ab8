package com.daltadex.scf.commonhead.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.daltadex.scf.LogHelper;
import com.daltadex.scf.ModelConstants;

import java.util.List;
import java.util.Objects;

/**
 * Object that represents a message.
 */
public class Message implements Parcelable {

    /**
     * Space ID of a message.
     */
    @NonNull
    public String spaceId = "";

    /**
     * Message ID of a message.
     */
    @NonNull
    public String messageId = "";

    /**
     * This field contains the message body.
     */
    @NonNull
    public MessageText messageBody;

    /**
     * This field indicates the message is created time.
     */
    public long created ;

    /**
     * This field indicates the message is updated time.
     */
    public long updated ;

    /**
     * This field indicates the message is mentioned current user or not.
     */
    public boolean isSelfMentioned ;

    /**
     * This field indicates the message is mentioned All user or not.
     */
    public boolean isAllMentioned ;

    /**
     * This field contains the collection of mentions in message.
     */
    @NonNull
    public List<Mention> mentions ;

    /**
     *  Parent Message Id when creating a reply message. 
     */
    @NonNull
    public String parentId = "";

    /**
     * This field indicates the message is reply message or not.
     */
    public boolean isReply ;

    /**
     * This field indicates the message is edited or not.
     */
    public boolean isEdited ;

    /**
     * This field indicates the content decrypted.
     */
    public boolean isContentDecrypted ;

    /**
     * This is the conversation type of the message
     */
    @NonNull
    public ConversationType conversationType;

    /**
     * This is the person id of the message.
     */
    @NonNull
    public String personId = "";

    /**
     * This is the email address of the user.
     */
    @NonNull
    public String personEmail = "";

    /**
     * This is the display name of the user.
     */
    @NonNull
    public String personDisplayName = "";

    /**
     * ToPersonID Id of a message.
     */
    @NonNull
    public String toPersonId = "";

    /**
     * ToPersonEmail Id of a message.
     */
    @NonNull
    public String toPersonEmail = "";

    /**
     * This field contains the file attachment objects.
     */
    @NonNull
    public List<RemoteFile> attachments ;

    public Message() {
        this(true);
    }

    /**
     * With initField false, messageBody, mentions, conversationType and attachments stay null
     * until the caller assigns them. The strings are "" from their declarations, and the numbers
     * and flags are zero or false.
     */
    public Message(boolean initField) {
        if (initField) {
            spaceId = "";
            messageId = "";
            // Each default message gets its own MessageText, so editing one body never touches
            // another message.
            messageBody = new MessageText();
            created = 0;
            updated = 0;
            isSelfMentioned = false;
            isAllMentioned = false;
            // Every default message shares this same list object for mentions and attachments;
            // assign a new list instead of adding to it.
            mentions = ModelConstants.EMPTY_LIST;
            parentId = "";
            isReply = false;
            isEdited = false;
            isContentDecrypted = false;
            // Takes the first declared ConversationType, so reordering that enum changes the
            // default.
            conversationType = ConversationType.values()[0];
            personId = "";
            personEmail = "";
            personDisplayName = "";
            toPersonId = "";
            toPersonEmail = "";
            attachments = ModelConstants.EMPTY_LIST;
        }
    }

    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }

        if(o == null || getClass() != o.getClass()) {
            return false;
        }

        Message that = (Message)o;
        return spaceId.equals(that.spaceId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(spaceId);
    }

    @Override
    public String toString() {
        // Only spaceId reaches the text; messageId, body and people are left out.
        String spaceIdString = LogHelper.debugStringValue("spaceId", spaceId);
        return String.format("Message{spaceId=%s}", spaceIdString);
    }

    /**
     * Reads all nineteen fields in the order writeToParcel writes them, so the two methods must
     * change together. The Long and Boolean casts unbox, so a null in those slots throws.
     * messageBody is Parcelable, and the class loader lets readValue find its CREATOR.
     */
    public Message(Parcel in) {
        ClassLoader loader = this.getClass().getClassLoader();
        this.spaceId = (String)in.readValue(loader);
        this.messageId = (String)in.readValue(loader);
        this.messageBody = (MessageText)in.readValue(loader);
        this.created = (Long)in.readValue(loader);
        this.updated = (Long)in.readValue(loader);
        this.isSelfMentioned = (Boolean)in.readValue(loader);
        this.isAllMentioned = (Boolean)in.readValue(loader);
        // The cast is unchecked, so element types are not verified here; a wrong element only
        // fails where it is used as a Mention. After unparcelling, the list is a fresh ArrayList,
        // not EMPTY_LIST.
        this.mentions = (List<Mention>)in.readValue(loader);
        this.parentId = (String)in.readValue(loader);
        this.isReply = (Boolean)in.readValue(loader);
        this.isEdited = (Boolean)in.readValue(loader);
        this.isContentDecrypted = (Boolean)in.readValue(loader);
        this.conversationType = (ConversationType)in.readValue(loader);
        this.personId = (String)in.readValue(loader);
        this.personEmail = (String)in.readValue(loader);
        this.personDisplayName = (String)in.readValue(loader);
        this.toPersonId = (String)in.readValue(loader);
        this.toPersonEmail = (String)in.readValue(loader);
        this.attachments = (List<RemoteFile>)in.readValue(loader);
    }

    /**
     * Each list goes out through writeValue element by element, so every element must itself be a
     * type Parcel.writeValue accepts.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(spaceId);
        parcel.writeValue(messageId);
        parcel.writeValue(messageBody);
        parcel.writeValue(created);
        parcel.writeValue(updated);
        parcel.writeValue(isSelfMentioned);
        parcel.writeValue(isAllMentioned);
        parcel.writeValue(mentions);
        parcel.writeValue(parentId);
        parcel.writeValue(isReply);
        parcel.writeValue(isEdited);
        parcel.writeValue(isContentDecrypted);
        parcel.writeValue(conversationType);
        parcel.writeValue(personId);
        parcel.writeValue(personEmail);
        parcel.writeValue(personDisplayName);
        parcel.writeValue(toPersonId);
        parcel.writeValue(toPersonEmail);
        parcel.writeValue(attachments);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
