/*
 * Carries a goods summary with id, name, default image URL, string quantity and price, sku id and
 * a Sku spec list.
 */
package com.peltaria.buyhardware.model.bean;

import java.util.ArrayList;

public class SimpleGoods {

    public int goodsId;
    public String goodsName;
    public String goodsUrlDefault;
    public String qty;
    public int skuId;
    public String price;
    public ArrayList<Sku> goodsSpecMsgList;
}
