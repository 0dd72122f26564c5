/*
 * Holds an order code, a total amount and two flag values, all as strings, and passes them through
 * a Parcel as four strings that are written and read in one fixed order.
 */
package com.peltaria.buyhardware.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderResult implements Parcelable {

    /**
     * orderCode : SC17062811512093
     * totalAmount : 200
     * enableYee : false
     * canOffPay : true
     */

    public String orderCode;
    public String totalAmount;
    public String enableYee;// "enableYee":false	是否可以分期
    public String canOffPay;
    /**
     * The empty constructor leaves all four strings null until they are assigned.
     */
    public OrderResult(){

    }
    /**
     * Reads the four strings in the order writeToParcel writes them; because all share one type,
     * swapping two lines would silently swap their values.
     */
    protected OrderResult(Parcel in) {
        orderCode = in.readString();
        totalAmount = in.readString();
        enableYee = in.readString();
        canOffPay = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderCode);
        dest.writeString(totalAmount);
        dest.writeString(enableYee);
        dest.writeString(canOffPay);
    }

    public static final Creator<OrderResult> CREATOR = new Creator<OrderResult>() {
        @Override
        public OrderResult createFromParcel(Parcel in) {
            return new OrderResult(in);
        }

        @Override
        public OrderResult[] newArray(int size) {
            return new OrderResult[size];
        }
    };
}
