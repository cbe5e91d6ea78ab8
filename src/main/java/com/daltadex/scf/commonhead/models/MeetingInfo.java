/*
 * Holds a meeting's organizer, id, start and end times, link and subject, and carries them across
 * Android Parcels. writeToParcel writes the six fields in a fixed order, and the Parcel
 * constructor reads and casts them in that exact order, so the two lists must stay aligned.
 * CREATOR rebuilds instances through that constructor. No equals is defined, so instances compare
 * by identity.
 */
package com.daltadex.scf.commonhead.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.daltadex.scf.LogHelper;

/**
 * Class for holding general information about a Meeting.
 */
public class MeetingInfo implements Parcelable
{
	@NonNull
	public String organizer = ""; ///< Meeting organizer.
	@NonNull
	public String meetingId = ""; ///< Meeting id.
	public long startTime = 0L; ///< Start time of the meeting.
	public long endTime = 0L; ///< End time of the meeting.
	@NonNull
	public String link = ""; ///< Link to the meeting.
	@NonNull
	public String subject = ""; ///< Meeting subject.
	
	public MeetingInfo() {
		this(true);
	}
	
	/**
	 * The field initializers already set the four strings to empty and both times to 0, so false
	 * gives the same state; true only assigns the strings again.
	 */
	public MeetingInfo(boolean initField) {
		if (initField) {
			this.organizer = "";
			this.meetingId = "";
			this.link = "";
			this.subject = "";
		}
	}
	
	public MeetingInfo(Parcel in) {
		ClassLoader loader = this.getClass().getClassLoader();
		this.organizer = (String)in.readValue(loader);
		this.meetingId = (String)in.readValue(loader);
		// writeValue boxed the long times as Long, so these casts match; casting them to Integer
		// instead would throw a ClassCastException.
		this.startTime = (Long)in.readValue(loader);
		this.endTime = (Long)in.readValue(loader);
		this.link = (String)in.readValue(loader);
		this.subject = (String)in.readValue(loader);
	}
	
	@NonNull
	@Override
	public String toString() {
		String organizer = LogHelper.debugStringValue("organizer", this.organizer);
		return String.format("MeetingInfo{organizer=%s}", organizer);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeValue(this.organizer);
		parcel.writeValue(this.meetingId);
		parcel.writeValue(this.startTime);
		parcel.writeValue(this.endTime);
		parcel.writeValue(this.link);
		parcel.writeValue(this.subject);
	}
	
	public static final Creator<MeetingInfo> CREATOR = new Creator<MeetingInfo>() {
		@Override
		public MeetingInfo createFromParcel(Parcel parcel) {
			return new MeetingInfo(parcel);
		}
		
		@Override
		public MeetingInfo[] newArray(int i) {
			return new MeetingInfo[i];
		}
	};
}
