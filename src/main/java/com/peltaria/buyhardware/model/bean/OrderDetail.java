package com.peltaria.buyhardware.model.bean;

import java.util.ArrayList;

/**
 * Amounts here are doubles, while Order and OrderList hold the same amounts as Strings.
 */
public class OrderDetail {
    public double orderAmount;  //订单金额
    public int orderStatus;//订单状态 1:待支付 2:待配送 3:待收货 4:已完成
    public double shippingFee;
    public String isRefund;
    public String payWay;    //1 余额支付  2 定金一卡通支付
    public long createDate;
    public int payStatus;
    public int closeType; //关闭类型,取值范围:0,1,2,3;1,买家取消订单;2,订单支付超时;
    public int refundStatus;        //退款状态 0:未申请退款 1:待商家处理 2:已同意 3:已拒绝 4:买家撤销 5:已退款
    public int shopId;

    public int shopUserId;
    public int isFreeze; //0为正常 1为冻结 2为冻结-暂停发货
    /**
     * Defaults to "" so showing the remark with no data gives blank text, not "null".
     */
    public String remark = "";//订单备注
    public long currentDate;//当前时间
    //商品集合
    public ArrayList<SimpleGoods> orderDetailList;
    /**
     * Created up front so its shop name and phone read as "" when the response has no seller
     * block.
     */
    public SellerInfoPojo sellerInfoPojo = new SellerInfoPojo();
    public OrderLogistics orderLogistics;

    public Address orderAddress;
    
    public int addressId;
    
    public long updateDate;
    
    public int isSettlement;
    
    public double shouldPayAmount;

    /**
     * 支付的凭证
     */
    public OrderPayVoucher orderPayVoucher;
    public long settleDate;


    /**
     * Inner non-static class: creating one requires an OrderDetail instance.
     */
    public class SellerInfoPojo {
        public String shopName = "";//店铺名称
        public String mobilePhone = "";//店铺联系电话
    }

    /**
     * 物流信息
     */
    public class OrderLogistics {
        public long deliverDate;//发货时间
        public int id;
        public String orderCode = "";//订单编号
        public String logisticsCode = "";//物流单号
        public String company = "";//物流公司
        public String logisticsRemark = "";//物流备注
    }

}
