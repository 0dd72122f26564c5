/*
 * A shop's id, name and logo together with its goods, which start as an empty list.
 */
package com.peltaria.buyhardware.model.bean;

import java.util.ArrayList;

public class SearchShop {
	public String shopId;
	public String shopName;
	public String logoImg;
	public ArrayList<SearchShopGoods> goodsList = new ArrayList<>();
}
