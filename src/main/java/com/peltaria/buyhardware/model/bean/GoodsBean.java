/*
 * Carries one goods record (ids, names, price, stock, sales, flags and timestamps) across an
 * Android Parcel. The protected constructor and writeToParcel both walk the 26 fields in
 * declaration order, so adding, removing or reordering a field must be done in both places.
 */
package com.peltaria.buyhardware.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsBean implements Parcelable {
    public int id;
    public int shopId;
    public int categoryId;
    public String categoryName;
    public String categoryCode;
    public String goodsName;
    public String goodsTitle;
    public String priceType;
    public int availableSaleNum;
    public String goodsPrice;
    public int salesCount;
    public int activationType;
    /**
     * The recommendation and delete markers are Strings, so they travel through the Parcel as
     * text, not as booleans.
     */
    public String isRecommend;
    public String sysRecommend;
    public String isDelete;
    public int status;
    public int shopStatus;
    public int createUserId;    //创建用户id
    public long createDate;    // 创建日期
    public String offShelfType;
    public long updateDate;    //修改日期
    public long publishDate;    //发布日期
    public long onShelfDate;    //上架日期
    public String goodsType;
    public String goodsFlag;
    public String url;

    /**
     * Reads ints, Strings and longs in the same sequence that writeToParcel used. A Parcel has no
     * field tags, so one skipped or extra read shifts every later value, for example an int read
     * where a String was written.
     */
    protected GoodsBean(Parcel in) {
        id = in.readInt();
        shopId = in.readInt();
        categoryId = in.readInt();
        categoryName = in.readString();
        categoryCode = in.readString();
        goodsName = in.readString();
        goodsTitle = in.readString();
        priceType = in.readString();
        availableSaleNum = in.readInt();
        goodsPrice = in.readString();
        salesCount = in.readInt();
        activationType = in.readInt();
        isRecommend = in.readString();
        sysRecommend = in.readString();
        isDelete = in.readString();
        status = in.readInt();
        shopStatus = in.readInt();
        createUserId = in.readInt();
        // Dates are carried as raw long values through readLong and writeLong, with no conversion.
        createDate = in.readLong();
        offShelfType = in.readString();
        updateDate = in.readLong();
        publishDate = in.readLong();
        onShelfDate = in.readLong();
        goodsType = in.readString();
        goodsFlag = in.readString();
        url = in.readString();
    }

    public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
        @Override
        public GoodsBean createFromParcel(Parcel in) {
            return new GoodsBean(in);
        }

        @Override
        public GoodsBean[] newArray(int size) {
            return new GoodsBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns zero because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument goes unused, since every write here is a primitive or a String; a
        // null String round-trips as null.
        dest.writeInt(id);
        dest.writeInt(shopId);
        dest.writeInt(categoryId);
        dest.writeString(categoryName);
        dest.writeString(categoryCode);
        dest.writeString(goodsName);
        dest.writeString(goodsTitle);
        dest.writeString(priceType);
        dest.writeInt(availableSaleNum);
        dest.writeString(goodsPrice);
        dest.writeInt(salesCount);
        dest.writeInt(activationType);
        dest.writeString(isRecommend);
        dest.writeString(sysRecommend);
        dest.writeString(isDelete);
        dest.writeInt(status);
        dest.writeInt(shopStatus);
        dest.writeInt(createUserId);
        dest.writeLong(createDate);
        dest.writeString(offShelfType);
        dest.writeLong(updateDate);
        dest.writeLong(publishDate);
        dest.writeLong(onShelfDate);
        dest.writeString(goodsType);
        dest.writeString(goodsFlag);
        dest.writeString(url);
    }
}
