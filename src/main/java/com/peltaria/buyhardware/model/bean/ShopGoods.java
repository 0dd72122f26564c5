/*
 * Holds a goods picture URL, price and name, all as strings.
 */
package com.peltaria.buyhardware.model.bean;

public class ShopGoods {
    public String picUrl;
    public String price;
    public String name;
}
