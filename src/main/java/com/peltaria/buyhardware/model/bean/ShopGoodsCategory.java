/*
 * Describes a shop's goods category and its child categories; each ChildCategory has a selected
 * flag that starts false.
 */
package com.peltaria.buyhardware.model.bean;

import java.util.ArrayList;

public class ShopGoodsCategory {
    public int id;
    public int parentId;
    public int shopId;
    public String categoryName;
    public ArrayList<ChildCategory> childCategories;

    /**
     * Starts as an empty list, while childCategories has no initializer and can be null.
     */
    public ArrayList<ChildCategory> twoClassCategory = new ArrayList<>();

    public static class ChildCategory {
        public int id;
        public int parentId;
        public int shopId;
        public String categoryName;
        public String categoryId;
        public boolean selected = false;
    }
}
