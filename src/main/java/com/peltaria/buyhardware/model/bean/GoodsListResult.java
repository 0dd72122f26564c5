/*
 * Wraps a list of GoodsEntity records, which is null until assigned.
 */
package com.peltaria.buyhardware.model.bean;

import java.util.ArrayList;

public class GoodsListResult {
    public ArrayList<GoodsEntity> dataList;
}
