/*
 * Carries a search keyword, paging values, a search type and a sort code.
 */
package com.peltaria.buyhardware.model.requestParam;

import com.peltaria.buyhardware.model.http.RequestParams;

public class SearchParam implements RequestParams{
    public String keyWord;
    public int pageNum;
    public int pageSize;
    public String searchType;
    public String sortCode;
}
