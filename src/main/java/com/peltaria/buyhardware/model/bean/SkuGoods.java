/*
 * Describes one goods sku line with shop, stock, price and sale quantities, a checked flag, a list
 * of price ranges and the spec list.
 */
package com.peltaria.buyhardware.model.bean;

import java.util.ArrayList;

public class SkuGoods {

    public String id;
    public String shopId;
    public long goodsId;
    public String goodsName;
    public String goodsCode;
    public String unitName;
    public int inventoryCount;
    public int status; // 1-正常 2-删除
    /**
     * Prices here and in skuPriceSum and promotionPrice are strings, so any arithmetic must parse
     * them first.
     */
    public String currentGoodsPrice;
    public int amount;
    public int availableSaleNum;
    public int goodsNum;

    public int startedWholesaleNum;//起批数

    public String skuPriceSum;
    public boolean isChecked;

    /**
     * priceRange and specMsgList start empty rather than null.
     */
    public ArrayList<Privilege> priceRange = new ArrayList<>();
    public String displayName;
    public ArrayList<Sku> specMsgList = new ArrayList<>();

    public int goodsKinds = 0;
    public int noSkuGoodsNum;
    public int stockAlertValue;
    public String url;


    public String shopName;
    public int shopStatus;
    public String phone;
    public String promotionPrice;

}
