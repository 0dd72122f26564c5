/*
 * Wraps one home-screen row for a multi-type list. The constructor fixes its type, from BANNER 0
 * through SINGLE 4, and the other fields carry a title, a PartOneBean list or one PartThreeBean
 * goods entry, plus its position in a floor.
 */
package com.peltaria.buyhardware.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeBean implements MultiItemEntity {
    public static final int BANNER = 0;
    public static final int CATEGORY = 1;
    public static final int TITLE = 2;
    public static final int DOUBLE = 3;
    public static final int SINGLE = 4;


    public String title;
    public List<HomeData.PartOneBean> partOne = new ArrayList<>();
    public int occupation = 1;
    public HomeData.PartThreeBean goods;
    public int positionInFloor;
    public int itemType;

    public HomeBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
