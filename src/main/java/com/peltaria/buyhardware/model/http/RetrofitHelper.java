/*
 * Builds one OkHttp client and one Retrofit instance, and exposes a typed wrapper for each
 * endpoint that returns a cold Observable; the request is sent on subscribe. Class initialization
 * creates the singleton, whose constructor builds the client and then fills the shared header
 * entity from the current user info and AppConfig. Touching any static member, including
 * resetToken, triggers this first. Each wrapper copies that header into a fresh envelope with the
 * caller's payload. Offline requests are answered from the disk cache by one interceptor
 * registered at both levels.
 */
package com.peltaria.buyhardware.model.http;

import com.peltaria.buyhardware.AppConfig;
import com.peltaria.buyhardware.app.App;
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
import com.peltaria.library.utils.NetworkUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

/**
 * 网络请求的Retrofit
 */
public class RetrofitHelper {
    /**
     * Used only to build the Retrofit instance, and set once by initOkHttp.
     */
    private static OkHttpClient okHttpClient = null;
    /**
     * Built once with the base URL, the Gson converter and the RxJava adapter. Every wrapper
     * creates its service proxy from it.
     */
    private static Retrofit retrofit;
    /**
     * Created eagerly during class initialization, after the two fields above have run their
     * initializers. requestEntity has no initializer, so the value init stores in it is not reset
     * when initialization reaches that declaration. Giving it an "= null" initializer, or moving
     * this line above any field that has one, would wipe what the constructor set, for example
     * leaving envelope with no header.
     */
    private static RetrofitHelper instance = new RetrofitHelper();
    /**
     * The header fields that every call's envelope copies; see envelope.
     */
    private static RequestSevice.RootRequestEntity requestEntity;

    //初始化
    private void init() {
        initOkHttp();
        requestEntity=new RequestSevice.RootRequestEntity();
        // App.getInstance().getUserInfo() must return an object when this class first loads.
        // Otherwise class initialization throws and every later use of RetrofitHelper fails.
        requestEntity.token=App.getInstance().getUserInfo().token;
        requestEntity.deviceId= AppConfig.deviceId;
        requestEntity.deviceType="Android";
        requestEntity.versionCode=AppConfig.versionCode;
    }

    /**
     * Re-reads token and device id into the shared envelope after login or logout; other fields stay
     * as set in init.
     */
    public static void resetToken() {
        // Must run after App's user info has been refreshed, which is why ErrorCallback calls
        // refreshUserInfo first. Envelopes that were already built keep the previous token.
        requestEntity.token= App.getInstance().getUserInfo().token;
        requestEntity.deviceId=AppConfig.deviceId;
    }

    /**
     * A new envelope for one call: the shared header fields and this call's payload.
     */
    private static RequestSevice.RootRequestEntity envelope(RequestParams data) {
        // A new object per call keeps concurrent requests from sharing one data field. The header
        // values are copied here, not at subscription, so an Observable built before resetToken
        // still sends the old token. A null data is copied as is, and Gson omits null fields by
        // default, so the JSON then has no data key.
        RequestSevice.RootRequestEntity entity = new RequestSevice.RootRequestEntity();
        entity.token = requestEntity.token;
        entity.deviceId = requestEntity.deviceId;
        entity.deviceType = requestEntity.deviceType;
        entity.versionCode = requestEntity.versionCode;
        entity.data = data;
        return entity;
    }

    //构造
    private RetrofitHelper() {
        init();
    }

    //获取单例
    public static RetrofitHelper get() {
        // Always returns the same object. No lazy creation or locking is needed because the JVM
        // runs class initialization only once.
        return instance;
    }

    //初始化okhttp
    private static void initOkHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();


        // Added before the cache interceptor, so as an application interceptor it sees each
        // request before any offline FORCE_CACHE rewrite.
        if (AppConfig.isLogEnabled) { //添加日志拦截器
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // BODY level logs headers and full JSON bodies, so each request's whole envelope
            // appears in the log.
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logging);
        }

        /**
         * 这里设置来做网络缓存
         */
        //设置缓存
        File cacheDirectory = new File(AppConfig.netCacheDir);
        // Disk cache limit of 1024 * 1024 * 50 = 52,428,800 bytes (50 MiB), stored under
        // AppConfig.netCacheDir.
        Cache cache = new Cache(cacheDirectory, 1024 * 1024 * 50);
        // Registered as both an application and a network interceptor. It runs once around the
        // whole call and again on the real network exchange. When the cache answers offline, the
        // network pass does not run.
        Interceptor cacheInterceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();

                Response response;
                //没网强制从缓存读取
                if (!NetworkUtil.isConnected(App.getInstance())) {
                    // FORCE_CACHE makes OkHttp answer only from the cache, accepting any
                    // staleness. With no stored entry, OkHttp returns a 504 response instead of
                    // going to the network.
                    request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
                    response = chain.proceed(request);//处理请求
                } else {
                    response = chain.proceed(request);//处理请求
                }

                // Connectivity is checked again rather than reused from above, so if it changes
                // during the call, the branch follows the state after the response.
                if (NetworkUtil.isConnected(App.getInstance())) {
                    int maxAge = 0;
                    //有网超过0秒也从网络中获取
                    response = response.newBuilder()
                            .header("Cache-Control", "public, max-age=" + maxAge)
                            .removeHeader("Pragma")
                            .build();
                } else {
                    // 60 * 60 * 24 * 28 = 2,419,200 seconds, which allows 28 days of staleness on
                    // the rewritten response.
                    int maxStale = 60 * 60 * 24 * 28; // tolerate 4-weeks stale
                    //没网允许超过最大时间限制的缓存
                    response = response.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                            .removeHeader("Pragma")
                            .build();
                }
                return response;
            }
        };


        //缓存拦截
        builder.addNetworkInterceptor(cacheInterceptor);
        //缓存拦截
        builder.addInterceptor(cacheInterceptor);
        //缓存路径
        builder.cache(cache);
        //超时设置
        builder.connectTimeout(0, TimeUnit.SECONDS);
        // Reads and writes each wait up to 20 seconds. When that expires, a SocketTimeoutException
        // is raised, which ErrorCallback reports as a connection timeout. The connect timeout of 0
        // set above means OkHttp applies no limit to connecting.
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        //连接失败后进行重连
        builder.retryOnConnectionFailure(true);


        //设置okhttp
        okHttpClient = builder.build();

        //设置retrofit
        retrofit = new Retrofit.Builder().baseUrl(AppConfig.pageUrl).client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
    }

    /**
     * 用户登陆
     */
    public Observable<RootResult<UserInfo>> login(RequestParams data)
    {
        // Each wrapper builds the call on its own envelope, which is serialized when the call runs.
        return retrofit.create(RequestSevice.User.class).getUserInfo(envelope(data));
    }

    /**
     * 获取手机验证码
     */
    public Observable<RootResult<Object>> getMobileCode(RequestParams data)
    {
        // Follows the login pattern. Retrofit.create returns a proxy for the interface, and the
        // request goes out only when the returned Observable is subscribed. Subscribing twice
        // sends it twice.
        return retrofit.create(RequestSevice.User.class).getMobileCode(envelope(data));
    }

    /**
     * 新用户注册
     */
    public Observable<RootResult<UserInfo>> register(RequestParams data)
    {
        return retrofit.create(RequestSevice.User.class).register(envelope(data));
    }

    /**
     * 校验图形验证码
     */
    public Observable<RootResult<Object>> checkPicCode(RequestParams data)
    {
        return retrofit.create(RequestSevice.User.class).checkPicCode(envelope(data));
    }

    /**
     * 忘记密码
     */
    public Observable<RootResult<Object>> forgetPsw(RequestParams data)
    {
        return retrofit.create(RequestSevice.User.class).forgetPassword(envelope(data));
    }


    /**
     * 修改密码
     */
    public Observable<RootResult<Object>> modifyPsw(RequestParams data)
    {
        return retrofit.create(RequestSevice.User.class).modifyPassword(envelope(data));
    }


    /**
     * 获取收获地址列表
     */
    public Observable<RootResult<AddressListEntity>> getAddressList(RequestParams data)
    {
        // The caller's data object becomes the data field unchanged. Gson writes the fields of its
        // runtime class, whatever RequestParams implementation it is.
        return retrofit.create(RequestSevice.Address.class).getAddressList(envelope(data));
    }


    /**
     * 保存/修改收货地址
     */
    public Observable<RootResult<Object>> editAddress(RequestParams data)
    {
        return retrofit.create(RequestSevice.Address.class).editAddress(envelope(data));
    }


    /**
     * 添加收货地址
     */
    public Observable<RootResult<Object>> addAddress(RequestParams data)
    {
        return retrofit.create(RequestSevice.Address.class).addAddress(envelope(data));
    }

    /**
     * 删除收货地址
     */
    public Observable<RootResult<Object>> deleteAddress(RequestParams data)
    {
        return retrofit.create(RequestSevice.Address.class).deleteAddress(envelope(data));
    }

    /**
     * 设置默认收货地址
     */
    public Observable<RootResult<Object>> setDefaultAddress(RequestParams data)
    {
        return retrofit.create(RequestSevice.Address.class).setDefaultAddress(envelope(data));
    }

    /**
     * 获取订单列表
     */
    public Observable<RootResult<OrderListEntity>> getOrderList(RequestParams data)
    {
        // Posts to a path that carries a fixed query parameter taken from the service interface.
        // The payload stays in the body.
        return retrofit.create(RequestSevice.Order.class).getOrderList(envelope(data));
    }

    /**
     * 获取订单详情
     */
    public Observable<RootResult<OrderDetail>> getOrderDetail(RequestParams data)
    {
        return retrofit.create(RequestSevice.Order.class).getOrderDetail(envelope(data));
    }

    /**
     * 搜索商品
     */
    public Observable<RootResult<SearchGoodsResult>> searchGoods(RequestParams data)
    {
        return retrofit.create(RequestSevice.Goods.class).search(envelope(data));
    }


    /**
     * 获取商品分类
     */
    public Observable<RootResult<CategoryResult>> getCateList(RequestParams data)
    {
        return retrofit.create(RequestSevice.Goods.class).getCateList(envelope(data));
    }

    /**
     * 获取商品列表
     */
    public Observable<RootResult<GoodsListResult>> getGoodsList(RequestParams data)
    {
        return retrofit.create(RequestSevice.Goods.class).getGoodsList(envelope(data));
    }


    /**
     * 获取商品详情
     */
    public Observable<RootResult<GoodsDetail>> getGoodsDetail(RequestParams data)
    {
        return retrofit.create(RequestSevice.Goods.class).goodsDetail(envelope(data));
    }


    /**
     * 添加购物车
     */
    public Observable<RootResult<Object>> addCart(RequestParams data)
    {
        return retrofit.create(RequestSevice.Cart.class).addCart(envelope(data));
    }

    /**
     * 获取购物车列表
     */
    public Observable<RootResult<CartData>> getCartList(RequestParams data)
    {
        return retrofit.create(RequestSevice.Cart.class).getCartList(envelope(data));
    }

    /**
     * 修改购物车商品数量
     */
    public Observable<RootResult<CartNumChangedData>> changeCartNum(RequestParams data)
    {
        return retrofit.create(RequestSevice.Cart.class).changeCartNum(envelope(data));
    }

    /**
     * 删除购物车
     */
    public Observable<RootResult<Object>> deleteCart(RequestParams data)
    {
        return retrofit.create(RequestSevice.Cart.class).delete(envelope(data));
    }

    /**
     * 商品结算
     */
    public Observable<RootResult<SettleCartData>> settleCart(RequestParams data)
    {
        return retrofit.create(RequestSevice.Cart.class).settle(envelope(data));
    }

    /**
     * 确认订单
     */
    public Observable<RootResult<OrderResult>> confirmOrder(RequestParams data)
    {
        return retrofit.create(RequestSevice.Order.class).confirm(envelope(data));
    }

    /**
     * 取消订单
     */
    public Observable<RootResult<Object>> cancelOrder(RequestParams data)
    {
        return retrofit.create(RequestSevice.Order.class).cancelOrder(envelope(data));
    }

    /**
     * 确认收货
     */
    public Observable<RootResult<Object>> confirmReceive(RequestParams data)
    {
        return retrofit.create(RequestSevice.Order.class).confirmReceive(envelope(data));
    }

    /**
     * 申请退款
     */
    public Observable<RootResult<Object>> applyRefound(RequestParams data)
    {
        return retrofit.create(RequestSevice.Order.class).applyRefound(envelope(data));
    }


    /**
     * 取消退款
     */
    public Observable<RootResult<Object>> cancelRefound(RequestParams data)
    {
        return retrofit.create(RequestSevice.Order.class).cancelRefound(envelope(data));
    }

    /**
     * 获取支付宝签名
     */
    public Observable<RootResult<AliPaySignStr>> getSign(RequestParams data)
    {
        return retrofit.create(RequestSevice.Order.class).getSign(envelope(data));
    }

    /**
     * 获取订单数量
     */
    public Observable<RootResult<OrderNum>> getOrderNum(RequestParams data)
    {
        return retrofit.create(RequestSevice.Order.class).getOrderNum(envelope(data));
    }

    /**
     * 获取退款信息
     */
    public Observable<RootResult<RefoundData>> getRefoundDetail(RequestParams data)
    {
        return retrofit.create(RequestSevice.Order.class).refoundDetail(envelope(data));
    }

    /**
     * 检测更新
     */
    public Observable<RootResult<Updata>> checkUpdata(RequestParams data)
    {
        // Sends the shared envelope, whose versionCode is the one read at class initialization.
        return retrofit.create(RequestSevice.CheckUpdata.class).checkUpdata(envelope(data));
    }

    /**
     * 获取首页数据
     */
    public Observable<RootResult<HomeData>> getHomeData(RequestParams data)
    {
        // Like the other wrappers, it applies no scheduler, so the caller picks threads with
        // subscribeOn and observeOn.
        return retrofit.create(RequestSevice.Home.class).getHomeData(envelope(data));
    }

}
