/*
 * Carries one address for editing: a numeric id, the receiver and phone, province, city, district,
 * detail text and a default flag.
 */
package com.peltaria.buyhardware.model.requestParam;

import com.peltaria.buyhardware.model.http.RequestParams;

public class EditAddressParam implements RequestParams {

    public int id;
    public String receiver;
    public String mobilePhone;
    public String provinceName;
    public String cityName;
    public String districtName;
    public String detailAddress;
    public String isDefault;
}
