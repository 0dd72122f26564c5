/*
 * Runs the forgotten-password flow in three steps: verify a picture captcha, request an SMS code
 * for the phone, then submit the reset. checkPicCode chains into getMsgCode only after the captcha
 * passes, reusing the captcha answer in the SMS request with the purpose string "forgotPass".
 * commit sends the final FindPswParam. All requests use mRetrofitHelper from BasePresenter2 with
 * the usual scheduler and unwrap transformers.
 */
package com.peltaria.buyhardware.presenter;

import com.peltaria.buyhardware.base.BasePresenter2;
import com.peltaria.buyhardware.model.http.ErrorCallback;
import com.peltaria.buyhardware.model.requestParam.FindPswParam;
import com.peltaria.buyhardware.model.requestParam.MessageCodeParam;
import com.peltaria.buyhardware.model.requestParam.PicCodeParam;
import com.peltaria.buyhardware.presenter.contract.FindPswConstract;
import com.peltaria.buyhardware.util.RxTransformers;

import rx.functions.Action1;

public class FindPswPresenter extends BasePresenter2<FindPswConstract.View> implements FindPswConstract.Presenter {
    public FindPswPresenter(FindPswConstract.View mView) {
        super(mView);
    }

    @Override
    public void getMsgCode(MessageCodeParam param) {
        addSubscrebe(mRetrofitHelper.getMobileCode(param)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapRootResult())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // getMsgCode never shows a loader itself; this hideLoading closes the one
                        // opened by checkPicCode.
                        mView.hideLoading();
                        mView.onSendCodeSuccess();
                    }
                }, new ErrorCallback(mView.getContext())));

    }

    @Override
    public void checkPicCode(PicCodeParam params, String phoneNum) {
        mView.showLoading();
        addSubscrebe(mRetrofitHelper.checkPicCode(params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapRootResult())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // The SMS code is requested only after the captcha succeeds, so a wrong
                        // captcha ends the flow in ErrorCallback. params.kaptcha is passed along
                        // so the SMS request carries the same captcha answer.
                        getMsgCode(new MessageCodeParam(phoneNum, "forgotPass", params.kaptcha));
                    }
                }, new ErrorCallback(mView.getContext())));
    }

    @Override
    public void commit(FindPswParam param) {
        mView.showLoading();
        addSubscrebe(mRetrofitHelper.forgetPsw(param)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapRootResult())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Success hides the loader and hands control to the view to finish the
                        // reset.
                        mView.hideLoading();
                        mView.onSuccess();
                    }
                }, new ErrorCallback(mView.getContext())));

    }
}
