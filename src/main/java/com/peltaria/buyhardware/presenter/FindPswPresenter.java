package com.peltaria.buyhardware.presenter;

import b.c.b_2;

import com.peltaria.buyhardware.base.BasePresenter2;
import com.peltaria.buyhardware.model.http.ErrorCallback;
import com.peltaria.buyhardware.model.requestParam.FindPswParam;
import com.peltaria.buyhardware.model.requestParam.MessageCodeParam;
import com.peltaria.buyhardware.model.requestParam.PicCodeParam;
import com.peltaria.buyhardware.presenter.contract.FindPswConstract;
import com.peltaria.buyhardware.util.RxTransformers;

public class FindPswPresenter extends BasePresenter2<FindPswConstract.View> implements FindPswConstract.Presenter {
    public FindPswPresenter(FindPswConstract.View mView) {
        super(mView);
    }

    @Override
    public void getMsgCode(MessageCodeParam param) {
        addSubscrebe(mRetrofitHelper.getMobileCode(param)
                .a(RxTransformers.applySchedulers())
                .a(RxTransformers.unwrapRootResult())
                .a(new b_2<Object>() {
                    @Override
                    public void call(Object o) {
                        mView.hideLoading();
                        mView.onSendCodeSuccess();
                    }
                }, new ErrorCallback(mView.getContext())));

    }

    @Override
    public void checkPicCode(PicCodeParam params, String phoneNum) {
        mView.showLoading();
        addSubscrebe(mRetrofitHelper.checkPicCode(params)
                .a(RxTransformers.applySchedulers())
                .a(RxTransformers.unwrapRootResult())
                .a(new b_2<Object>() {
                    @Override
                    public void call(Object o) {
                        getMsgCode(new MessageCodeParam(phoneNum, "forgotPass", params.kaptcha));
                    }
                }, new ErrorCallback(mView.getContext())));
    }

    @Override
    public void commit(FindPswParam param) {
        mView.showLoading();
        addSubscrebe(mRetrofitHelper.forgetPsw(param)
                .a(RxTransformers.applySchedulers())
                .a(RxTransformers.unwrapRootResult())
                .a(new b_2<Object>() {
                    @Override
                    public void call(Object o) {
                        mView.hideLoading();
                        mView.onSuccess();
                    }
                }, new ErrorCallback(mView.getContext())));

    }
}
