/*
 * Holds one spec name and value pair and makes it Parcelable by writing both strings and reading
 * them back in the same order.
 */
package com.peltaria.buyhardware.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One spec line of a goods, such as 规格：M8.
 */
public class Sku implements Parcelable {

    /**
     * specName : 规格
     * specValue : M8
     */
    public String specName;
    public String specValue;

    public Sku() {
    }

    /**
     * Reads must follow the order of writeToParcel, specName then specValue; swapping either side
     * would swap the two values.
     */
    protected Sku(Parcel in) {
        specName = in.readString();
        specValue = in.readString();
    }

    public static final Creator<Sku> CREATOR = new Creator<Sku>() {
        @Override
        public Sku createFromParcel(Parcel in) {
            return new Sku(in);
        }

        @Override
        public Sku[] newArray(int size) {
            return new Sku[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(specName);
        dest.writeString(specValue);
    }
}
