package com.peltaria.buyhardware.presenter;

import b.c.b_2;

import com.peltaria.buyhardware.base.BasePresenter2;
import com.peltaria.buyhardware.model.bean.AliPaySignStr;
import com.peltaria.buyhardware.model.http.ErrorCallback;
import com.peltaria.buyhardware.model.http.RetrofitHelper;
import com.peltaria.buyhardware.model.requestParam.AliPayParam;
import com.peltaria.buyhardware.presenter.contract.PayContract;
import com.peltaria.buyhardware.util.RxTransformers;

public class PayPresenter  extends BasePresenter2<PayContract.View>
        implements PayContract.Presenter {
    public PayPresenter(PayContract.View view) {
        super(view);
    }

    @Override
    public void getSign(AliPayParam param) {
        mView.showEmpty();
        addSubscrebe(RetrofitHelper.get().getSign(param)
            .a(RxTransformers.applySchedulers())
            .a(RxTransformers.unwrapRootResult())
            .a(new b_2<AliPaySignStr>() {
                @Override
                public void call(AliPaySignStr aliPaySignStr) {
                    mView.showError();
                    mView.aliPay(aliPaySignStr.returnStr);
                }
            },new ErrorCallback(mView.getContext())));
    }
}
