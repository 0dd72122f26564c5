/*
 * Cart contents as a cartId plus a list of CartShop groups.
 */
package com.peltaria.buyhardware.model.bean;

import java.util.ArrayList;

public class CartData {
    public String cartId;

    public ArrayList<CartShop> shopList;

}
