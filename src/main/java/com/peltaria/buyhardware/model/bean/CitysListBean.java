/*
 * Region record made Parcelable, with id, regionCode, regionName, parentId, regionOrder and
 * regionShortnameEn written and read in that order.
 */
package com.peltaria.buyhardware.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 城市/区的实体Bean
 */
public class CitysListBean implements Parcelable{

    public int id;
    public String regionCode;
    public String regionName;
    public int parentId;
    public int regionOrder;
    public String regionShortnameEn;

    /**
     * Int and string reads are interleaved, so reordering only one of the two methods reads the
     * wrong types and corrupts every later field.
     */
    protected CitysListBean(Parcel in) {
        id = in.readInt();
        regionCode = in.readString();
        regionName = in.readString();
        parentId = in.readInt();
        regionOrder = in.readInt();
        regionShortnameEn = in.readString();
    }

    /**
     * CREATOR is what a Parcel uses to rebuild this bean and arrays of it.
     */
    public static final Creator<CitysListBean> CREATOR = new Creator<CitysListBean>() {
        @Override
        public CitysListBean createFromParcel(Parcel in) {
            return new CitysListBean(in);
        }

        @Override
        public CitysListBean[] newArray(int size) {
            return new CitysListBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(regionCode);
        dest.writeString(regionName);
        dest.writeInt(parentId);
        dest.writeInt(regionOrder);
        dest.writeString(regionShortnameEn);
    }
}
