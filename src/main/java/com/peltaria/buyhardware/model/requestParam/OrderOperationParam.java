/*
 * Carries an order code with a remark for an order action.
 */
package com.peltaria.buyhardware.model.requestParam;

import com.peltaria.buyhardware.model.http.RequestParams;

public class OrderOperationParam implements RequestParams{

    public String orderCode;
    /**
     * The remark starts as an empty string, not null, unless the caller sets it.
     */
    public String remark = "";

}
