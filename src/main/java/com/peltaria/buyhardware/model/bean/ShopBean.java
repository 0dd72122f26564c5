/*
 * Holds one shop's profile, address, contact and status fields so it can be passed between Android
 * components as a Parcelable. The public constructor sets only id. The protected Parcel
 * constructor, reached through CREATOR, rebuilds every field by reading the parcel in exactly the
 * order writeToParcel wrote it. Any field that is added or moved must be changed in both methods
 * together, or reads fall out of step with writes.
 */
package com.peltaria.buyhardware.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopBean implements Parcelable {
    public int id;
    public String logoImg;
    public String bannerImg;
    public String shopSynopsis;
    public String detailedAddress;
    public int memberId;
    public int provinceId;
    public String shopName;
    public String contacts;
    public String phone;
    public String provinceName;
    public int cityId;
    public String cityName;
    public int districtId;
    public String districtName;
    public String shopStatus;
    public int shopType;
    public int shopManageType;
    public String shopInvoice;
    public String qq;
    public long createDate;
    public long updateDate;
    /**
     * Builds a bean that carries only the id; every other field keeps its Java default (null
     * strings, zero numbers) until it is set.
     */
    public ShopBean(int id) {
        this.id = id;
    }
    /**
     * Reads ints, strings and longs in the same sequence that writeToParcel writes them; one read
     * out of step hands fields each other's values or breaks every read after it.
     */
    protected ShopBean(Parcel in) {
        id = in.readInt();
        logoImg = in.readString();
        bannerImg = in.readString();
        shopSynopsis = in.readString();
        detailedAddress = in.readString();
        memberId = in.readInt();
        provinceId = in.readInt();
        shopName = in.readString();
        contacts = in.readString();
        phone = in.readString();
        provinceName = in.readString();
        cityId = in.readInt();
        cityName = in.readString();
        districtId = in.readInt();
        districtName = in.readString();
        shopStatus = in.readString();
        shopType = in.readInt();
        shopManageType = in.readInt();
        shopInvoice = in.readString();
        qq = in.readString();
        createDate = in.readLong();
        updateDate = in.readLong();
    }
    /**
     * Android calls CREATOR to rebuild ShopBean objects and arrays from a parcel; createFromParcel
     * hands the parcel to the protected constructor.
     */
    public static final Creator<ShopBean> CREATOR = new Creator<ShopBean>() {
        @Override
        public ShopBean createFromParcel(Parcel in) {
            return new ShopBean(in);
        }
        @Override
        public ShopBean[] newArray(int size) {
            return new ShopBean[size];
        }
    };
    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract the Parcel constructor reads back; null strings pass
        // through writeString and come back as null.
        dest.writeInt(id);
        dest.writeString(logoImg);
        dest.writeString(bannerImg);
        dest.writeString(shopSynopsis);
        dest.writeString(detailedAddress);
        dest.writeInt(memberId);
        dest.writeInt(provinceId);
        dest.writeString(shopName);
        dest.writeString(contacts);
        dest.writeString(phone);
        dest.writeString(provinceName);
        dest.writeInt(cityId);
        dest.writeString(cityName);
        dest.writeInt(districtId);
        dest.writeString(districtName);
        dest.writeString(shopStatus);
        dest.writeInt(shopType);
        dest.writeInt(shopManageType);
        dest.writeString(shopInvoice);
        dest.writeString(qq);
        dest.writeLong(createDate);
        dest.writeLong(updateDate);
    }
}
