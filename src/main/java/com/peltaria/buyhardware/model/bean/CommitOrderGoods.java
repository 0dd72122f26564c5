/*
 * Order submission line with four string fields and no logic.
 */
package com.peltaria.buyhardware.model.bean;

public class CommitOrderGoods {

    public String spuId;
    public String skuId;
    public String number;
    public String attachment;
}
