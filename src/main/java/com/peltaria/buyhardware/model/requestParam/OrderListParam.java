/*
 * Carries a page number, a page size and an order status filter for listing orders.
 */
package com.peltaria.buyhardware.model.requestParam;

import com.peltaria.buyhardware.model.http.RequestParams;

public class OrderListParam implements RequestParams {
    public int pageNum;
    public int pageSize;
    public String orderStatus;
}
