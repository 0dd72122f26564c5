/*
 * One goods entry in a cart shop, with price strings, quantity counts and status; priceRangeList
 * and skuList start empty, so they stay non-null until reassigned.
 */
package com.peltaria.buyhardware.model.bean;

import java.util.ArrayList;

public class CartGoods {

    public long id;
    public String currentGoodsPrice;
    public String goodsName;
    public String url;
    public int goodsNum;
    public int startedWholesaleNum;
    public String unitName;
    public String noSkugoodsPrice;
    public int noSkuGoodsNum;
    public int status;

    public int availableSaleNum;
    public ArrayList<Privilege> priceRangeList = new ArrayList<>();
    public ArrayList<SkuGoods> skuList = new ArrayList<>();
}
