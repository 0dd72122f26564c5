/*
 * Purchased goods record made Parcelable; its six int and string fields are written and read in
 * the same order so CREATOR can rebuild it.
 */
package com.peltaria.buyhardware.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 采购商品实体
 */
public class BuyGoodsBean implements Parcelable{
    public int id;
    public String goodsName;
    public String url;
    public int goodsNum;
    public int noSkuGoodsNum;
    public int feeType;

    /**
     * A new field must be read here at the same position where writeToParcel writes it, or every
     * later read picks up the wrong value.
     */
    protected BuyGoodsBean(Parcel in) {
        id = in.readInt();
        goodsName = in.readString();
        url = in.readString();
        goodsNum = in.readInt();
        noSkuGoodsNum = in.readInt();
        feeType = in.readInt();
    }

    public static final Creator<BuyGoodsBean> CREATOR = new Creator<BuyGoodsBean>() {
        @Override
        public BuyGoodsBean createFromParcel(Parcel in) {
            return new BuyGoodsBean(in);
        }

        @Override
        public BuyGoodsBean[] newArray(int size) {
            return new BuyGoodsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(goodsName);
        dest.writeString(url);
        dest.writeInt(goodsNum);
        dest.writeInt(noSkuGoodsNum);
        dest.writeInt(feeType);
    }
}
