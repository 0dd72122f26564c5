/*
 * Static settings shared across the app: server addresses, the session token, cache paths, and the
 * version and device ids. Loading the class calls App.getInstance() for the cache directory. It
 * must therefore first be touched after App.onCreate has set the instance.
 */
package com.peltaria.buyhardware;

import android.os.Environment;

import com.peltaria.buyhardware.app.App;

import java.io.File;

/**
 * 保存一些APP基础信息
 */
public class AppConfig {

    public static boolean isLogEnabled = false;

    /**
     * App overwrites this with the stored login token each time it loads user info.
     */
    public static String token = "";

    public static String baseUrl = "https://app.shop.example/";

    public static String serverUrl = "https://app.shop.example/";

    /**
     * Built once when the class loads, as baseUrl plus "p/". Reassigning baseUrl later does not
     * change pageUrl or agreementUrl.
     */
    public static String pageUrl = baseUrl + "p/";


    //协议地址
    public final static String agreementUrl =baseUrl+"dist/index.html#/xieYi";

    // 数据缓存目录
    public final static String dataCacheDir = App.getInstance().getCacheDir().getAbsolutePath() + File.separator + "data" + File.separator;

    // 外存储目录
    public final static String externalDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "mwj" + File.separator;

    // 网络缓存目录
    public final static String netCacheDir = AppConfig.dataCacheDir + "/NetCache";

    /**
     * Stays "1" until App.loadVersionCode replaces it with the installed package's versionCode.
     */
    public static String versionCode = "1";

    /**
     * The phone's device id, sent with every request and with the captcha address.
     */
    public static String deviceId = "";

}
