/*
 * Order line item that crosses component boundaries as a Parcelable, with unitPrice, number,
 * amount and the nested goods written and read in that order.
 */
package com.peltaria.buyhardware.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 *
 * 确认订单中的商品信息(我的订单)
 *
 */
public class BuyGoods implements Parcelable{

    public String unitPrice;
    public int number;
    public String amount;
    public BuyGoodsBean goods;

    public List<?> goodsSpecList;

    protected BuyGoods(Parcel in) {
        unitPrice = in.readString();
        number = in.readInt();
        amount = in.readString();
        // The nested BuyGoodsBean is rebuilt with its own class loader, pairing with
        // writeParcelable in writeToParcel.
        goods = in.readParcelable(BuyGoodsBean.class.getClassLoader());
    }

    public static final Creator<BuyGoods> CREATOR = new Creator<BuyGoods>() {
        @Override
        public BuyGoods createFromParcel(Parcel in) {
            return new BuyGoods(in);
        }

        @Override
        public BuyGoods[] newArray(int size) {
            return new BuyGoods[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(unitPrice);
        dest.writeInt(number);
        dest.writeString(amount);
        // writeParcelable also records the class name, which readParcelable then resolves with the
        // given class loader to find the creator.
        dest.writeParcelable(goods, flags);
    }
}
