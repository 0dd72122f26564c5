package com.peltaria.buyhardware.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of orders; pageNum and pageSize echo the paging that was requested.
 */
public class OrderList {
	/**
	 * ordersList : [{"addressId":0,"deliveryType":0,"orderAmount":111,"orderCode":"string","orderStatus":1,"orderType":0,"payWay":2,"refundStatus":0,"remark":"string","shippingFee":0,"shopId":3253216,"shopName":"string","shopUserId":945857,"orderDetailList":[{"goodsId":0,"goodsName":"string","goodsUrlDefault":"string","orderCode":"string","productAmount":123,"productPrice":13,"qty":111}]}]
	 * pageNum : 0
	 * pageSize : 0
	 */

	public int pageNum;  // 当前页
	public int pageSize; //一页的订单数量
	public List<OrdersListBean> ordersList;

	public static class OrdersListBean {
		public int addressId; // 地址的id
		public String balancePayment; // 余额支付
		public int changePriceNum; //调价次数
		public int checkStatus; //校对审核状态（2待审核，4通过；3不通过）
		public int closeType;
		public int confirmType; //订单确认模式， 线上： 2
		/**
		 * Dates here are formatted text like "2018-03-11 17:14:49", not epoch milliseconds as in
		 * other beans.
		 */
		public String createDate; // "2018-03-11 17:14:49"
		public String downPayment; // 定金支付
		public String finishDate;//订单完成时间
		public int id;
		public int isFreeze;

		public int isSettlement; //是否结算过(1:未走结算,2:已结算)
		public int memberId; // 会员id
		/**
		 * Money values are kept as Strings, so they must be parsed before doing any arithmetic.
		 */
		public String orderAmount; //订单总金额（含运费）
		public String orderCode;
		public int orderGoodsType; //订单商品类型，0为普通商品，1为专享商品
		public int orderMode;
		//订单状态(1待支付  2定金待确认  3支付完成  4撤销 5待评价 6已评价
		// 7 已关闭 8 部分支付  9 已确认  10 已完成 11验货 12支付余款 13待付尾款(余款） 14线下货发  15发货确认
		// 16生产中  17线上尾款  18 申请关闭中 19 待结单 )
		public int orderStatus;
		public int orderType; //0:普通订单,1加工订单，2 首单专享
		public String parentCode;
		public int payStatus;//支付状态(0-未支付,1-已支付)
		public int payWay;  // 支付方式 1余额支付，2定金一卡通支付，3尾款微信支付
		public ProofingCheck proofingCheck;
		public String proofingFee;//校对费
		public String qtService;//起土费
		public String realPayAmount;//实际支付金额
		public String receiptDate; // 确认收货的时间
		public int refundStatus;
		public String remark;
		public String shippingFee; //运费
		public int shopId;
		public String shopName;
		public int shopUserId;
		public String shouldPayAmount;//应该支付金额
		public String taxFee;//税费
		public String updateDate;//"2018-03-22 10:01:45"

		public static class ProofingCheck {


			/**
			 * checkStatus : 2
			 * id : 106
			 * orderCode : P18031405599340
			 * refuseReason :
			 * updateTime : 1521798595000
			 * url : AddressBean/2018-03/00074010-0007-0010-3802-20180414580.jpg
			 */
			public int checkStatus;
			public int id;
			public String orderCode;
			public String refuseReason;
			/**
			 * updateTime is epoch milliseconds, unlike the String dates in the enclosing bean.
			 */
			public long updateTime;
			public String url;


		}

		public static class OrderDetailListBean {

//			demandOrderDetailList : []	附属于订单中的规格信息
//		goodsId : 99970
//		goodsName : 不锈钢304丝网 不锈钢丝网 5mm 10网*9米加工精密丝网不锈钢丝网304
//		goodsUrlDefault : AddressBean/2018-01/1518510649.jpg
//		orderCode : auto18031546210880
//		productAmount : 803.25
//		productPrice : 229.5
//		qty : 3.5
//
			public String attachment;
			/**
			 * demandCode : auto18031546210880
			 * cachPath : 8898-433-8463-8520-20180320736.png
			 * createDate : 1521082940000
			 * id : 1085
			 * shopId : 1184228
			 * specId : 3017
			 * specName : 说明文档
			 * specValueInfo : 933-xs-433-60-20180057356.xlsx,8898-433-8463-8520-20180320736.png
			 * updateDate : 1521082940000
			 */
			public String cachPath;
			public String demandCode;
			public int goodsId;
			public String goodsName;
			public String goodsUrlDefault;
			public int id;
			public String orderCode;
			public String productAmount;
			public String productPrice;
			/**
			 * qty is a String because quantities can be fractional, for example 3.5 × 229.5 =
			 * 803.25 productAmount.
			 */
			public String qty;

			/**
			 * Starts as an empty list, so an order line with no specifications gives an empty
			 * list, not null.
			 */
			public List<SpecMsg> demandOrderDetailList = new ArrayList<>();

			public static class SpecMsg {
				public long createDate;
				public String demandCode; //demandCode : auto18031546210880
				public int goodsId; //  "goodsId": 10777, 商品id
				public int id; //	"id": 170, order_demand_specification  id,
				public int specId; // "specId": 64, 规格对应的id
				public String specName; //"specName": "宽度",
				/**
				 * May hold several file names separated by commas.
				 */
				public String specValueInfo; // 加工费详细说明， 文件
				public long updateDate;

			}

		}
	}
}
