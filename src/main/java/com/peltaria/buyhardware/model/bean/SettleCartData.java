/*
 * Holds a cart's totals, its cart id, a list of addresses and a list of settled shops, and moves
 * the whole tree through a Parcel. Each SettleShop in turn writes its SettleSkuGoods list, and
 * each of those writes its Sku list, so parceling this object writes every nested level in one
 * pass.
 */
package com.peltaria.buyhardware.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SettleCartData implements Parcelable {

    /**
     * totalNum : 0
     * allAmount : 0
     * totalShippingTotal : 0
     * allShopStatus : 2
     * shopList : []
     */

    public int totalNum;//"totalNum":0, 总数量
    public String allAmount;//"allAmount":0,  总金额
    public String totalShippingTotal;//"totalShippingTotal":0, 总运费
    public String cartId;    //购物车id
    public ArrayList<Address> addressList;
    public ArrayList<SettleShop> shopList;

    /**
     * Reads the values in write order; the two typed lists are rebuilt with Address.CREATOR and
     * SettleShop.CREATOR and come back null if null was written.
     */
    protected SettleCartData(Parcel in) {
        totalNum = in.readInt();
        allAmount = in.readString();
        totalShippingTotal = in.readString();
        cartId = in.readString();
        addressList = in.createTypedArrayList(Address.CREATOR);
        shopList = in.createTypedArrayList(SettleShop.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(totalNum);
        dest.writeString(allAmount);
        dest.writeString(totalShippingTotal);
        dest.writeString(cartId);
        dest.writeTypedList(addressList);
        dest.writeTypedList(shopList);
    }

    public static final Creator<SettleCartData> CREATOR = new Creator<SettleCartData>() {
        @Override
        public SettleCartData createFromParcel(Parcel in) {
            return new SettleCartData(in);
        }

        @Override
        public SettleCartData[] newArray(int size) {
            return new SettleCartData[size];
        }
    };
}
