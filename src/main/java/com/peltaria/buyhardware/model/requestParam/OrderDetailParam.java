/*
 * Carries the order code of the single order whose detail is requested.
 */
package com.peltaria.buyhardware.model.requestParam;

import com.peltaria.buyhardware.model.http.RequestParams;

public class OrderDetailParam implements RequestParams{
    public String orderCode;
}
