/*
 * Stores one region row (code, name, parent id, sort order and short English name) and round-trips
 * it through an Android Parcel as three ints and three Strings.
 */
package com.peltaria.buyhardware.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DistrictsListBean implements Parcelable {
    public int id;
    public String regionCode;
    public String regionName;
    public int parentId;
    public int regionOrder;
    public String regionShortnameEn;

    /**
     * Reads in the fixed order id, regionCode, regionName, parentId, regionOrder,
     * regionShortnameEn, which writeToParcel mirrors. The class declares no other constructor.
     */
    protected DistrictsListBean(Parcel in) {
        id = in.readInt();
        regionCode = in.readString();
        regionName = in.readString();
        parentId = in.readInt();
        regionOrder = in.readInt();
        regionShortnameEn = in.readString();
    }

    public static final Creator<DistrictsListBean> CREATOR = new Creator<DistrictsListBean>() {
        @Override
        public DistrictsListBean createFromParcel(Parcel in) {
            return new DistrictsListBean(in);
        }

        @Override
        public DistrictsListBean[] newArray(int size) {
            return new DistrictsListBean[size];
        }
    };

    @Override
    public int describeContents() {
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
