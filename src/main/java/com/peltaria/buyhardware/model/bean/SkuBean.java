/*
 * Parcelable holder for an inventory count, an id and a list of spec strings, written and read in
 * that same order.
 */
package com.peltaria.buyhardware.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SkuBean implements Parcelable {
    public int inventoryCount;
    public int id;
    public List<String> spec;
    /**
     * createStringArrayList pairs with writeStringList, so a spec list written as null is read
     * back as null rather than as an empty list.
     */
    protected SkuBean(Parcel in) {
        inventoryCount = in.readInt();
        id = in.readInt();
        spec = in.createStringArrayList();
    }
    /**
     * Android rebuilds SkuBean objects and arrays from a parcel through CREATOR.
     */
    public static final Creator<SkuBean> CREATOR = new Creator<SkuBean>() {
        @Override
        public SkuBean createFromParcel(Parcel in) {
            return new SkuBean(in);
        }

        @Override
        public SkuBean[] newArray(int size) {
            return new SkuBean[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(inventoryCount);
        dest.writeInt(id);
        dest.writeStringList(spec);
    }
}
