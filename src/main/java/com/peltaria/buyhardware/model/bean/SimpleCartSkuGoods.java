/*
 * Holds a skuId and spuId pair, both as strings.
 */
package com.peltaria.buyhardware.model.bean;

public class SimpleCartSkuGoods {
    public String skuId;
    public String spuId;
}
