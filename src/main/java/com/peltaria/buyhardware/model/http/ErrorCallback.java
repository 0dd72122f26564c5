/*
 * Reacts to a failed request by marking the calling screen as errored, hiding its loading state
 * and showing a message chosen by error kind. The context must be a BaseView, and it must also be
 * an Activity on the login-expired path. Errors other than ApiException are sorted into offline,
 * timeout and other. Subclasses hook in through netError and errorMsg.
 */
package com.peltaria.buyhardware.model.http;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.peltaria.buyhardware.AppConfig;
import com.peltaria.buyhardware.app.App;
import com.peltaria.buyhardware.base.BaseView;
import com.peltaria.buyhardware.ui.user.LoginActivity;
import com.peltaria.library.utils.LogUtil;
import com.peltaria.library.utils.NetworkUtil;
import com.peltaria.library.util.SpHelper;
import com.peltaria.library.util.ToastUtils;

import java.net.SocketTimeoutException;

import rx.functions.Action1;

/**
 * HTTP错误信息的回调处理
 */
public class ErrorCallback implements Action1<Throwable> {
    private Context context;

    public ErrorCallback(Context context) {
        this.context = context;
    }

    @Override
    public void call(Throwable throwable) {
        ((BaseView) context).showError();
        ((BaseView) context).hideLoading();
        if (throwable instanceof ApiException) {

            // This is an exact text match. When it matches, local user data and both token copies
            // are cleared and the login screen opens, with no toast.
            if ("登录过期".equals(throwable.getMessage())) {//如果是token过期
                SpHelper.getInstance(context).clear();//删除本地用户数据
                AppConfig.token = "";
                App.getInstance().refreshUserInfo();
                // Runs after refreshUserInfo so that the header token is re-read from the
                // refreshed user info.
                RetrofitHelper.resetToken();//重置包头的token
                LoginActivity.start((Activity) context);
            } else {
                //错误信息大于10个汉字使用长Toast提示
                if (throwable.getMessage().length() > 10) {
                    // Messages longer than 10 characters get the long toast. An 11-character
                    // message uses LENGTH_LONG, while a 10-character one uses the default short
                    // toast.
                    ToastUtils.show(context, throwable.getMessage(), Toast.LENGTH_LONG);
                } else {
                    ToastUtils.show(context, throwable.getMessage());
                }
                errorMsg(throwable.getMessage());
            }
        } else if (!NetworkUtil.isConnected(context)) {//没网
            ToastUtils.show(context, "网络连接异常！");
            netError();
        } else if (throwable instanceof SocketTimeoutException) {//连接超时
            ToastUtils.show(context, "网络连接超时！");
            netError();
        } else {
            ToastUtils.show(context, "服务器忙！");
            LogUtil.log("Error", throwable.getMessage());
            netError();
        }

    }

    //网络错误
    protected void netError() {
    }

    //其他错误
    protected void errorMsg(String msg) {

    }


}
