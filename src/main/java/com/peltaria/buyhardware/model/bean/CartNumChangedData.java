/*
 * Plain holder whose seven fields are all strings, quantities and prices included.
 */
package com.peltaria.buyhardware.model.bean;

public class CartNumChangedData {
    /**
     * skuId 型号id
     */

    public String skuId;
    public String spuId;
    public String qty;
    public String singlePrice;
    public String amount;
    public String quote;
    public String batch;
}
