/*
 * Loads the order counts for the profile screen and hands the OrderNum straight to the view.
 * Failures are reported only through ErrorCallback, and no loading or empty state is changed.
 */
package com.peltaria.buyhardware.presenter;

import com.peltaria.buyhardware.base.BasePresenter2;
import com.peltaria.buyhardware.model.bean.OrderNum;
import com.peltaria.buyhardware.model.http.ErrorCallback;
import com.peltaria.buyhardware.model.http.RetrofitHelper;
import com.peltaria.buyhardware.presenter.contract.MineContract;
import com.peltaria.buyhardware.util.RxTransformers;

import rx.functions.Action1;

public class MinePresenter extends BasePresenter2<MineContract.View> implements MineContract.Presenter {
    public MinePresenter(MineContract.View mView) {
        super(mView);
    }

    @Override
    public void getInfo() {
        // No request body is sent (null is passed), unlike the calls that build a parameter
        // object.
        addSubscrebe(RetrofitHelper.get().getOrderNum(null)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapRootResult())
                .subscribe(new Action1<OrderNum>() {
                    @Override
                    public void call(OrderNum orderNum) {
                        mView.showContent(orderNum);
                    }
                }, new ErrorCallback(mView.getContext())));
    }
}
