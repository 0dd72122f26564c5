/*
 * Models a response that holds an order record and a hotline string. The record nests a refund
 * application, with its amount, status, refusal reason and several long timestamps, and the
 * seller's shop name, phone and user name.
 */
package com.peltaria.buyhardware.model.bean;

public class RefoundData {

    //"orderPojo":{"closeType":0,"refundApply":{"agreeDate":0,"applyDate":0,"autoRefuseDate":1519458713397,"createDate":1518853913000,"id":1,"orderCode":"E18021327918797","refundAmount":3,"refundStatus":1,"refuseReason":"null","remainTime":0,"remark":"7"},"sellerInfoPojo":{"mobilePhone":"13800000000","shopName":"示例店铺","shopUserName":"张三"},"shouldPayAmount":3,"updateDate":"2018-02-25 17:44:40"},"hotLine":"400-000-0000"}
    public OrderPojo orderPojo;
    public String hotLine;

    /**
     * The inner classes are non-static, so each instance belongs to an enclosing RefoundData
     * object.
     */
    public class OrderPojo {
        public int closeType;
        public RefundApply refundApply;
        public SellerInfoPojo sellerInfoPojo;
        public double shouldPayAmount;
        /**
         * A date string, as the sample shows ("2018-02-25 17:44:40").
         */
        public String updateDate;
        
    }

    public class SellerInfoPojo {
        public String mobilePhone;
        public String shopName;
        public String shopUserName;

    }

    public class RefundApply {
        public long agreeDate;
        public long applyDate;
        public long autoRefuseDate;
        public long createDate;
        public int id;
        public String orderCode;
        public double refundAmount;
        public int refundStatus;
        public String refuseReason;
        /**
         * remainTime is a string, while the other time values here are longs.
         */
        public String remainTime;
        public String remark;

    }
    
}
