/*
 * Bundles one BuyOrderBean with a list of Address entries and moves both through an Android
 * Parcel. The protected constructor reads the fields in the same order that writeToParcel writes
 * them, so the two must change together.
 */
package com.peltaria.buyhardware.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ConfirmOrderEntity implements Parcelable {
    public BuyOrderBean buyOrder;
    public List<Address> addressList;

    /**
     * This is the only constructor declared. A null list written by writeTypedList comes back from
     * createTypedArrayList as null, not as an empty list.
     */
    protected ConfirmOrderEntity(Parcel in) {
        buyOrder = in.readParcelable(BuyOrderBean.class.getClassLoader());
        addressList = in.createTypedArrayList(Address.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(buyOrder, flags);
        dest.writeTypedList(addressList);
    }

    public static final Creator<ConfirmOrderEntity> CREATOR = new Creator<ConfirmOrderEntity>() {
        @Override
        public ConfirmOrderEntity createFromParcel(Parcel in) {
            return new ConfirmOrderEntity(in);
        }

        @Override
        public ConfirmOrderEntity[] newArray(int size) {
            return new ConfirmOrderEntity[size];
        }
    };
}
