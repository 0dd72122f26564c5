package com.peltaria.buyhardware.model.bean;

/**
 * All values are Strings; realPrice must be parsed before use.
 */
public class SettleCartgoods {

	/**
	 * goodsId : 6219083974144
	 * num : 1
	 * price : 12000
	 * specId : 0f42ad1aeb29c790d7aac72c302aa181
	 */
	/**
	 * "goodsId":"T001",
	 "spuId":"C000",
	 "skuId":"B000",
	 "realPrice":998.88,
	 "number":2
	 */

	public String realPrice;


	public String skuId;
	public String spuId;
	public String number;

}
