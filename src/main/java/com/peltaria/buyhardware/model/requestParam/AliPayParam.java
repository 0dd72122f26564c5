/*
 * Carries the order code, total amount and payment way for a payment request.
 */
package com.peltaria.buyhardware.model.requestParam;

import com.peltaria.buyhardware.model.http.RequestParams;

public class AliPayParam implements RequestParams{
    public String orderCode;
    public String totalAmount;
    public String payWay;

}
