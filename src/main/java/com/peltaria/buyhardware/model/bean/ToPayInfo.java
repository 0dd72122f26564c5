/*
 * Carries the four strings needed to start a payment as a Parcelable, so they can be passed
 * between Android components.
 */
package com.peltaria.buyhardware.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ToPayInfo implements Parcelable {
    public String orderType;//订单类型（交易单86，分转单87）
    public String payAmount;//需要支付现金金额
    public String orderCode;// 如果是交易单编号，如果是分转单则为分转单编号
    public String balancePayment;//是否是余额抵扣 1-是 0-否
    /**
     * Stores the four values as given, without checking them; null values survive parceling.
     */
    public ToPayInfo(String orderType, String payAmount, String orderCode, String balancePayment) {
        this.orderType = orderType;
        this.payAmount = payAmount;
        this.orderCode = orderCode;
        this.balancePayment = balancePayment;
    }

    /**
     * Reads the fields in the order writeToParcel writes them. Because all four are strings,
     * changing the order on one side alone raises no error and silently moves values into the
     * wrong fields.
     */
    protected ToPayInfo(Parcel in) {
        orderType = in.readString();
        payAmount = in.readString();
        orderCode = in.readString();
        balancePayment = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild ToPayInfo from a parcel through the protected constructor.
     */
    public static final Creator<ToPayInfo> CREATOR = new Creator<ToPayInfo>() {
        @Override
        public ToPayInfo createFromParcel(Parcel in) {
            return new ToPayInfo(in);
        }

        @Override
        public ToPayInfo[] newArray(int size) {
            return new ToPayInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderType);
        dest.writeString(payAmount);
        dest.writeString(orderCode);
        dest.writeString(balancePayment);
    }
}
