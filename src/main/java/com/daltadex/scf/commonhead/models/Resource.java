/*
 * Identifies a resource by cluster id, ResourceType and resource string, and carries it between
 * processes as a Parcelable. Equality and hashing use clusterId alone, so two Resources with the
 * same clusterId but a different type or resource count as one entry in a HashSet or as one map
 * key.
 */
package com.daltadex.scf.commonhead.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.daltadex.scf.LogHelper;

import java.util.Objects;

public class Resource implements Parcelable {

    @NonNull
    public String clusterId = "";
    @NonNull
    public ResourceType type;
    @NonNull
    public String resource = "";

    public Resource() {
        this(true);
    }

    /**
     * type is the only field without an initializer. With initField true it gets the first
     * ResourceType constant, Memberships; with false it stays null until assigned.
     */
    public Resource(boolean initField) {
        if (initField){
            this.clusterId = "";
            this.type = ResourceType.values()[0];
            this.resource = "";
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
        Resource bean = (Resource) o;
        return (this.clusterId.equals(bean.clusterId));
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.clusterId);
    }

    @Override
    public String toString() {
        String clusterIdStr = LogHelper.debugStringValue("clusterId", this.clusterId);
        return String.format("Resource{clusterId=%s}",
                clusterIdStr
        );
    }

    /**
     * Reads clusterId, type and resource in the same order writeToParcel writes them, and type
     * comes back as the ResourceType constant that writeValue stored.
     */
    public Resource(Parcel in) {
        ClassLoader objLoader = this.getClass().getClassLoader();
        this.clusterId = (String)in.readValue(objLoader);
        this.type = (ResourceType)in.readValue(objLoader);
        this.resource = (String)in.readValue(objLoader);

    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(clusterId);
        dest.writeValue(type);
        dest.writeValue(resource);

}

    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name when it unparcels a Resource or needs an array of them.
     */
    public static final Creator<Resource> CREATOR = new Creator<Resource>() {
        @Override
        public Resource createFromParcel(Parcel in) {
            return new Resource(in);
        }

        @Override
        public Resource[] newArray(int size) {
            return new Resource[size];
        }
    };
}
