/*
 * Holds invoice details as 15 Strings that round-trip through an Android Parcel in declaration
 * order: title, content, company and bank data, receiver contact and an address split into parts.
 */
package com.peltaria.buyhardware.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Invoice implements Parcelable {
    public String title;
    public String content;
    public String companyName;
    public String manCode;
    public String registerAddress;
    public String phone;
    public String bankName;
    public String bankNo;
    public String receiverName;
    public String receiverPhone;
    public String provinceName;
    public String cityName;
    public String districtName;
    public String detailAddress;
    public String type;

    /**
     * Reads the 15 Strings in declaration order, matching writeToParcel; a field written as null
     * comes back as null.
     */
    protected Invoice(Parcel in) {
        title = in.readString();
        content = in.readString();
        companyName = in.readString();
        manCode = in.readString();
        registerAddress = in.readString();
        phone = in.readString();
        bankName = in.readString();
        bankNo = in.readString();
        receiverName = in.readString();
        receiverPhone = in.readString();
        provinceName = in.readString();
        cityName = in.readString();
        districtName = in.readString();
        detailAddress = in.readString();
        type = in.readString();
    }
    public static final Creator<Invoice> CREATOR = new Creator<Invoice>() {
        @Override
        public Invoice createFromParcel(Parcel in) {
            return new Invoice(in);
        }

        @Override
        public Invoice[] newArray(int size) {
            return new Invoice[size];
        }
    };
    /**
     * The public no-argument constructor leaves every field null, so callers can build an invoice
     * by assignment before parceling it.
     */
    public Invoice() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keeps the constructor's order. Inserting a write on only one side shifts each later
        // String; for example, an extra write before provinceName makes the reader's cityName
        // receive the province.
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(companyName);
        dest.writeString(manCode);
        dest.writeString(registerAddress);
        dest.writeString(phone);
        dest.writeString(bankName);
        dest.writeString(bankNo);
        dest.writeString(receiverName);
        dest.writeString(receiverPhone);
        dest.writeString(provinceName);
        dest.writeString(cityName);
        dest.writeString(districtName);
        dest.writeString(detailAddress);
        dest.writeString(type);
    }
}
