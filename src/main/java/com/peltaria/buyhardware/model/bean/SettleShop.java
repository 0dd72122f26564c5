/*
 * Holds one shop's part of a settlement (status, id, name, fee and total amounts as strings, and a
 * remark) along with its goods lines. All of it passes through a Parcel as seven strings followed
 * by a typed list of SettleSkuGoods.
 */
package com.peltaria.buyhardware.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SettleShop implements Parcelable {

	/**
	 * shopStatus : 2
	 * shopId : 1
	 * shopName : 阿三
	 * feeAmount : 0
	 * allAmount ： 3
	 * shopType :　普通（没有原始数据）
	 * remark : 好喝
	 * goodsList : []
	 */

	public String shopStatus;//店铺状态:1-待审;2-正常;3.冻结;4.待审
	public String shopId;
	public String shopName;
	public String feeAmount;//"feeAmount":3.0, 总运费
	public String allAmount;//"allAmount":21.0, 商品总价
	public String shopType;//"shopType":1,  店铺运费
	public String remark;//备注
	public ArrayList<SettleSkuGoods> goodsList;

	/**
	 * Reads the seven strings in write order; since all are strings, a misordered line would swap
	 * values silently with no error. The goods list is rebuilt with SettleSkuGoods.CREATOR.
	 */
	protected SettleShop(Parcel in) {
		shopStatus = in.readString();
		shopId = in.readString();
		shopName = in.readString();
		feeAmount = in.readString();
		allAmount = in.readString();
		shopType = in.readString();
		remark = in.readString();
		goodsList = in.createTypedArrayList(SettleSkuGoods.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(shopStatus);
		dest.writeString(shopId);
		dest.writeString(shopName);
		dest.writeString(feeAmount);
		dest.writeString(allAmount);
		dest.writeString(shopType);
		dest.writeString(remark);
		dest.writeTypedList(goodsList);
	}

	public static final Creator<SettleShop> CREATOR = new Creator<SettleShop>() {
		@Override
		public SettleShop createFromParcel(Parcel in) {
			return new SettleShop(in);
		}

		@Override
		public SettleShop[] newArray(int size) {
			return new SettleShop[size];
		}
	};


}
