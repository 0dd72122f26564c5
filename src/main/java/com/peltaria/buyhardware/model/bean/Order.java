/*
 * Describes one order in a list, with its amount, code and fee held as strings, its shops and
 * goods lines, and six int status constants numbered 1 to 6 kept beside the int status fields.
 */
package com.peltaria.buyhardware.model.bean;

import java.util.ArrayList;
import java.util.List;

public class Order {

    public static final int WAIT_PAY = 1;
    public static final int WAIT_SEND = 2;
    public static final int WAIT_RECEIVE = 3;
    public static final int DONE = 4;
    public static final int CLOSE = 5;
    public static final int REFOUND = 6;
    public String id;
    public String orderAmount;
    public String isRefund;  //是否已退款过（Y已退款过）
    public int isFreeze;     //0为正常 1为冻结
    public String orderCode;
    public String shippingFee;
    public List<Shop> shopList;
    public int shopId;
    public String shopName;
    public String payWay;   //1 余额支付  2 定金一卡通支付
    public int closeType;
    public int refundStatus;
    public int orderStatus;
    /**
     * Starts as an empty list rather than null when no value is assigned.
     */
    public ArrayList<SimpleGoods> orderDetailList = new ArrayList<>();
}
