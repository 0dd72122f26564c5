/*
 * Bundles a shop, a receive address, and province, district and city lists, and moves them through
 * an Android Parcel.
 */
package com.peltaria.buyhardware.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class InvoiceInfo implements Parcelable {

    public ShopBean shop;
    public MemberReceiveAddressBean memberReceiveAddress;
    public List<ProvincesListBean> provincesList;
    public List<DistrictsListBean> districtsList;
    public List<CitysListBean> citysList;

    /**
     * Leaves every field null, for callers that fill it by assignment.
     */
    public InvoiceInfo() {
    }

    /**
     * Reads two Parcelables and then the province, district and city lists, in that order. The
     * district list comes before the city list here and in writeToParcel, and both must stay
     * aligned.
     */
    protected InvoiceInfo(Parcel in) {
        shop = in.readParcelable(ShopBean.class.getClassLoader());
        memberReceiveAddress = in.readParcelable(MemberReceiveAddressBean.class.getClassLoader());
        provincesList = in.createTypedArrayList(ProvincesListBean.CREATOR);
        districtsList = in.createTypedArrayList(DistrictsListBean.CREATOR);
        citysList = in.createTypedArrayList(CitysListBean.CREATOR);
    }

    public static final Creator<InvoiceInfo> CREATOR = new Creator<InvoiceInfo>() {
        @Override
        public InvoiceInfo createFromParcel(Parcel in) {
            return new InvoiceInfo(in);
        }

        @Override
        public InvoiceInfo[] newArray(int size) {
            return new InvoiceInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(shop, flags);
        dest.writeParcelable(memberReceiveAddress, flags);
        dest.writeTypedList(provincesList);
        dest.writeTypedList(districtsList);
        dest.writeTypedList(citysList);
    }


}
