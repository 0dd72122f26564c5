/*
 * A category node with a code, parent id, icon url and name. It holds its child ThreeLevelCategory
 * entries in subCategoryList, which starts empty rather than null.
 */
package com.peltaria.buyhardware.model.bean;

import java.util.ArrayList;

public class SecondLevelCategory {

    /**
     * code : 2
     * parentId : 2
     * icoUrl : https://b-ssl.duitang.com/uploads/item/201704/18/20170418143028_k2tzY.thumb.224_0.png
     * id : 3
     * shopId : 0
     * categoryName : 三级分类
     */

    public String code;
    public int parentId;
    public String icoUrl;
    public int id;
    public int shopId;
    public String categoryName;
    public ArrayList<ThreeLevelCategory> subCategoryList = new ArrayList<>();
}
