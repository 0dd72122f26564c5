/*
 * Wraps a list of AddCartSkuGoods entries to be added to the cart in one request.
 */
package com.peltaria.buyhardware.model.requestParam;

import com.peltaria.buyhardware.model.http.RequestParams;

import java.util.ArrayList;

public class AddCartParam implements RequestParams {

    public ArrayList<AddCartSkuGoods> dataList;
}
