/*
 * Carries the SettleCartgoods rows chosen for settlement together with the cart id they belong to.
 */
package com.peltaria.buyhardware.model.requestParam;

import com.peltaria.buyhardware.model.bean.SettleCartgoods;
import com.peltaria.buyhardware.model.http.RequestParams;

import java.util.ArrayList;

public class SettleCartParam implements RequestParams{
    public ArrayList<SettleCartgoods> dataList;
    public String cartId;
}
