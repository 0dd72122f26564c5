/*
 * A price with a minimum and a maximum number, all three held as strings.
 */
package com.peltaria.buyhardware.model.bean;

public class Privilege {
	/**
	 * minNum : 0
	 * maxNum : 10
	 * price : 0
	 */

	public String minNum;
	public String maxNum;
	public String price;
}
