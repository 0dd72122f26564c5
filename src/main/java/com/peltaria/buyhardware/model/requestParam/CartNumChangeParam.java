/*
 * Carries one cart quantity change: the goods and SKU ids, the new count, and the count before the
 * change.
 */
package com.peltaria.buyhardware.model.requestParam;

import com.peltaria.buyhardware.model.http.RequestParams;

public class CartNumChangeParam implements RequestParams{

    public String goodsId;
    public String skuId;
    public String count;
    /**
     * The earlier count is sent next to the new count, so both values reach the request.
     */
    public String beforeCount;

    public CartNumChangeParam(String goodsId, String skuId, String count,
            String beforeCount) {
        this.goodsId = goodsId;
        this.skuId = skuId;
        this.count = count;
        this.beforeCount = beforeCount;
    }

}
