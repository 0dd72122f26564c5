/*
 * Holds a shop's introduction: location names, address, logo, synopsis, contacts, manage type,
 * corporate name and shop name.
 */
package com.peltaria.buyhardware.model.bean;

public class ShopIntroduce {
    public int shopId;
    public String provinceName;
    public String cityName;
    public String districtName;
    public String address;
    public String logoImg;
    public String shopSynopsis;
    public String contacts;
    public String phone;
    public int shopManageType;

    public String corpName;
    public String shopName;
}
