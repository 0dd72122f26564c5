/*
 * Shipping address record that can pass between Android components as a Parcelable. writeToParcel
 * writes all seventeen fields, and the Parcel constructor reads them back in exactly the same
 * order and with the same types, which CREATOR relies on to rebuild an instance.
 */
package com.peltaria.buyhardware.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Address implements Parcelable{

    public int id;
    public int memberId;
    public String receiver;
    public String consignee;
    public String mobilePhone;
    public String telPhone;
    public int provinceId;
    public String provinceName;
    public int cityId;
    public String cityName;
    public int districtId;
    public String districtName;
    public String detailAddress;
    public String isDefault;
    public long createDate;
    public long updateDate;
    public boolean animate = false;

    public Address() {
    }

    /**
     * Reads must follow writeToParcel's order exactly: a new field has to go in the same place in
     * both methods, or every later field is read from the wrong offset.
     */
    protected Address(Parcel in) {
        id = in.readInt();
        memberId = in.readInt();
        receiver = in.readString();
        consignee = in.readString();
        mobilePhone = in.readString();
        telPhone = in.readString();
        provinceId = in.readInt();
        provinceName = in.readString();
        cityId = in.readInt();
        cityName = in.readString();
        districtId = in.readInt();
        districtName = in.readString();
        detailAddress = in.readString();
        isDefault = in.readString();
        createDate = in.readLong();
        updateDate = in.readLong();
        // The boolean travels as one byte, 1 for true and 0 for false, matching writeToParcel.
        this.animate = in.readByte() != 0;
    }

    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(memberId);
        dest.writeString(receiver);
        dest.writeString(consignee);
        dest.writeString(mobilePhone);
        dest.writeString(telPhone);
        dest.writeInt(provinceId);
        dest.writeString(provinceName);
        dest.writeInt(cityId);
        dest.writeString(cityName);
        dest.writeInt(districtId);
        dest.writeString(districtName);
        dest.writeString(detailAddress);
        dest.writeString(isDefault);
        dest.writeLong(createDate);
        dest.writeLong(updateDate);
        dest.writeByte((byte) (this.animate? 1:0));
    }
}
