/*
 * Carries a goods id and SKU id with a page number and page size; the constructor takes all four
 * in that order.
 */
package com.peltaria.buyhardware.model.requestParam;

import com.peltaria.buyhardware.model.http.RequestParams;

public class GoodsDetailParam implements RequestParams {
    public String goodsId;
    public String skuId;
    public int pageNum;
    public int pageSize;

    public GoodsDetailParam(String goodsId, String skuId, int pageNum, int pageSize) {
        this.goodsId = goodsId;
        this.skuId = skuId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
