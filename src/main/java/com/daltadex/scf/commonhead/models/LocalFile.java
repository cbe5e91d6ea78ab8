package com.daltadex.scf.commonhead.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.daltadex.scf.LogHelper;

/**
 * Holds information about a file saved in the local cache.
 */
public class LocalFile implements Parcelable
{
	@NonNull
	public String displayName = ""; ///< Name to display for a file type message.
	@NonNull
	public String mimeType = ""; ///< MIME type of the file.
	@NonNull
	public String url = ""; ///< Local path of the file.
	public int thumbnailWidth = 0; ///< Width of the thumbnail.
	public int thumbnailHeight = 0; ///< Height of the thumbnail.
	@NonNull
	public String thumbnailMimeType = ""; ///< MIME type of the thumbnail.
	@NonNull
	public String thumbnailUrl = ""; ///< Local path of the file thumbnail.
	/**
	 * Both sizes are long so values past the int range survive parceling.
	 */
	public long thumbnailSize = 0L; ///< Size of the thumbnail in bytes.
	public long fullImageSize = 0L; ///< Size of the original image.
	
	public LocalFile() {
		this(true);
	}
	
	/**
	 * With false, string fields keep their declared empty values and numeric fields stay zero.
	 */
	public LocalFile(boolean initField) {
		if (initField) {
			this.displayName = "";
			this.mimeType = "";
			this.url = "";
			this.thumbnailMimeType = "";
			this.thumbnailUrl = "";
		}
	}
	
	/**
	 * Read order must match writeToParcel; widths come back as Integer and sizes as Long, and a
	 * swapped type throws ClassCastException.
	 */
	public LocalFile(Parcel in) {
		ClassLoader loader = this.getClass().getClassLoader();
		this.displayName = (String)in.readValue(loader);
		this.mimeType = (String)in.readValue(loader);
		this.url = (String)in.readValue(loader);
		// Unboxing throws NullPointerException if the parcel holds null here.
		this.thumbnailWidth = (Integer)in.readValue(loader);
		this.thumbnailHeight = (Integer)in.readValue(loader);
		this.thumbnailMimeType = (String)in.readValue(loader);
		this.thumbnailUrl = (String)in.readValue(loader);
		this.thumbnailSize = (Long)in.readValue(loader);
		this.fullImageSize = (Long)in.readValue(loader);
	}
	
	@NonNull
	@Override
	public String toString() {
		// Only displayName is logged, through LogHelper; paths and URLs are never printed here.
		String displayName = LogHelper.debugStringValue("displayName", this.displayName);
		return String.format("LocalFile{displayName=%s}", displayName);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Defines the parcel layout; keep it aligned with LocalFile(Parcel).
	 */
	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeValue(this.displayName);
		parcel.writeValue(this.mimeType);
		parcel.writeValue(this.url);
		parcel.writeValue(this.thumbnailWidth);
		parcel.writeValue(this.thumbnailHeight);
		parcel.writeValue(this.thumbnailMimeType);
		parcel.writeValue(this.thumbnailUrl);
		parcel.writeValue(this.thumbnailSize);
		parcel.writeValue(this.fullImageSize);
	}
	
	public static final Creator<LocalFile> CREATOR = new Creator<LocalFile>() {
		@Override
		public LocalFile createFromParcel(Parcel parcel) {
			return new LocalFile(parcel);
		}
		
		@Override
		public LocalFile[] newArray(int i) {
			return new LocalFile[i];
		}
	};
}
