/*
 * Holds a payment voucher for one order and moves it through a Parcel. writeToParcel writes six
 * values, and the protected Parcel constructor, reached via CREATOR, reads them back in the same
 * order.
 */
package com.peltaria.buyhardware.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderPayVoucher implements Parcelable {

    /**
     * checkStatus : 2
     * id : 1
     * orderCode : 43204
     * payVoucher : 2533-72-2630,1986-265-2997,9390-476-3387,4188-486-4237
     * remitter : 维兰贝尔市
     * remitterDate : 1950-11-01
     */

    public int id;
    public String checkStatus;
    public String orderCode;
    public String payVoucher;
    public String remitter;
    public long remitterDate;

    /**
     * This is the only constructor and it is protected, so outside this package and its subclasses
     * an instance is made through CREATOR.
     */
    protected OrderPayVoucher(Parcel in) {
        id = in.readInt();
        checkStatus = in.readString();
        orderCode = in.readString();
        payVoucher = in.readString();
        remitter = in.readString();
        remitterDate = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * remitterDate goes through writeLong to match readLong, and checkStatus is written as a
     * string, not an int.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(checkStatus);
        dest.writeString(orderCode);
        dest.writeString(payVoucher);
        dest.writeString(remitter);
        dest.writeLong(remitterDate);
    }

    public static final Creator<OrderPayVoucher> CREATOR = new Creator<OrderPayVoucher>() {
        @Override
        public OrderPayVoucher createFromParcel(Parcel in) {
            return new OrderPayVoucher(in);
        }

        @Override
        public OrderPayVoucher[] newArray(int size) {
            return new OrderPayVoucher[size];
        }
    };
}
