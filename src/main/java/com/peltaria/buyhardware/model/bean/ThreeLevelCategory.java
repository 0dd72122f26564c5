/*
 * Holds one category entry with icon URL, code, parent id, id, name and type id.
 */
package com.peltaria.buyhardware.model.bean;

public class ThreeLevelCategory {
    public String icoUrl;
    public String code;
    public int parentId;
    public int id;
    public String categoryName;
    public int typeId;
}
