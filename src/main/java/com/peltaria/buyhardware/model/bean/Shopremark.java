/*
 * Pairs a shop id, kept as a string, with a remark text.
 */
package com.peltaria.buyhardware.model.bean;

public class Shopremark {

    public String shopid;
    public String remark;
}
