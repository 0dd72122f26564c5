/*
 * Holds one design-shop row for a multi-type list adapter, with goods fields, shop data and case
 * entries side by side; getItemType returns the itemType field to tell rows apart.
 */
package com.peltaria.buyhardware.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class DesignMultiItem implements MultiItemEntity {
    /**
     * Starts at 0, which is neither GALLERY nor ITEM, until a caller sets it.
     */
    public int itemType;
    public static final int GALLERY = 1;
    public static final int ITEM = 2;
    public int id;
    public String goodsName;
    public String goodsPrice;
    public String priceType;
    public int salesCount;
    public String url;
    public String goodsFlag;//标签
    public String goodsType;
    public String cachPath;
    public String shopShowUrl;
    public String totalRecord;
    public ShopBean shop;
    public long updateDate;
    public List<CaseArrayBean> caseArray;

    @Override
    public int getItemType() {
        return itemType;
    }
}
