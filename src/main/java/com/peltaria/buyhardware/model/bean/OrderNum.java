/*
 * Wraps four order counts in the nested RetData: refunds, and orders awaiting payment, receipt and
 * shipping.
 */
package com.peltaria.buyhardware.model.bean;

public class OrderNum {
    //"refundCount":0,"waitPay":1,"waitReceive":0,"waitSent":0

    public RetData retData;

    public class RetData {
        public int refundCount;
        public int waitPay;
        public int waitReceive;
        public int waitSent;
    }



}
