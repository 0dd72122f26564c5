/*
 * Requests an Alipay signature string for a payment and hands it to the view's aliPay method.
 */
package com.peltaria.buyhardware.presenter;

import com.peltaria.buyhardware.base.BasePresenter2;
import com.peltaria.buyhardware.model.bean.AliPaySignStr;
import com.peltaria.buyhardware.model.http.ErrorCallback;
import com.peltaria.buyhardware.model.http.RetrofitHelper;
import com.peltaria.buyhardware.model.requestParam.AliPayParam;
import com.peltaria.buyhardware.presenter.contract.PayContract;
import com.peltaria.buyhardware.util.RxTransformers;

import rx.functions.Action1;

public class PayPresenter  extends BasePresenter2<PayContract.View>
        implements PayContract.Presenter {
    public PayPresenter(PayContract.View view) {
        super(view);
    }

    @Override
    public void getSign(AliPayParam param) {
        // showEmpty before the request and showError on success bracket the call on the view side.
        // Failures get only the default ErrorCallback handling.
        mView.showEmpty();
        addSubscrebe(RetrofitHelper.get().getSign(param)
            .compose(RxTransformers.applySchedulers())
            .compose(RxTransformers.unwrapRootResult())
            .subscribe(new Action1<AliPaySignStr>() {
                @Override
                public void call(AliPaySignStr aliPaySignStr) {
                    mView.showError();
                    // Only returnStr from the AliPaySignStr result is passed on.
                    mView.aliPay(aliPaySignStr.returnStr);
                }
            },new ErrorCallback(mView.getContext())));
    }
}
