/*
 * Carries a shop, its record count, its show URL, and lists of goods and cases across an Android
 * Parcel. The protected constructor reads the fields in exactly the order that writeToParcel
 * writes them.
 */
package com.peltaria.buyhardware.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DesignShopDetail implements Parcelable {
    public ShopBean shop;
    public String totalRecord;
    public String shopShowUrl;
    public List<GoodsListBean> goodsList;
    public List<CaseArrayBean> caseArray;

    /**
     * Reads the shop, then two Strings, then the GoodsListBean and CaseArrayBean lists; swapping
     * any two steps would feed one field's bytes to another.
     */
    protected DesignShopDetail(Parcel in) {
        shop = in.readParcelable(ShopBean.class.getClassLoader());
        totalRecord = in.readString();
        shopShowUrl = in.readString();
        goodsList = in.createTypedArrayList(GoodsListBean.CREATOR);
        caseArray = in.createTypedArrayList(CaseArrayBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(shop, flags);
        dest.writeString(totalRecord);
        dest.writeString(shopShowUrl);
        // A null list is written as a -1 count and read back as null by createTypedArrayList.
        dest.writeTypedList(goodsList);
        dest.writeTypedList(caseArray);
    }

    public static final Creator<DesignShopDetail> CREATOR = new Creator<DesignShopDetail>() {
        @Override
        public DesignShopDetail createFromParcel(Parcel in) {
            return new DesignShopDetail(in);
        }

        @Override
        public DesignShopDetail[] newArray(int size) {
            return new DesignShopDetail[size];
        }
    };
}
