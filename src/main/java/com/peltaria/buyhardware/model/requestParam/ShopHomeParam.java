/*
 * Carries a sort code, a page number, a shop id and a shop category id for loading a shop's home
 * page.
 */
package com.peltaria.buyhardware.model.requestParam;

import com.peltaria.buyhardware.model.http.RequestParams;

public class ShopHomeParam implements RequestParams{
    public String sortCode;
    public int pageNum;
    public String shopId;
    public String shopCategoryId;
}
