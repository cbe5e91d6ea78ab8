package com.daltadex.scf.commonhead.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.daltadex.scf.LogHelper;

/**
 * Class containing data for participant in a group call
 */
public class CallMembership implements Parcelable
{
	@NonNull
	public String name = ""; ///< User display name.
	public boolean isInitiator = false; ///< Indicates whether the member initiated the call.
	@NonNull
	public String personId = ""; ///< Person ID.
	@NonNull
	public CallMembershipState state; ///< Participant state in the call.
	@NonNull
	public String email = ""; ///< User's email address if any.
	@NonNull
	public String sipUrl = ""; ///< User's SIP url if any.
	@NonNull
	public String phoneNumber = ""; ///< User's telephone number if any.
	public boolean isSendingVideo = false; ///< Is sending video.
	public boolean isSendingAudio = true; ///< Is sending audio.
	public boolean isSendingSharing = false; ///< Is sending sharing.
	public boolean isActiveSpeaker = false; ///< Is the active speaker.
	public boolean isAudioMutedControlled = false; ///< Is member set to muted state by moderator.
	public boolean isUserType = true; ///< Is regular user type.
	public boolean isResourceRoomType = false; ///< Is room video endpoint type.
	public boolean isExternal = false; ///< Is external user.
	public boolean declinedOrLeft = false; ///< Is member declined or left call.
	@NonNull
	public String audioModifiedBy = ""; ///< Person that modify audio setting for this person.
	
	public CallMembership() {
		this(true);
	}
	
	/**
	 * With false, state stays null while the string fields keep their declared empty values; set
	 * state before parceling or use.
	 */
	public CallMembership(boolean initField) {
		if (initField) {
			this.name = "";
			this.personId = "";
			// Defaults to the first declared constant, UNKNOWN; reordering CallMembershipState
			// changes this default.
			this.state = CallMembershipState.values()[0];
			this.email = "";
			this.sipUrl = "";
			this.phoneNumber = "";
			this.audioModifiedBy = "";
		}
	}
	
	/**
	 * Read order must match writeToParcel field for field; isInitiator sits between name and
	 * personId in both.
	 */
	public CallMembership(Parcel in) {
		ClassLoader loader = this.getClass().getClassLoader();
		this.name = (String)in.readValue(loader);
		this.isInitiator = (Boolean)in.readValue(loader);
		this.personId = (String)in.readValue(loader);
		// The enum is restored by the parcel's serializable path, so constant names must match on
		// both ends.
		this.state = (CallMembershipState)in.readValue(loader);
		this.email = (String)in.readValue(loader);
		this.sipUrl = (String)in.readValue(loader);
		this.phoneNumber = (String)in.readValue(loader);
		this.isSendingVideo = (Boolean)in.readValue(loader);
		this.isSendingAudio = (Boolean)in.readValue(loader);
		this.isSendingSharing = (Boolean)in.readValue(loader);
		this.isActiveSpeaker = (Boolean)in.readValue(loader);
		this.isAudioMutedControlled = (Boolean)in.readValue(loader);
		this.isUserType = (Boolean)in.readValue(loader);
		this.isResourceRoomType = (Boolean)in.readValue(loader);
		this.isExternal = (Boolean)in.readValue(loader);
		this.declinedOrLeft = (Boolean)in.readValue(loader);
		this.audioModifiedBy = (String)in.readValue(loader);
	}
	
	/**
	 * Logs only name, routed through LogHelper; email, sipUrl and phoneNumber are never printed
	 * here.
	 */
	@NonNull
	@Override
	public String toString() {
		String name = LogHelper.debugStringValue("name", this.name);
		return String.format("CallMembership{name=%s}", name);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Parcel layout; any field change must be mirrored in CallMembership(Parcel).
	 */
	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeValue(this.name);
		parcel.writeValue(this.isInitiator);
		parcel.writeValue(this.personId);
		parcel.writeValue(this.state);
		parcel.writeValue(this.email);
		parcel.writeValue(this.sipUrl);
		parcel.writeValue(this.phoneNumber);
		parcel.writeValue(this.isSendingVideo);
		parcel.writeValue(this.isSendingAudio);
		parcel.writeValue(this.isSendingSharing);
		parcel.writeValue(this.isActiveSpeaker);
		parcel.writeValue(this.isAudioMutedControlled);
		parcel.writeValue(this.isUserType);
		parcel.writeValue(this.isResourceRoomType);
		parcel.writeValue(this.isExternal);
		parcel.writeValue(this.declinedOrLeft);
		parcel.writeValue(this.audioModifiedBy);
	}
	
	public static final Creator<CallMembership> CREATOR = new Creator<CallMembership>() {
		@Override
		public CallMembership createFromParcel(Parcel parcel) {
			return new CallMembership(parcel);
		}
		
		@Override
		public CallMembership[] newArray(int i) {
			return new CallMembership[i];
		}
	};
}
