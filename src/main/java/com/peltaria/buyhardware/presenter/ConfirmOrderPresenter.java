package com.peltaria.buyhardware.presenter;

import b.c.b_2;
import b.d_2;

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

public class ConfirmOrderPresenter extends BasePresenter2<ConfirmOrderContract.View> implements ConfirmOrderContract.Presenter {
    private d_2<RootResult<ToPayInfo>> observable;

    public ConfirmOrderPresenter(ConfirmOrderContract.View mView) {
        super(mView);
    }

    @Override
    public void loadAddress() {
        mView.showEmpty();
        addSubscrebe(RetrofitHelper.get().getAddressList(null)
                .a(RxTransformers.applySchedulers())
                .a(RxTransformers.unwrapRootResult())
                .a(new b_2<AddressListEntity>() {
                    @Override
                    public void call(AddressListEntity addressListEntity) {
                        mView.showError();
                        mView.showAddressInfo(addressListEntity.adressList.get(0));
                    }
                }, new ErrorCallback(mView.getContext())));
    }

    @Override
    public void commit(ConfirmOrderParam param) {
        mView.showEmpty();
        addSubscrebe(RetrofitHelper.get().confirmOrder(param)
                .a(RxTransformers.applySchedulers())
                .a(RxTransformers.unwrapRootResult())
                .a(new b_2<OrderResult>() {
                    @Override
                    public void call(OrderResult orderResult) {
                        mView.showError();
                        mView.toPay(orderResult);
                    }
                }, new ErrorCallback(mView.getContext())));
    }
}
