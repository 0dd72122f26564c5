/*
 * Drives registration in three steps: a picture captcha check, an SMS code request and account
 * creation. checkPicCode must succeed before it calls getMsgCode with the same captcha, so the two
 * steps form one chain that ends in onSendCodeSuccess. register stores the returned user's fields
 * in SpHelper on a background thread and refreshes the app's user info and token. It then reports
 * success on the main thread. Requests use mRetrofitHelper from the base class, and failures go to
 * ErrorCallback.
 */
package com.peltaria.buyhardware.presenter;

import com.peltaria.buyhardware.app.App;
import com.peltaria.buyhardware.base.BasePresenter2;
import com.peltaria.buyhardware.model.bean.UserInfo;
import com.peltaria.buyhardware.model.http.ErrorCallback;
import com.peltaria.buyhardware.model.http.RetrofitHelper;
import com.peltaria.buyhardware.model.requestParam.MessageCodeParam;
import com.peltaria.buyhardware.model.requestParam.PicCodeParam;
import com.peltaria.buyhardware.model.requestParam.RegisterParam;
import com.peltaria.buyhardware.presenter.contract.RegisterConstract;
import com.peltaria.buyhardware.util.RxTransformers;
import com.peltaria.library.executor.BackgroundExecutor;
import com.peltaria.library.executor.Task;
import com.peltaria.library.util.ObjectUtils;
import com.peltaria.library.util.SpHelper;

import rx.functions.Action1;

public class RegisterPresenter  extends BasePresenter2<RegisterConstract.View>
        implements RegisterConstract.Presenter {
    public RegisterPresenter(RegisterConstract.View view) {
        super(view);
    }

    @Override
    public void getMsgCode(MessageCodeParam param) {
        // This method does not show loading itself. When it is reached from checkPicCode, the
        // loading shown there is hidden here on success.
        addSubscrebe(mRetrofitHelper.getMobileCode(param)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapRootResult())
            .subscribe(new Action1<Object>() {
                @Override
                public void call(Object o) {
                    mView.hideLoading();
                    mView.onSendCodeSuccess();
                }
            }, new ErrorCallback(mView.getContext())));
    }

    @Override
    public void checkPicCode(final PicCodeParam params, final String phone) {
        mView.showLoading();
        addSubscrebe(mRetrofitHelper.checkPicCode(params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapRootResult())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Once the captcha passes, the SMS code request reuses the phone and the
                        // same kaptcha value, with the fixed string "register" as its second
                        // argument.
                        getMsgCode(new MessageCodeParam(phone, "register", params.kaptcha));
                    }
                }, new ErrorCallback(mView.getContext())));
    }

    @Override
    public void register(RegisterParam param) {
        mView.showLoading();
        addSubscrebe(mRetrofitHelper.register(param)
            .compose(RxTransformers.applySchedulers())
            .compose(RxTransformers.unwrapRootResult())
            .subscribe(new Action1<UserInfo>() {
                @Override
                public void call(final UserInfo userInfo) {
                    mView.hideLoading();
                    // A null user skips the whole block. Only the loading state is cleared and
                    // onSuccess is never called.
                    if (ObjectUtils.isNotNull(userInfo)) {
                        // The preference writes and the user-info refresh run on
                        // BackgroundExecutor, not in the Rx callback. Each field of the returned
                        // UserInfo gets its own key.
                        BackgroundExecutor.getInstance().execute(new Task() {
                            @Override
                            public void run() {
                                SpHelper sp = SpHelper.getInstance(mView.getContext());
                                sp.put("orderCode", userInfo.id);
                                sp.put("loginName", userInfo.loginName);
                                sp.put("loginPassword", userInfo.loginPassword);
                                sp.put("mobilePhone", userInfo.mobilePhone);
                                sp.put("memberType", userInfo.memberType);
                                sp.put("corpType", userInfo.corpType);
                                sp.put("createDate", userInfo.createDate);
                                sp.put("updateDate", userInfo.updateDate);
                                sp.put("isFreeze", userInfo.isFreeze);
                                sp.put("isRecommend", userInfo.isRecommend);
                                sp.put("salt", userInfo.salt);
                                sp.put("token", userInfo.token);
                                sp.put("freeze", userInfo.freeze);
                                sp.put("enterprise", userInfo.enterprise);
                                // The refresh and the token reset come after every put above, so
                                // they run only once the new user's values are stored.
                                App.getInstance().refreshUserInfo();
                                RetrofitHelper.resetToken();
                                // onSuccess is posted back to the main thread because the
                                // surrounding task runs on the background executor.
                                BackgroundExecutor.mainThread().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        mView.onSuccess();
                                    }
                                });
                            }
                        });
                    }
                }
            }, new ErrorCallback(mView.getContext())));
    }
}
