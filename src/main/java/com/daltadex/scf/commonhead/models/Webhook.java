/*
 * Describes a webhook as nine string fields, each starting as an empty string, and makes it
 * Parcelable. writeToParcel writes the fields in declaration order, and the Parcel constructor,
 * used by CREATOR, reads them back in the same order. Two instances are equal when their webhookId
 * values match, whatever the other fields hold. hashCode hashes that id alone, so it stays
 * consistent with equals.
 */
package com.daltadex.scf.commonhead.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.daltadex.scf.LogHelper;

import java.util.Objects;

public class Webhook implements Parcelable {

    public @NonNull String webhookId = "";
    public @NonNull String name = "";
    public @NonNull String targetUrl = "";
    public @NonNull String resource = "";
    public @NonNull String event = "";
    public @NonNull String created = "";
    public @NonNull String filter = "";
    public @NonNull String status = "";
    public @NonNull String secret = "";

    public Webhook() {
        // Passing true resets every field to an empty string, the same value the field
        // initializers already gave it.
        this(true);
    }

    // initField为true时将各字段重置为默认值
    public Webhook(boolean initField) {

        if (initField) {
            webhookId = "";
            name = "";
            targetUrl = "";
            resource = "";
            event = "";
            created = "";
            filter = "";
            status = "";
            secret = "";
        }
    }

    public Webhook(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();

        // Each read must mirror the writeValue order in writeToParcel, because the Parcel holds no
        // field names; swapping two lines would put values into the wrong fields.
        webhookId = (String) in.readValue(cl);
        name = (String) in.readValue(cl);
        targetUrl = (String) in.readValue(cl);
        resource = (String) in.readValue(cl);
        event = (String) in.readValue(cl);
        created = (String) in.readValue(cl);
        filter = (String) in.readValue(cl);
        status = (String) in.readValue(cl);
        secret = (String) in.readValue(cl);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes rather than using instanceof means a subclass instance never
        // equals a plain Webhook.
        if (o == null || getClass() != o.getClass()) return false;
        Webhook that = (Webhook) o;
        return webhookId.equals(that.webhookId);
    }

    @Override
    public int hashCode() {
        // Hashes only webhookId, matching equals, so a HashSet or HashMap treats webhooks with the
        // same id as one entry.
        return Objects.hash(webhookId);
    }

    @Override
    public String toString() {

        String _webhookId = LogHelper.debugStringValue("webhookId",webhookId);
        // Only webhookId goes into the text, passed through LogHelper.debugStringValue; the other
        // fields, secret included, are left out.
        return String.format("Webhook{webhookId=%s}",_webhookId);    }

    @Override
    public int describeContents() {
        // Only strings are written, with no file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(webhookId);
        dest.writeValue(name);
        dest.writeValue(targetUrl);
        dest.writeValue(resource);
        dest.writeValue(event);
        dest.writeValue(created);
        dest.writeValue(filter);
        dest.writeValue(status);
        dest.writeValue(secret);
    }

    public static final Creator<Webhook> CREATOR = new Creator<Webhook>() {
        @Override
        public Webhook createFromParcel(Parcel in) {
            return new Webhook(in);
        }

        @Override
        public Webhook[] newArray(int size) {
            return new Webhook[size];
        }
    };

}
