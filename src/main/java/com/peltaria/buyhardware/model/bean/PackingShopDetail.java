/*
 * Holds a shop, a record count, a display url string and a list of goods, and moves them through a
 * Parcel. writeToParcel writes the shop as a nested Parcelable, then the count, then the string,
 * then the goods as a typed list. The Parcel constructor, reached through CREATOR, reads in that
 * same order using ShopBean's class loader and GoodsListBean.CREATOR, so both of those types must
 * themselves be Parcelable for the round trip to work.
 */
package com.peltaria.buyhardware.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PackingShopDetail implements Parcelable {


    /**
     * goodsList : [{"goodsId":8438,"goodsUrl":"2018/02/0320180502134.png","goods_status":2,"isFree":"N","shopId":3257506,"goodsName":"商业部集采","maxPrice":45,"minPrice":45,"promotionPrice":20,"specList":[{"default":true,"sku":{"costPrice":0,"defaultImage":"","goodsId":8438,"goodsName":"商业部集采","purchasePrice":45,"skuId":1304,"skuImages":[],"skuPrice":45,"specs":[{"name":"重量","value":"1"}],"stock":988,"warnStock":0},"skuId":"1304"}]}]
     * shop : {"autoCancelTime":0,"autoConfirmTime":0,"autoPayTime":0,"backUrl":"string","companyName":"string","corpName":"string","createDate":"2018-02-26T12:49:45.200Z","detailAddress":"string","hotLine":"string","id":3257506,"invoiceType":"normal","logoImg":"https://b-ssl.duitang.com/uploads/item/201607/17/20160717022400_K2KCV.jpeg","mobilePhone":"string","needInvoice":0,"pageNum":0,"pageSize":0,"provinceId":0,"provinceName":"string","shopAring":"string","shopEmail":"string","shopImg":"string","shopName":"阿三的小店","shopNotice":"string","shopRegions":"string","shopStatus":"string","shopTelphone":"string","shopType":0,"status":2,"updateDate":"2018-02-26T12:49:45.200Z","userSumAmount":0}
     * totalRecord : 1
     */
    protected PackingShopDetail(Parcel in) {
        shop = in.readParcelable(ShopBean.class.getClassLoader());
        totalRecord = in.readInt();
        shopShowUrl = in.readString();
        goodsList = in.createTypedArrayList(GoodsListBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the shop's class name before its data, which is why the reader
        // needs a class loader to find ShopBean.
        dest.writeParcelable(shop, flags);
        dest.writeInt(totalRecord);
        dest.writeString(shopShowUrl);
        // writeTypedList writes the list size and then each element without its class name, so the
        // reader must supply GoodsListBean.CREATOR.
        dest.writeTypedList(goodsList);
    }

    public static final Creator<PackingShopDetail> CREATOR = new Creator<PackingShopDetail>() {
        @Override
        public PackingShopDetail createFromParcel(Parcel in) {
            return new PackingShopDetail(in);
        }

        @Override
        public PackingShopDetail[] newArray(int size) {
            return new PackingShopDetail[size];
        }
    };

    /**
     * autoCancelTime : 0
     * autoConfirmTime : 0
     * autoPayTime : 0
     * backUrl : string
     * companyName : string
     * corpName : string
     * createDate : 2018-02-26T12:49:45.200Z
     * detailAddress : string
     * hotLine : string
     * id : 3257506
     * invoiceType : normal
     * logoImg : https://b-ssl.duitang.com/uploads/item/201607/17/20160717022400_K2KCV.jpeg
     * mobilePhone : string
     * needInvoice : 0
     * pageNum : 0
     * pageSize : 0
     * provinceId : 0
     * provinceName : string
     * shopAring : string
     * shopEmail : string
     * shopImg : string
     * shopName : 阿三的小店
     * shopNotice : string
     * shopRegions : string
     * shopStatus : string
     * shopTelphone : string
     * shopType : 0
     * status : 2
     * updateDate : 2018-02-26T12:49:45.200Z
     * userSumAmount : 0
     */
    public ShopBean shop;
    public int totalRecord;
    public String shopShowUrl;
    public ArrayList<GoodsListBean> goodsList;

}
