/*
 * Carries a single category id for requesting that category's attribute list.
 */
package com.peltaria.buyhardware.model.requestParam;

import com.peltaria.buyhardware.model.http.RequestParams;

public class AttrListParam implements RequestParams{
    public long categoryId;
}
