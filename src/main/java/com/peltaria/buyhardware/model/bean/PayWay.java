/*
 * Pairs an order code with a list of payment type entries, each carrying its own id, shop id and
 * two long timestamps.
 */
package com.peltaria.buyhardware.model.bean;

import java.util.ArrayList;
import java.util.List;

public class PayWay {

    /**
     * payTypeList : [{"createDate":1518340993000,"id":6,"payType":1,"shopId":3257502,"updateDate":1518340993000}]
     * orderCode : R18021154294484
     */

    public String orderCode;
    /**
     * Starts empty, not null, when the field is never assigned.
     */
    public List<PayTypeListBean> payTypeList = new ArrayList<>();

    public static class PayTypeListBean {
        /**
         * createDate : 1518340993000
         * id : 6
         * payType : 1
         * shopId : 3257502
         * updateDate : 1518340993000
         */

        public long createDate;
        public int id;
        public int payType; // 1 余额支付 2定金一卡通
        public int shopId;
        public long updateDate;


    }
}
