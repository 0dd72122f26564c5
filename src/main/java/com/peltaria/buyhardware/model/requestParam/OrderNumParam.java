/*
 * Carries a single member id for an order-count request.
 */
package com.peltaria.buyhardware.model.requestParam;

import com.peltaria.buyhardware.model.http.RequestParams;

public class OrderNumParam implements RequestParams{
     public String memberId;
}
