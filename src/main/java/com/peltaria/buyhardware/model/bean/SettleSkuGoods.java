/*
 * Holds one goods line in a settlement (ids, status, name, image path, fee and price strings, a
 * quantity and its sku specs) plus a local firstInGoods flag, and passes it through a Parcel.
 * writeToParcel and the Parcel constructor, reached via CREATOR, use one fixed order: strings and
 * ints, then a typed Sku list, then a final byte for the flag.
 */
package com.peltaria.buyhardware.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SettleSkuGoods implements Parcelable {

	/**
	 * shopId : 1251289
	 * goodsId : 57688
	 * skuId : 2
	 * goodsStatus : 2
	 * firstName : 涂料
	 * goodsName : 神斧金涂料
	 * url : ztlevel/2017-10/1507873525.jpg
	 * shippingFee : 0
	 * skuPrice : 0
	 * skuName : 2个
	 * promotionPrice : 1
	 * purchasePrice : 1
	 * number : 2
	 * custom : {員工折扣比例=0.1, 會員折扣比例=0.5}
	 * goodsType : 1
	 * shopIds : 1251289
	 * specList : []
	 * wholeSalePurchasePrice : 17
	 * price : 19
	 */
	public boolean firstInGoods = false;
	public String shopId;//店铺id
	public String goodsId;//商品id
	public String skuId;//skuid
	public int goodsStatus;//商品状态:1:待审;2:正常;3:冻结;4:下架
	public String goodsName;//商品名称
	public String url;
	public String shippingFee;//"shippingFee":0, 商品运费
	public String skuPrice;//"skuPrice":1.0, 原价
	public String promotionPrice;//"promotionPrice":10.0, 特价
	public String purchasePrice;//"purchasePrice":10.0, 真实售价（后台判断好了之后，平台、app均使用这个价格）
	public int number;//"number":2, 商品数量
	public ArrayList<Sku> specList;

	protected SettleSkuGoods(Parcel in) {
		shopId = in.readString();
		goodsId = in.readString();
		skuId = in.readString();
		goodsStatus = in.readInt();
		goodsName = in.readString();
		url = in.readString();
		shippingFee = in.readString();
		skuPrice = in.readString();
		promotionPrice = in.readString();
		purchasePrice = in.readString();
		number = in.readInt();
		// Sku.CREATOR rebuilds each spec, so Sku must remain Parcelable; a list written as null
		// comes back null.
		specList = in.createTypedArrayList(Sku.CREATOR);
		// Any non-zero byte reads as true, which matches the 1 or 0 written by writeToParcel; for
		// example, a written 1 gives true.
		firstInGoods = in.readByte() != 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(shopId);
		dest.writeString(goodsId);
		dest.writeString(skuId);
		dest.writeInt(goodsStatus);
		dest.writeString(goodsName);
		dest.writeString(url);
		dest.writeString(shippingFee);
		dest.writeString(skuPrice);
		dest.writeString(promotionPrice);
		dest.writeString(purchasePrice);
		dest.writeInt(number);
		dest.writeTypedList(specList);
		dest.writeByte((byte) (firstInGoods ? 1 : 0));
	}

	public static final Creator<SettleSkuGoods> CREATOR = new Creator<SettleSkuGoods>() {
		@Override
		public SettleSkuGoods createFromParcel(Parcel in) {
			return new SettleSkuGoods(in);
		}

		@Override
		public SettleSkuGoods[] newArray(int size) {
			return new SettleSkuGoods[size];
		}
	};

}
