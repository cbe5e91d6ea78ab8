package com.daltadex.scf.commonhead.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.daltadex.scf.LogHelper;
import com.daltadex.scf.ModelConstants;

import java.util.List;
import java.util.Objects;

/**
 * Class containing data for a call.
 */
public class Call implements Parcelable
{
	@NonNull
	public String callId = ""; ///< Unique identifier for a call.
	@NonNull
	public String conversationId = ""; ///< Id of the conversation associated with the call.
	@NonNull
	public String title = ""; ///< Title of the call.
	@NonNull
	public String selfId = ""; ///< Id of a local person representing self.
	@NonNull
	public String screenSharingLabel = ""; ///< Label shown for screen sharing.
	public long startTime = 0L; ///< Time when the call was started.
	public boolean isAudioOnly = false; ///< Indicates whether the call is audio only.
	public boolean isEccCall = false; ///< Indicates whether the call is an ECC call.
	public boolean isFrontCamera = true; ///< Indicates whether the local video is being sent from a front camera.
	public boolean isOnHold = false; ///< Indicates whether this call is on hold.
	public boolean canShare = false; ///< Indicates whether self can send content to the associated conversation.
	public boolean isActive = true; ///< Indicates whether the call is currently active.
	public boolean isSendingAudio = true; ///< Indicates whether the microphone is unmuted on the local device.
	public boolean isRemoteSendingAudio = true; ///< Indicates whether the remote party is sending audio.
	public boolean isReceivingAudio = true; ///< Indicates whether local media engine is receiving audio from participants.
	public boolean isSendingVideo = false; ///< Is this client sending camera video.
	public boolean isRemoteSendingVideo = false; ///< Indicates whether the remote party is sending video.
	public boolean isReceivingVideo = false; ///< Indicates whether local media engine is receiving video from participants.
	public boolean isSendingSharing = false; ///< Is the local device sending content to the remote party.
	public boolean isRemoteSendingSharing = false; ///< Is the remote party currently sending content.
	public boolean isReceivingSharing = false; ///< Indicates whether local media engine is receiving sharing from participants.
	public boolean isJoinedOnThisDevice = false; ///< Indicates whether the call has been joined on this device.
	public boolean isJoinedOnAnotherDevice = false; ///< Indicates whether the call has been joined on another device.
	public boolean showDtmfDigits = false; ///< Indicates whether DTMF digits should be shown for this call.
	public boolean canShowDTMFKeypad = false; ///< Indicates whether DTMF keypad can be shown for this call.
	public boolean isOneToOneCall = true; ///< Indicates whether the call is a one-to-one call.
	@NonNull
	public List<CallMembership> memberships; ///< Participants in the call.
	@NonNull 
	public VideoFrameSize localVideoFrameSize; ///< Local camera video frame size.
	@NonNull
	public VideoFrameSize remoteVideoFrameSize; ///< Remote camera video frame size.
	@NonNull
	public VideoFrameSize localSharingFrameSize; ///< Local sharing frame size.
	@NonNull
	public VideoFrameSize remoteSharingFrameSize; ///< Remote sharing frame size.
	@NonNull
	public CallDirection direction; ///< Direction of the call.
	
	/**
	 * Default construction fills every reference field, so memberships, frame sizes and direction
	 * are non-null.
	 */
	public Call() {
		this(true);
	}
	
	/**
	 * Passing false leaves memberships, the four frame sizes and direction null, and the string
	 * fields at their declared empty values; callers must assign them before use.
	 */
	public Call(boolean initField) {
		if (initField) {
			this.callId = "";
			this.conversationId = "";
			this.title = "";
			this.selfId = "";
			this.screenSharingLabel = "";
			// Shares ModelConstants.EMPTY_LIST instead of a fresh list, so callers should replace
			// memberships rather than add to it.
			this.memberships = ModelConstants.EMPTY_LIST;
			this.localVideoFrameSize = new VideoFrameSize();
			this.remoteVideoFrameSize = new VideoFrameSize();
			this.localSharingFrameSize = new VideoFrameSize();
			this.remoteSharingFrameSize = new VideoFrameSize();
			// Defaults to the first declared constant, Undefined; reordering CallDirection changes
			// this default.
			this.direction = CallDirection.values()[0];
		}
	}
	
	/**
	 * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
	 * a field must change both methods together.
	 */
	public Call(Parcel in) {
		ClassLoader loader = this.getClass().getClassLoader();
		this.callId = (String)in.readValue(loader);
		this.conversationId = (String)in.readValue(loader);
		this.title = (String)in.readValue(loader);
		this.selfId = (String)in.readValue(loader);
		this.screenSharingLabel = (String)in.readValue(loader);
		// Unboxing casts throw NullPointerException if the parcel holds null or a different type
		// at this position.
		this.startTime = (Long)in.readValue(loader);
		this.isAudioOnly = (Boolean)in.readValue(loader);
		this.isEccCall = (Boolean)in.readValue(loader);
		this.isFrontCamera = (Boolean)in.readValue(loader);
		this.isOnHold = (Boolean)in.readValue(loader);
		this.canShare = (Boolean)in.readValue(loader);
		this.isActive = (Boolean)in.readValue(loader);
		this.isSendingAudio = (Boolean)in.readValue(loader);
		this.isRemoteSendingAudio = (Boolean)in.readValue(loader);
		this.isReceivingAudio = (Boolean)in.readValue(loader);
		this.isSendingVideo = (Boolean)in.readValue(loader);
		this.isRemoteSendingVideo = (Boolean)in.readValue(loader);
		this.isReceivingVideo = (Boolean)in.readValue(loader);
		this.isSendingSharing = (Boolean)in.readValue(loader);
		this.isRemoteSendingSharing = (Boolean)in.readValue(loader);
		this.isReceivingSharing = (Boolean)in.readValue(loader);
		this.isJoinedOnThisDevice = (Boolean)in.readValue(loader);
		this.isJoinedOnAnotherDevice = (Boolean)in.readValue(loader);
		this.showDtmfDigits = (Boolean)in.readValue(loader);
		this.canShowDTMFKeypad = (Boolean)in.readValue(loader);
		this.isOneToOneCall = (Boolean)in.readValue(loader);
		// Unchecked cast; element types are whatever the parcel held, and a null list in the
		// parcel yields a null field.
		this.memberships = (List<CallMembership>)in.readValue(loader);
		this.localVideoFrameSize = (VideoFrameSize)in.readValue(loader);
		this.remoteVideoFrameSize = (VideoFrameSize)in.readValue(loader);
		this.localSharingFrameSize = (VideoFrameSize)in.readValue(loader);
		this.remoteSharingFrameSize = (VideoFrameSize)in.readValue(loader);
		// Enums travel as serializable values, so their names must stay stable across sender and
		// receiver.
		this.direction = (CallDirection)in.readValue(loader);
	}
	
	/**
	 * Identity is callId alone; two calls with the same id but different state compare equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		Call that = (Call) o;
		// Assumes callId is non-null; a Call whose callId was restored as null throws here.
		return this.callId.equals(that.callId);
	}
	
	@Override
	public int hashCode() {
		// Must hash only callId to stay consistent with equals.
		return Objects.hash(callId);
	}
	
	@NonNull
	@Override
	public String toString() {
		// Only callId is logged, passed through LogHelper rather than printed raw.
		String callId = LogHelper.debugStringValue("callId", this.callId);
		return String.format("Call{callId=%s}", callId);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Write order here defines the parcel layout read by Call(Parcel); keep both lists aligned.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeValue(this.callId);
		parcel.writeValue(this.conversationId);
		parcel.writeValue(this.title);
		parcel.writeValue(this.selfId);
		parcel.writeValue(this.screenSharingLabel);
		// Primitives are boxed, so the reader must cast back to Long and Boolean.
		parcel.writeValue(this.startTime);
		parcel.writeValue(this.isAudioOnly);
		parcel.writeValue(this.isEccCall);
		parcel.writeValue(this.isFrontCamera);
		parcel.writeValue(this.isOnHold);
		parcel.writeValue(this.canShare);
		parcel.writeValue(this.isActive);
		parcel.writeValue(this.isSendingAudio);
		parcel.writeValue(this.isRemoteSendingAudio);
		parcel.writeValue(this.isReceivingAudio);
		parcel.writeValue(this.isSendingVideo);
		parcel.writeValue(this.isRemoteSendingVideo);
		parcel.writeValue(this.isReceivingVideo);
		parcel.writeValue(this.isSendingSharing);
		parcel.writeValue(this.isRemoteSendingSharing);
		parcel.writeValue(this.isReceivingSharing);
		parcel.writeValue(this.isJoinedOnThisDevice);
		parcel.writeValue(this.isJoinedOnAnotherDevice);
		parcel.writeValue(this.showDtmfDigits);
		parcel.writeValue(this.canShowDTMFKeypad);
		parcel.writeValue(this.isOneToOneCall);
		parcel.writeValue(this.memberships);
		parcel.writeValue(this.localVideoFrameSize);
		parcel.writeValue(this.remoteVideoFrameSize);
		parcel.writeValue(this.localSharingFrameSize);
		parcel.writeValue(this.remoteSharingFrameSize);
		parcel.writeValue(this.direction);
	}
	
	public static final Creator<Call> CREATOR = new Creator<Call>() {
		@Override
		public Call createFromParcel(Parcel parcel) {
			return new Call(parcel);
		}
		
		@Override
		public Call[] newArray(int i) {
			return new Call[i];
		}
	};
}
