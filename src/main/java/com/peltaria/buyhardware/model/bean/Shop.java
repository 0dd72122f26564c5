package com.peltaria.buyhardware.model.bean;

/**
 * 订单店铺Bean
 */
public class Shop {
	/**
	 * Order shop; shopStatus 2 means normal.
	 */
	public String shopId;//店铺id
	public String shopName;//店铺名称
	public String phone;//店铺电话
	public int shopStatus;//1-待审;2-正常;3.冻结;4.待审

}
