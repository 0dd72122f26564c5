package com.peltaria.buyhardware.model.bean;

/**
 * Search hit with the price as a double.
 */
public class SearchGoods {

    /**
     * goodsId : 2018
     * goodsName : latte
     * brandName : 颜料
     * status : 7
     * goodsPrice : 8
     * imgUrl : asdf
     * shopAddress : asdf
     */

    public int goodsId;
    public String goodsName;
    public String brandName;
    public String status;
    public double goodsPrice;
    public String imgUrl;
    public String shopAddress;
}
