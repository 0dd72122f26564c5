/*
 * Application subclass that exposes itself as a static singleton and holds the logged-in user,
 * read back from SharedPreferences through SpHelper. It also tracks live activities so exitApp can
 * finish them all. The base activities register in their onCreate through addActivity and
 * unregister in onDestroy through removeActivity.
 */
package com.peltaria.buyhardware.app;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackManager;

import com.peltaria.buyhardware.AppConfig;
import com.peltaria.buyhardware.model.bean.UserInfo;
import com.peltaria.buyhardware.model.http.RetrofitHelper;
import com.peltaria.library.executor.Task;
import com.peltaria.library.util.SpHelper;

import java.util.HashSet;
import java.util.Set;

/**
 * APP入口类.
 */
public class App extends Application {
    /**
     * Set in onCreate and null until then, so getInstance must not be used earlier.
     */
    private static App instance;
    private Set<Activity> activities;
    private UserInfo userInfo = new UserInfo();

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        BGASwipeBackManager.getInstance().init(this);  // 滑动返回
        // Assigned before loadUserInfo because that writes AppConfig.token, and AppConfig's static
        // initializer calls getInstance().
        instance = this;
        loadUserInfo();      // 加载本地用户信息
        loadVersionCode();  // 版本号
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Re-reads the stored fields into the same UserInfo object, so references already taken from
     * getUserInfo see the new values.
     */
    public void refreshUserInfo() {
        loadUserInfo();
    }

    private void loadUserInfo() {
        // Runs on the caller's thread, so userInfo, AppConfig.token and the request token hold the
        // stored values when it returns.
        Task task = new Task() {
            @Override
            public void run() {
                SpHelper spHelper = SpHelper.getInstance(App.this);
                userInfo.id = spHelper.getInt("orderCode");
                userInfo.loginName = spHelper.getString("loginName");
                userInfo.loginPassword = spHelper.getString("loginPassword");
                userInfo.mobilePhone = spHelper.getString("mobilePhone");
                userInfo.memberType = spHelper.getInt("memberType");
                userInfo.corpType = spHelper.getInt("corpType");
                userInfo.createDate = spHelper.get("createDate", Long.class);
                userInfo.updateDate = spHelper.get("updateDate", Long.class);
                userInfo.isFreeze = spHelper.getString("isFreeze");
                userInfo.isRecommend = spHelper.getString("isRecommend");
                userInfo.salt = spHelper.getString("salt");
                userInfo.token = spHelper.getString("token");
                AppConfig.token = userInfo.token;
                userInfo.freeze = spHelper.get("freeze", Boolean.class);
                userInfo.enterprise = spHelper.get("enterprise", Boolean.class);
                // Runs last, once AppConfig.token already holds the freshly loaded token.
                RetrofitHelper.resetToken();
            }
        };
        task.run();
    }

    public void loadVersionCode(){
        try {
            // The integer versionCode becomes a string, e.g. 12 becomes "12". On
            // NameNotFoundException the previous value ("1" by default) is kept.
            AppConfig.versionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void addActivity(Activity activity) {
        // The set is created on the first registration, so removeActivity and exitApp treat null
        // as no activities.
        if (activities == null) {
            activities = new HashSet<>();
        }
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        if (activities != null) {
            activities.remove(activity);
        }
    }

    public void exitApp() {
        if (activities != null) {
            synchronized (activities) {
                for (Activity activity : activities) {
                    activity.finish();
                }
            }
        }
        // Terminates the process after asking each registered activity to finish.
        System.exit(0);
    }


}
