/*
 * Carries one goods list entry (id, name, price, sales count, update time and flags) across an
 * Android Parcel.
 */
package com.peltaria.buyhardware.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsListBean implements Parcelable {
    public int id;
    public String goodsName;
    public String goodsPrice;
    public String priceType;
    public int salesCount;
    public String url;
    public String goodsFlag;//标签
    public String goodsType;
    public String cachPath;
    public long updateDate;

    /**
     * The Parcel order is id, goodsName, priceType, goodsPrice, salesCount, updateDate, goodsType,
     * goodsFlag, url, cachPath, which differs from the declaration order. writeToParcel uses the
     * same sequence, and both must change in step or each later value lands in the wrong field.
     */
    protected GoodsListBean(Parcel in) {
        id = in.readInt();
        goodsName = in.readString();
        priceType = in.readString();
        goodsPrice = in.readString();
        salesCount = in.readInt();
        updateDate = in.readLong();
        goodsType = in.readString();
        goodsFlag = in.readString();
        url = in.readString();
        cachPath = in.readString();
    }

    public static final Creator<GoodsListBean> CREATOR = new Creator<GoodsListBean>() {
        @Override
        public GoodsListBean createFromParcel(Parcel in) {
            return new GoodsListBean(in);
        }

        @Override
        public GoodsListBean[] newArray(int size) {
            return new GoodsListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors the constructor's read order exactly. The flags argument goes unused, since only
        // primitives and Strings are written.
        dest.writeInt(id);
        dest.writeString(goodsName);
        dest.writeString(priceType);
        dest.writeString(goodsPrice);
        dest.writeInt(salesCount);
        dest.writeLong(updateDate);
        dest.writeString(goodsType);
        dest.writeString(goodsFlag);
        dest.writeString(url);
        dest.writeString(cachPath);
    }
}
