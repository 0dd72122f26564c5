/*
 * Cart group for one shop; goodsList and unValidGoodsList start as empty lists and keep two
 * separate sets of CartGoods.
 */
package com.peltaria.buyhardware.model.bean;

import java.util.ArrayList;

public class CartShop {

        public String shopId;
        public String shopName;
        public int shopType;
        public String phone;
        public int shopStatus;
        public ArrayList<CartGoods> goodsList = new ArrayList<>();
        public ArrayList<CartGoods> unValidGoodsList = new ArrayList<>();
}
