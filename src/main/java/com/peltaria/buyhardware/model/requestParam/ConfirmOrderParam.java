/*
 * Request body for confirming an order: the goods list, the address and cart ids, three amounts
 * kept as strings, and the shop remark entries.
 */
package com.peltaria.buyhardware.model.requestParam;

import com.peltaria.buyhardware.model.bean.ConfirmGoods;
import com.peltaria.buyhardware.model.bean.Shopremark;
import com.peltaria.buyhardware.model.http.RequestParams;

import java.util.ArrayList;

public class ConfirmOrderParam implements RequestParams{

    public ArrayList<ConfirmGoods> dataList;
    public String addrid;
    public String cartid;
    //订单金额
    public String orderAmount;
    //运费
    public String shippingFee;
    //应付金额
    public String shouldPayAmount;

    /**
     * One Shopremark per shop goes here, separate from the goods in dataList.
     */
    public ArrayList<Shopremark> shoplist;
}
