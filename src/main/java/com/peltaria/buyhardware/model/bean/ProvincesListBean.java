/*
 * Holds one region row (id, code, name, parent id, sort order and short English name) and moves it
 * through a Parcel. writeToParcel and the Parcel constructor both use the same sequence: int,
 * string, string, int, int, string.
 */
package com.peltaria.buyhardware.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProvincesListBean implements Parcelable {

    /**
     * id : 1
     * regionCode : 110000
     * regionName : 北京市
     * parentId : 0
     * regionOrder : 1
     * regionShortnameEn : null
     */

    public int id;
    public String regionCode;
    public String regionName;
    public int parentId;
    public int regionOrder;
    public String regionShortnameEn;

    /**
     * This is the only constructor and it is protected, so outside the package and its subclasses
     * instances come from CREATOR. A change to the field order must be made in both methods at
     * once.
     */
    protected ProvincesListBean(Parcel in) {
        id = in.readInt();
        regionCode = in.readString();
        regionName = in.readString();
        parentId = in.readInt();
        regionOrder = in.readInt();
        regionShortnameEn = in.readString();
    }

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

    public static final Creator<ProvincesListBean> CREATOR = new Creator<ProvincesListBean>() {
        @Override
        public ProvincesListBean createFromParcel(Parcel in) {
            return new ProvincesListBean(in);
        }

        @Override
        public ProvincesListBean[] newArray(int size) {
            return new ProvincesListBean[size];
        }
    };
}
