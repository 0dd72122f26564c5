/*
 * Drives the order-confirmation screen with two network calls: loading the address list to prefill
 * a delivery address, and submitting the order to get what the view needs for payment. Each
 * request goes through RetrofitHelper, then applySchedulers, then unwrapRootResult to strip the
 * RootResult wrapper, and is registered with addSubscrebe from BasePresenter2. Failures go to an
 * ErrorCallback built from the view's context.
 */
package com.peltaria.buyhardware.presenter;

import com.peltaria.buyhardware.base.BasePresenter2;
import com.peltaria.buyhardware.model.bean.AddressListEntity;
import com.peltaria.buyhardware.model.bean.OrderResult;
import com.peltaria.buyhardware.model.bean.RootResult;
import com.peltaria.buyhardware.model.bean.ToPayInfo;
import com.peltaria.buyhardware.model.http.ErrorCallback;
import com.peltaria.buyhardware.model.http.RetrofitHelper;
import com.peltaria.buyhardware.model.requestParam.ConfirmOrderParam;
import com.peltaria.buyhardware.presenter.contract.ConfirmOrderContract;
import com.peltaria.buyhardware.util.RxTransformers;

import rx.Observable;
import rx.functions.Action1;

public class ConfirmOrderPresenter extends BasePresenter2<ConfirmOrderContract.View> implements ConfirmOrderContract.Presenter {
    private Observable<RootResult<ToPayInfo>> observable;

    public ConfirmOrderPresenter(ConfirmOrderContract.View mView) {
        super(mView);
    }

    @Override
    public void loadAddress() {
        // Each request here calls showEmpty before it starts and showError once a result arrives;
        // the failure path uses only ErrorCallback, so showError is not called when the request
        // fails.
        mView.showEmpty();
        addSubscrebe(RetrofitHelper.get().getAddressList(null)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapRootResult())
                .subscribe(new Action1<AddressListEntity>() {
                    @Override
                    public void call(AddressListEntity addressListEntity) {
                        mView.showError();
                        // Only the first address in the list is shown; an empty list leaves the
                        // view's address as it was.
                        if (!addressListEntity.adressList.isEmpty())
                            mView.showAddressInfo(addressListEntity.adressList.get(0));
                    }
                }, new ErrorCallback(mView.getContext())));
    }

    @Override
    public void commit(ConfirmOrderParam param) {
        mView.showEmpty();
        addSubscrebe(RetrofitHelper.get().confirmOrder(param)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapRootResult())
                .subscribe(new Action1<OrderResult>() {
                    @Override
                    public void call(OrderResult orderResult) {
                        mView.showError();
                        // The parsed OrderResult goes straight to the view to start payment; the
                        // presenter keeps none of it.
                        mView.toPay(orderResult);
                    }
                }, new ErrorCallback(mView.getContext())));
    }
}
