/*
 * Order summary made Parcelable, holding shop, goods, a list of BuyGoods lines and several amounts
 * kept as strings. writeToParcel and the Parcel constructor agree on one order: shop, goods and
 * the line list, then the eight strings downPayment, taxFee, proofingFee, goodsType, orderAmount,
 * shippingFee, totalAmount and totalNumber.
 */
package com.peltaria.buyhardware.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BuyOrderBean implements Parcelable {

        public ShopBean shop;
        public GoodsBean goods;
        public ArrayList<BuyGoods> buyGoodsInfoList = new ArrayList<>();
        public String downPayment;
        public String goodsType;
        public String totalNumber;
        public String proofingFee;
        public String orderAmount;
        public String totalAmount;
        public String taxFee;
        public String shippingFee;

        protected BuyOrderBean(Parcel in) {
        shop = in.readParcelable(ShopBean.class.getClassLoader());
        goods = in.readParcelable(GoodsBean.class.getClassLoader());
        // createTypedArrayList pairs with writeTypedList and uses BuyGoods.CREATOR for each
        // element; its result replaces the empty list set by the field initializer.
        buyGoodsInfoList = in.createTypedArrayList(BuyGoods.CREATOR);
        // This string order differs from the field declarations, so a new string must be placed to
        // match writeToParcel, not declaration order.
        downPayment = in.readString();
        taxFee = in.readString();
        proofingFee = in.readString();
        goodsType = in.readString();
        orderAmount = in.readString();
        shippingFee = in.readString();
        totalAmount = in.readString();
        totalNumber = in.readString();
    }

    public static final Creator<BuyOrderBean> CREATOR = new Creator<BuyOrderBean>() {
        @Override
        public BuyOrderBean createFromParcel(Parcel in) {
            return new BuyOrderBean(in);
        }

        @Override
        public BuyOrderBean[] newArray(int size) {
            return new BuyOrderBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(shop, flags);
        dest.writeParcelable(goods, flags);
        dest.writeTypedList(buyGoodsInfoList);
        dest.writeString(downPayment);
        dest.writeString(taxFee);
        dest.writeString(proofingFee);
        dest.writeString(goodsType);
        dest.writeString(orderAmount);
        dest.writeString(shippingFee);
        dest.writeString(totalAmount);
        dest.writeString(totalNumber);
    }
}
