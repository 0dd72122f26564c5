/*
 * Case entry made Parcelable with three strings, img, describe and cachPath, written and read in
 * that order.
 */
package com.peltaria.buyhardware.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 使用床排版的案例Bean
 */
public class CaseArrayBean implements Parcelable {
    public String img;
    public String describe;
    public String cachPath;

    /**
     * The read order must match writeToParcel; readString gives back null for a null that was
     * written.
     */
    protected CaseArrayBean(Parcel in) {
        img = in.readString();
        describe = in.readString();
        cachPath = in.readString();
    }

    /**
     * CREATOR lets a Parcel or Intent extras rebuild the bean through the protected constructor.
     */
    public static final Creator<CaseArrayBean> CREATOR = new Creator<CaseArrayBean>() {
        @Override
        public CaseArrayBean createFromParcel(Parcel in) {
            return new CaseArrayBean(in);
        }

        @Override
        public CaseArrayBean[] newArray(int size) {
            return new CaseArrayBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(img);
        dest.writeString(describe);
        dest.writeString(cachPath);
    }
}
