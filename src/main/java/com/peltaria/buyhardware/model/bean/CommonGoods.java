/*
 * Plain holder of five strings and an int count, with no logic.
 */
package com.peltaria.buyhardware.model.bean;

/**
 *
 * 分类下的普通商品
 *
 */
public class CommonGoods {
    public String url;
    public String goodsName;
    public String goodsPrice;
    public String goodsFlag;
    public String goodsType;
    public int count;
}
