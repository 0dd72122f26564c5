/*
 * Holds a top-level category and two lists of SecondLevelCategory children; both lists are created
 * empty, so they hold no entries rather than null until filled.
 */
package com.peltaria.buyhardware.model.bean;

import java.util.ArrayList;

public class FirstLevelCategory {
    public int id;
    public String categoryName;
    public int parentId;
    public String icoUrl;
    public String code;
    public int shopId;//门店
    public ArrayList<SecondLevelCategory> subCategoryList=new ArrayList<>();
    public ArrayList<SecondLevelCategory> twoClassCategory=new ArrayList<>();
}
