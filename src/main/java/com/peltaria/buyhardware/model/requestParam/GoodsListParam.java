/*
 * Carries a category id, sort code, paging values and an attribute-values string for a goods list
 * request.
 */
package com.peltaria.buyhardware.model.requestParam;

import com.peltaria.buyhardware.model.http.RequestParams;

public class GoodsListParam implements RequestParams{
    public long categoryId;
    public int sortCode;
    public int pageNum;
    public int pageSize;
    public String attrValues;

}
