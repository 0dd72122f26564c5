package com.peltaria.buyhardware.presenter;

import b.c.b_2;

import com.peltaria.buyhardware.base.BasePresenter2;
import com.peltaria.buyhardware.model.bean.OrderDetail;
import com.peltaria.buyhardware.model.http.ErrorCallback;
import com.peltaria.buyhardware.model.http.RetrofitHelper;
import com.peltaria.buyhardware.model.requestParam.OrderDetailParam;
import com.peltaria.buyhardware.model.requestParam.OrderOperationParam;
import com.peltaria.buyhardware.presenter.contract.OrderDetailContract;
import com.peltaria.buyhardware.util.RxTransformers;

public class OrderDetailPresenter  extends BasePresenter2<OrderDetailContract.View>
        implements OrderDetailContract.Presenter {

    public static final  int  SHOP = 0;
    public static final  int  GOODS = 1;

    public OrderDetailPresenter(OrderDetailContract.View view) {
        super(view);
    }


    @Override
    public void getDate(String  orderCode) {

        OrderDetailParam   param = new OrderDetailParam();
        param.orderCode = orderCode;

        addSubscrebe(RetrofitHelper.get().getOrderDetail(param)
                .a(RxTransformers.applySchedulers())
                .a(RxTransformers.unwrapRootResult())
                .a(new b_2<OrderDetail>() {
                    @Override
                    public void call(OrderDetail orderDetails) {

                        mView.showContent(orderDetails);
                        mView.hideLoading();
                    }
                }, new ErrorCallback(mView.getContext()) {
                    @Override
                    protected void netError() {
                        super.netError();
                        mView.onNetError();
                    }
                }));
    }

    @Override
    public void cancelOrder(OrderOperationParam param) {
        mView.showLoading();
        addSubscrebe(RetrofitHelper.get().cancelOrder(param)
                .a(RxTransformers.applySchedulers())
                .a(RxTransformers.unwrapRootResult())
                .a(new b_2<Object>() {
                    @Override
                    public void call(Object o) {
                        mView.hideLoading();
                        mView.close();
                    }
                }, new ErrorCallback(mView.getContext())));
    }

    @Override
    public void confirmReceive(OrderOperationParam param) {
        mView.showLoading();
        addSubscrebe(RetrofitHelper.get().confirmReceive(param)
                .a(RxTransformers.applySchedulers())
                .a(RxTransformers.unwrapRootResult())
                .a(new b_2<Object>() {
                    @Override
                    public void call(Object o) {
                        mView.reload();
                    }
                }, new ErrorCallback(mView.getContext())));
    }
}
