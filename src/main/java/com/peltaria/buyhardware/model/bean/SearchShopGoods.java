package com.peltaria.buyhardware.model.bean;

/**
 * Every field is a String, including ids and price.
 */
public class SearchShopGoods {

	/**
	 * goodsId : 99448
	 * shopId : 1255522
	 * goodsName : 某潼牌冰花玻璃，S0015
	 * goodsPrice : 18
	 * shopStatus : 4
	 * imgUrl : 2017/12/1518045752.png
	 */

	public String goodsId;
	public String shopId;
	public String goodsName;
	public String goodsPrice;
	public String shopStatus;
	public String imgUrl;
}
