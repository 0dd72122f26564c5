/*
 * Carries the list of SimpleCartSkuGoods rows to remove from the cart in one request.
 */
package com.peltaria.buyhardware.model.requestParam;

import com.peltaria.buyhardware.model.bean.SimpleCartSkuGoods;
import com.peltaria.buyhardware.model.http.RequestParams;

import java.util.ArrayList;

public class DeleteCartParam implements RequestParams{

   public ArrayList<SimpleCartSkuGoods> deletList;
}
