/*
 * Holds one goods summary with a long id and a double price, unlike the String prices used by
 * GoodsBean and GoodsListBean.
 */
package com.peltaria.buyhardware.model.bean;

public class GoodsEntity {
    public String shopAddress;
    public long goodsId;
    public int salesCount;
    public double goodsPrice;
    public String imgUrl;
    public int availableSaleNum;
    public String shopStatus;
    public String brandName;
    public String goodsName;
    public String status;
}
