/*
 * Both lists start empty, so callers can iterate them without a null check unless they are
 * reassigned.
 */
package com.peltaria.buyhardware.model.bean;

import java.util.ArrayList;

/**
 *
 * 第一次点击分类得到的一级类目和商品
 */
public class CategoryResult {
    public ArrayList<FirstLevelCategory> dataList = new ArrayList<>();
    public ArrayList<ShopGoodsCategory> categoryList = new ArrayList<>();
}
