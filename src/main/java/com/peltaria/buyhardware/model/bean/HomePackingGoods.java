/*
 * Holds a packing item's name, URL, price and sold figure, all as Strings.
 */
package com.peltaria.buyhardware.model.bean;

public class HomePackingGoods {
    public String packing_name;
    public String packing_url;
    public String packing_price;
    public String packing_sold;
}
