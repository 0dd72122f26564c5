/*
 * Holds totalRecord alongside the goodsList page, with no logic.
 */
package com.peltaria.buyhardware.model.bean;

import java.util.List;

public class AllGoodsEntity {

    public int totalRecord;
    public List<GoodsListBean> goodsList;


}
