/*
 * Holds a list of SearchShop entries under dataList.
 */
package com.peltaria.buyhardware.model.bean;

import java.util.ArrayList;

public class SearchShopResult {
	public ArrayList<SearchShop> dataList;
}
