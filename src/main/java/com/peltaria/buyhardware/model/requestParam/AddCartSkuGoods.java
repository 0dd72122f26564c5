/*
 * One cart entry for adding to the cart: a count with its SKU and SPU ids.
 */
package com.peltaria.buyhardware.model.requestParam;

public class AddCartSkuGoods{
    public String number;
    public String skuId;
    public String spuId;
}
