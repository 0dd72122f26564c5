/*
 * Pairs a spu id and a sku id with a quantity; the constructor takes them in the order spuId,
 * number, skuId.
 */
package com.peltaria.buyhardware.model.bean;

public class PackingOrderInfo {
    //skuId : 19
    //spuId : 6
    //number : 8
    public PackingOrderInfo(String spuId,int number,String skuId){
        this.spuId = spuId;
        this.number = number;
        this.skuId = skuId;
    }
    public String spuId;
    public int number;
    public String skuId;
}
