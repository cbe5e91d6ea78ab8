/*
 * Pairs a conversation id with a title for one search hit and passes the pair between processes as
 * a Parcelable. equals and hashCode use conversationId only, so two hits for the same conversation
 * with different titles are treated as duplicates in hashed collections.
 */
package com.daltadex.scf.commonhead.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.daltadex.scf.LogHelper;

import java.util.Objects;

public class SearchResult implements Parcelable {

    @NonNull
    public String conversationId = "";
    @NonNull
    public String title = "";

    public SearchResult() {
        this(true);
    }

    /**
     * Both fields already default to empty strings, so initField changes nothing observable here.
     */
    public SearchResult(boolean initField) {
        if (initField){
            this.conversationId = "";
            this.title = "";
        }
    }

    @Override
    public boolean equals(Object o) {
        if ((this == o)) {
            return true;
        }
        if ((o == null) || (this.getClass() != o.getClass())) {
            return false;
        }
        SearchResult bean = (SearchResult) o;
        return (this.conversationId.equals(bean.conversationId));
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.conversationId);
    }

    @Override
    public String toString() {
        // Only conversationId appears in the output; title is left out.
        String conversationIdStr = LogHelper.debugStringValue("conversationId", this.conversationId);
        return String.format("SearchResult{conversationId=%s}",
                conversationIdStr
        );
    }

    /**
     * Reads conversationId and then title, the order writeToParcel writes them. Since both values
     * are strings, swapping the order on only one side would not fail; it would put the title into
     * conversationId.
     */
    public SearchResult(Parcel in) {
        ClassLoader objLoader = this.getClass().getClassLoader();
        this.conversationId = (String)in.readValue(objLoader);
        this.title = (String)in.readValue(objLoader);

    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(conversationId);
        dest.writeValue(title);

}

    public int describeContents() {
        return 0;
    }

    public static final Creator<SearchResult> CREATOR = new Creator<SearchResult>() {
        @Override
        public SearchResult createFromParcel(Parcel in) {
            return new SearchResult(in);
        }

        @Override
        public SearchResult[] newArray(int size) {
            return new SearchResult[size];
        }
    };
}
