/*
 * Declares the JSON request envelope and the Retrofit endpoint interfaces, grouped by area, that
 * RetrofitHelper turns into proxies. Every POST method takes the same RootRequestEntity as its
 * body, so each request's JSON holds the token, the device fields, the version code and a per-call
 * data object. Each answer is parsed as RootResult, typed for that endpoint. Paths are relative to
 * the base URL set in RetrofitHelper, and getOrderList's path carries a fixed query parameter that
 * is sent on every call. Only download is a GET; it goes to a full URL and streams the raw body
 * without parsing it.
 */
package com.peltaria.buyhardware.model.http;

import com.peltaria.buyhardware.model.bean.AddressListEntity;
import com.peltaria.buyhardware.model.bean.AliPaySignStr;
import com.peltaria.buyhardware.model.bean.CartData;
import com.peltaria.buyhardware.model.bean.CartNumChangedData;
import com.peltaria.buyhardware.model.bean.CategoryResult;
import com.peltaria.buyhardware.model.bean.GoodsDetail;
import com.peltaria.buyhardware.model.bean.GoodsListResult;
import com.peltaria.buyhardware.model.bean.HomeData;
import com.peltaria.buyhardware.model.bean.OrderDetail;
import com.peltaria.buyhardware.model.bean.OrderListEntity;
import com.peltaria.buyhardware.model.bean.OrderNum;
import com.peltaria.buyhardware.model.bean.OrderResult;
import com.peltaria.buyhardware.model.bean.RefoundData;
import com.peltaria.buyhardware.model.bean.RootResult;
import com.peltaria.buyhardware.model.bean.SearchGoodsResult;
import com.peltaria.buyhardware.model.bean.SettleCartData;
import com.peltaria.buyhardware.model.bean.Updata;
import com.peltaria.buyhardware.model.bean.UserInfo;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 请求
 */
public interface RequestSevice {


    /**
     * 请求类实体，包含token等
     */
    public class RootRequestEntity {

        /**
         * Read from the current user info when RetrofitHelper's class loads, and read again by
         * resetToken, which ErrorCallback calls after a login-expired error. RetrofitHelper copies
         * this value into each envelope at the moment a wrapper is called. A request built before
         * a reset therefore still carries the old token when it is later subscribed.
         */
        public String token;
        /**
         * Filled from AppConfig.deviceId, not from a hardware identifier.
         */
        public String deviceId;
        /**
         * Set to the literal "Android" once when RetrofitHelper initializes. resetToken leaves it
         * as it is.
         */
        public String deviceType;
        /**
         * A String copied from AppConfig.versionCode once, when RetrofitHelper's class
         * initializes. Unlike token and deviceId, resetToken does not refresh it. Every request,
         * including the update check, therefore reports the value read at that first load.
         */
        public String versionCode;
        /**
         * Per-call payload; the helper builds a new envelope for each request.
         */
        public RequestParams data;
    }

    /**
     * 用户管理
     */
    interface User {

        /**
         * 用户登陆
         */
        @POST("login")
        Observable<RootResult<UserInfo>> getUserInfo(@Body RootRequestEntity requestEntity);

        /**
         * 获取手机验证码
         */
        @POST("member/sendMobileRegCode")
        Observable<RootResult<Object>> getMobileCode(@Body RootRequestEntity rootRequestEntity);

        /**
         * 新用户注册
         */
        @POST("member/register")
        Observable<RootResult<UserInfo>> register(@Body RootRequestEntity rootRequestEntity);

        /**
         * 校验图形验证码
         */
        @POST("checkMyCaptcha")
        Observable<RootResult<Object>> checkPicCode(@Body RootRequestEntity rootRequestEntity);

        /**
         * 忘记密码
         */
        @POST("member/forgetPassword")
        Observable<RootResult<Object>> forgetPassword(@Body RootRequestEntity rootRequestEntity);

        /**
         * 修改密码
         */
        @POST("member/changePassword")
        Observable<RootResult<Object>> modifyPassword(@Body RootRequestEntity rootRequestEntity);
    }


    /**
     * 商品
     */
    interface Goods {
        /**
         * 搜索商品
         */
        @POST("goods/search")
        Observable<RootResult<SearchGoodsResult>> search(@Body RootRequestEntity rootRequestEntity);

        /**
         * 获取商品类型
         */
        @POST("goods/getCateList")
        Observable<RootResult<CategoryResult>> getCateList(@Body RootRequestEntity rootRequestEntity);


        /**
         * 获取商品列表
         */
        @POST("goods/getGoodsList")
        Observable<RootResult<GoodsListResult>> getGoodsList(@Body RootRequestEntity rootRequestEntity);

        /**
         * 获取商品详情
         */
        @POST("goods/basicInfo")
        Observable<RootResult<GoodsDetail>> goodsDetail(@Body RootRequestEntity rootRequestEntity);

    }

    /**
     * Cart endpoints, all posting the shared envelope. addCart and delete declare
     * RootResult<Object>, so Gson turns any JSON in the Object-typed slot into generic maps, lists
     * or primitives rather than a bean. getCartList, changeCartNum and settle get typed beans
     * instead.
     */
    interface Cart {
        /**
         * 添加购物车
         */
        @POST("cart/addcart")
        Observable<RootResult<Object>> addCart(@Body RootRequestEntity rootRequestEntity);


        /**
         * 获取购物车列表
         */
        @POST("cart/cartList")
        Observable<RootResult<CartData>> getCartList(@Body RootRequestEntity rootRequestEntity);

        /**
         * 修改购物车数量
         */
        @POST("cart/changeNum")
        Observable<RootResult<CartNumChangedData>> changeCartNum(@Body RootRequestEntity rootRequestEntity);

        /**
         * 删除购物车
         */
        @POST("cart/delete")
        Observable<RootResult<Object>> delete(@Body RootRequestEntity rootRequestEntity);

        /**
         * 商品结算
         */
        @POST("cart/check")
        Observable<RootResult<SettleCartData>> settle(@Body RootRequestEntity rootRequestEntity);
    }


    /**
     * 地址管理。
     */
    interface Address {
        /**
         * 获取个人地址列表
         */
        @POST("memberReceiveAddress/memberReceiveAddressList")
        Observable<RootResult<AddressListEntity>> getAddressList(@Body RootRequestEntity rootRequestEntity);

        /**
         * 保存/修改收货地址
         */
        @POST("memberReceiveAddress/update")
        Observable<RootResult<Object>> editAddress(@Body RootRequestEntity rootRequestEntity);

        /**
         * 添加收货地址
         */
        @POST("memberReceiveAddress/add")
        Observable<RootResult<Object>> addAddress(@Body RootRequestEntity rootRequestEntity);

        /**
         * 删除收货地址
         */
        @POST("memberReceiveAddress/delete")
        Observable<RootResult<Object>> deleteAddress(@Body RootRequestEntity rootRequestEntity);

        /**
         * 设置默认地址
         */
        @POST("memberReceiveAddress/updateIsDefault")
        Observable<RootResult<Object>> setDefaultAddress(@Body RootRequestEntity rootRequestEntity);

    }


    /**
     * 订单
     */
    interface Order {
        /**
         * 获取用户订单列表（根据订单状态）
         */
        @POST("order/orderList?t=1506580709729")
        Observable<RootResult<OrderListEntity>> getOrderList(@Body RootRequestEntity rootRequestEntity);

        /**
         * 获取订单详情
         */
        @POST("order/detail")
        Observable<RootResult<OrderDetail>> getOrderDetail(@Body RootRequestEntity rootRequestEntity);


        /**
         * 确认订单
         */
        @POST("order/confirmOrder")
        Observable<RootResult<OrderResult>> confirm(@Body RootRequestEntity rootRequestEntity);

        /**
         * 取消订单
         */
        @POST("order/cancel")
        Observable<RootResult<Object>> cancelOrder(@Body RootRequestEntity rootRequestEntity);

        /**
         * 确认收货
         */
        @POST("order/receive")
        Observable<RootResult<Object>> confirmReceive(@Body RootRequestEntity rootRequestEntity);

        /**
         * 申请退款
         */
        @POST("order/refound")
        Observable<RootResult<Object>> applyRefound(@Body RootRequestEntity rootRequestEntity);

        /**
         * 取消退款
         */
        @POST("order/cancelRefound")
        Observable<RootResult<Object>> cancelRefound(@Body RootRequestEntity rootRequestEntity);

        /**
         * 获取支付宝签名
         */
        @POST("order/pay")
        Observable<RootResult<AliPaySignStr>> getSign(@Body RootRequestEntity rootRequestEntity);

        /**
         * 获取订单数量
         */
        @POST("order/memberOrderManage")
        Observable<RootResult<OrderNum>> getOrderNum(@Body RootRequestEntity rootRequestEntity);

        /**
         * 获取审核退款信息
         */
        @POST("order/applyRefund")
        Observable<RootResult<RefoundData>> refoundDetail(@Body RootRequestEntity rootRequestEntity);



    }

    /**
     * 版本更新
     */
    interface CheckUpdata {
        /**
         * 检查版本
         */
        @POST("getVersionCode")
        Observable<RootResult<Updata>> checkUpdata(@Body RootRequestEntity requestEntity);

        /**
         * 下载应用
         */
        @GET
        @Streaming
        Observable<ResponseBody> download(@Url String url);
    }


    /**
     * 首页
     */
    interface Home {
        /**
         * 主页数据获取
         */
        @POST("wxIndex")
        Observable<RootResult<HomeData>> getHomeData(@Body RootRequestEntity rootRequestEntity);
    }


}
