/*
 * Holds a list of SearchGoods entries under dataList.
 */
package com.peltaria.buyhardware.model.bean;

import java.util.ArrayList;

public class SearchGoodsResult {
	public ArrayList<SearchGoods> dataList;
}
