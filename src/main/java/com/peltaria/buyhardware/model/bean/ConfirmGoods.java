/*
 * Plain holder of four string fields, with no logic.
 */
package com.peltaria.buyhardware.model.bean;

public class ConfirmGoods {

    public String skuId;
    public String spuId;
    public String number;
    public String realPrice;
}
