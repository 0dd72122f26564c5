/*
 * Pairs an attribute value and its id with a selected flag that starts false.
 */
package com.peltaria.buyhardware.model.bean;

public class GoodsAttrValue {
    public int id;
    public String attrValue;
    public boolean selected = false;
}
