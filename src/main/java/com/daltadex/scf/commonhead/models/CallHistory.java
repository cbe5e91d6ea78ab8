/*
 * Holds one call-history entry (conversation id, title and a long start time) and carries it
 * across Android Parcels. writeToParcel writes the three fields in a fixed order and the Parcel
 * constructor reads them back in that same order, so adding or moving a field means changing both.
 * CREATOR rebuilds entries through that constructor.
 */
package com.daltadex.scf.commonhead.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.daltadex.scf.LogHelper;

import java.util.Objects;

/**
 * Class containing data for persisting call history.
 */
public class CallHistory implements Parcelable
{
	@NonNull
	public String conversationId = ""; ///< The conversation id of the call.
	@NonNull
	public String title = ""; ///< Title of the call.
	public long created = 0L; ///< The time the call started.
	
	public CallHistory() {
		this(true);
	}
	
	/**
	 * The field initializers already set both strings to empty, so passing false gives the same
	 * state; true only assigns them again.
	 */
	public CallHistory(boolean initField) {
		if (initField) {
			this.conversationId = "";
			this.title = "";
		}
	}
	
	public CallHistory(Parcel in) {
		ClassLoader loader = this.getClass().getClassLoader();
		this.conversationId = (String)in.readValue(loader);
		this.title = (String)in.readValue(loader);
		this.created = (Long)in.readValue(loader);
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		CallHistory that = (CallHistory) o;
		// Only conversationId decides equality, so two entries for the same conversation with
		// different titles or times are equal and get the same hashCode.
		return this.conversationId.equals(that.conversationId);
	}
	
	@Override
	public int hashCode() {
		return Objects.hash(conversationId);
	}
	
	@NonNull
	@Override
	public String toString() {
		String conversationId = LogHelper.debugStringValue("conversationId", this.conversationId);
		return String.format("CallHistory{conversationId=%s}", conversationId);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeValue(this.conversationId);
		parcel.writeValue(this.title);
		parcel.writeValue(this.created);
	}
	
	public static final Creator<CallHistory> CREATOR = new Creator<CallHistory>() {
		@Override
		public CallHistory createFromParcel(Parcel parcel) {
			return new CallHistory(parcel);
		}
		
		@Override
		public CallHistory[] newArray(int i) {
			return new CallHistory[i];
		}
	};
}
