/*
 * Wraps a single email address string and carries it across Android Parcels. writeToParcel writes
 * the address, and the Parcel constructor reads it back; CREATOR uses that constructor to rebuild
 * instances.
 */
package com.daltadex.scf.commonhead.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.daltadex.scf.LogHelper;

/**
 * Email address definition.
 */
public class EmailAddress implements Parcelable
{
	@NonNull
	public String address = ""; ///< Email address.
	
	public EmailAddress() {
		this(true);
	}
	
	/**
	 * The field initializer already sets address to empty, so false leaves it empty too; true only
	 * assigns it again.
	 */
	public EmailAddress(boolean initField) {
		if (initField) {
			this.address = "";
		}
	}
	
	public EmailAddress(Parcel in) {
		ClassLoader loader = this.getClass().getClassLoader();
		this.address = (String)in.readValue(loader);
	}
	
	@NonNull
	@Override
	public String toString() {
		// toString shows only the address, after passing it through LogHelper.debugStringValue.
		String address = LogHelper.debugStringValue("address", this.address);
		return String.format("EmailAddress{address=%s}", address);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeValue(this.address);
	}
	
	public static final Creator<EmailAddress> CREATOR = new Creator<EmailAddress>() {
		@Override
		public EmailAddress createFromParcel(Parcel parcel) {
			return new EmailAddress(parcel);
		}
		
		@Override
		public EmailAddress[] newArray(int i) {
			return new EmailAddress[i];
		}
	};
}
