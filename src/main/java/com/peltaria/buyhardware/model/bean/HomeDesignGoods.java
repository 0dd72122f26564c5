/*
 * Holds a design item's name, description, URL, current and old price, and sold figure, all as
 * Strings.
 */
package com.peltaria.buyhardware.model.bean;

public class HomeDesignGoods {
    public String design_name;
    public String design_description;
    public String design_url;
    public String design_price;
    public String design_sold;
    public String design_price_old;
}
