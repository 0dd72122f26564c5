/*
 * Logs a user in and stores the returned profile before telling the view. toLogin sends the
 * account and, on success, starts LoginAsyncTask. That task writes each UserInfo field to SpHelper
 * in the background and calls App.refreshUserInfo. On the main thread it then hides the loader and
 * signals onLoginSuccess, so the view hears of success only after every value is stored.
 */
package com.peltaria.buyhardware.presenter;

import android.os.AsyncTask;

import com.peltaria.buyhardware.app.App;
import com.peltaria.buyhardware.base.BasePresenter2;
import com.peltaria.buyhardware.model.bean.UserInfo;
import com.peltaria.buyhardware.model.http.ErrorCallback;
import com.peltaria.buyhardware.model.requestParam.AccountParam;
import com.peltaria.buyhardware.presenter.contract.LoginConstract;
import com.peltaria.buyhardware.util.RxTransformers;
import com.peltaria.library.util.SpHelper;

import rx.functions.Action1;

public class LoginPesenter extends BasePresenter2<LoginConstract.View> implements LoginConstract.Persenter {
    public LoginPesenter(LoginConstract.View mView) {
        super(mView);
    }

    @Override
    public void toLogin(AccountParam accountParam) {
        mView.showLoading();
        addSubscrebe(mRetrofitHelper.login(accountParam)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapRootResult())
                .subscribe(new Action1<UserInfo>() {
                    @Override
                    public void call(UserInfo result) {
                        // The loader is hidden here and again in onPostExecute; the second call
                        // comes after the profile is stored.
                        mView.hideLoading();
                        new LoginAsyncTask(result).execute();
                    }
                }, new ErrorCallback(mView.getContext())));
    }

    /**
     * A raw AsyncTask; as a non-static inner class it reads mView through the enclosing presenter.
     */
    private class LoginAsyncTask extends AsyncTask {
        UserInfo userInfo;

        public LoginAsyncTask(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            SpHelper spHelper = SpHelper.getInstance(mView.getContext());
            // The user id is stored under the key "orderCode", not "id"; anything reading these
            // values must use exactly these keys.
            spHelper.put("orderCode", userInfo.id);
            spHelper.put("loginName", userInfo.loginName);
            spHelper.put("loginPassword", userInfo.loginPassword);
            spHelper.put("mobilePhone", userInfo.mobilePhone);
            spHelper.put("memberType", userInfo.memberType);
            spHelper.put("corpType", userInfo.corpType);
            spHelper.put("createDate", userInfo.createDate);
            spHelper.put("updateDate", userInfo.updateDate);
            spHelper.put("isFreeze", userInfo.isFreeze);
            spHelper.put("isRecommend", userInfo.isRecommend);
            spHelper.put("salt", userInfo.salt);
            spHelper.put("token", userInfo.token);
            spHelper.put("freeze", userInfo.freeze);
            spHelper.put("enterprise", userInfo.enterprise);
            // Called only after every field is stored, so the refresh sees the complete profile.
            App.getInstance().refreshUserInfo();
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // onPostExecute runs on the main thread, which is why the view calls happen here and
            // not in doInBackground.
            mView.hideLoading();
            mView.onLoginSuccess();
        }
    }
}
