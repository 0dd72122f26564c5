/*
 * Holds one member's receiving address, plus invoice and company details, as public fields, and
 * lets Android pass it between components as a Parcelable. writeToParcel flattens the fields into
 * a Parcel in one fixed sequence, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same sequence. The two sequences must stay in step, since a Parcel carries no field
 * names and a shift would feed each later value into the wrong field or the wrong type.
 */
package com.peltaria.buyhardware.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberReceiveAddressBean implements Parcelable {

    /**
     * id : 54
     * memberId : 100001
     * receiver : 张三
     * mobilePhone : 13800000000
     * telPhone : null
     * provinceId : 45
     * provinceName : null
     * cityId : 1900
     * cityName : null
     * districtId : 19552
     * districtName : null
     * detailAddress : DDDfs
     * isDefault : N
     * createDate : 1494834206000
     * updateDate : 1494834206000
     * companyName : null
     * manCode : null
     * registerAddress : null
     * phone : null
     * bankName : null
     * bankNo : null
     * title : null
     * content : null
     * type : 0
     * receiverName : 张三
     * receiverPhone : 13800000000
     */

    public int id;
    public int memberId;
    public String receiver;
    public String mobilePhone;
    public String telPhone;
    public int provinceId;
    public String provinceName;
    public int cityId;
    public String cityName;
    public int districtId;
    public String districtName;
    public String detailAddress;
    /**
     * Y 默认 , N 非默认
     */
    public String isDefault;
    public long createDate;
    public long updateDate;
    public String companyName;
    public String manCode;
    public String registerAddress;
    public String phone;
    public String bankName;
    public String bankNo;
    public String title;
    public String content;
    public int type;
    // receiverName and receiverPhone are not written to the parcel
    public String receiverName;
    public String receiverPhone;

    /**
     * No-argument constructor for code that fills the address field by field; until set, ints and
     * longs stay 0 and strings stay null.
     */
    public MemberReceiveAddressBean() {
    }

    /**
     * Rebuilds an address by reading each value in exactly the order writeToParcel wrote it: ints
     * with readInt, the two timestamps with readLong, and strings with readString, which gives
     * back null where a null was written.
     */
    protected MemberReceiveAddressBean(Parcel in) {
        id = in.readInt();
        memberId = in.readInt();
        receiver = in.readString();
        mobilePhone = in.readString();
        telPhone = in.readString();
        provinceId = in.readInt();
        provinceName = in.readString();
        cityId = in.readInt();
        cityName = in.readString();
        districtId = in.readInt();
        districtName = in.readString();
        detailAddress = in.readString();
        isDefault = in.readString();
        createDate = in.readLong();
        updateDate = in.readLong();
        companyName = in.readString();
        manCode = in.readString();
        registerAddress = in.readString();
        phone = in.readString();
        bankName = in.readString();
        bankNo = in.readString();
        title = in.readString();
        content = in.readString();
        type = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Writes 24 of the 26 fields; a new field has to be added at the same position here and in the
     * Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(memberId);
        dest.writeString(receiver);
        dest.writeString(mobilePhone);
        dest.writeString(telPhone);
        dest.writeInt(provinceId);
        dest.writeString(provinceName);
        dest.writeInt(cityId);
        dest.writeString(cityName);
        dest.writeInt(districtId);
        dest.writeString(districtName);
        dest.writeString(detailAddress);
        dest.writeString(isDefault);
        dest.writeLong(createDate);
        dest.writeLong(updateDate);
        dest.writeString(companyName);
        dest.writeString(manCode);
        dest.writeString(registerAddress);
        dest.writeString(phone);
        dest.writeString(bankName);
        dest.writeString(bankNo);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeInt(type);
    }

    /**
     * Android looks up this static CREATOR field to unparcel the type; createFromParcel delegates
     * to the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<MemberReceiveAddressBean> CREATOR = new Creator<MemberReceiveAddressBean>() {
        @Override
        public MemberReceiveAddressBean createFromParcel(Parcel in) {
            return new MemberReceiveAddressBean(in);
        }

        @Override
        public MemberReceiveAddressBean[] newArray(int size) {
            return new MemberReceiveAddressBean[size];
        }
    };
}
