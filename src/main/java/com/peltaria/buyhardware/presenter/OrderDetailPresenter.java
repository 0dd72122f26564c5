/*
 * Loads one order's details and runs the cancel and confirm-receipt actions for the order detail
 * screen. Each method builds a request and passes the Retrofit observable through
 * RxTransformers.applySchedulers and unwrapRootResult. It then hands the subscription to
 * addSubscrebe from BasePresenter2. Results go to the view held in mView, and failures go to an
 * ErrorCallback built from the view's context.
 */
package com.peltaria.buyhardware.presenter;

import com.peltaria.buyhardware.base.BasePresenter2;
import com.peltaria.buyhardware.model.bean.OrderDetail;
import com.peltaria.buyhardware.model.http.ErrorCallback;
import com.peltaria.buyhardware.model.http.RetrofitHelper;
import com.peltaria.buyhardware.model.requestParam.OrderDetailParam;
import com.peltaria.buyhardware.model.requestParam.OrderOperationParam;
import com.peltaria.buyhardware.presenter.contract.OrderDetailContract;
import com.peltaria.buyhardware.util.RxTransformers;

import rx.functions.Action1;

public class OrderDetailPresenter  extends BasePresenter2<OrderDetailContract.View>
        implements OrderDetailContract.Presenter {

    public static final  int  SHOP = 0;
    public static final  int  GOODS = 1;

    public OrderDetailPresenter(OrderDetailContract.View view) {
        super(view);
    }


    @Override
    public void getDate(String  orderCode) {

        // The request carries only the order code passed in by the caller.
        OrderDetailParam   param = new OrderDetailParam();
        param.orderCode = orderCode;

        addSubscrebe(RetrofitHelper.get().getOrderDetail(param)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapRootResult())
                .subscribe(new Action1<OrderDetail>() {
                    @Override
                    public void call(OrderDetail orderDetails) {

                        // getDate never calls showLoading itself, but the success path still hides
                        // the loading state after showing the content.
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
        // Loading is shown before the request. On success it is hidden and the screen is closed
        // through mView.close().
        mView.showLoading();
        addSubscrebe(RetrofitHelper.get().cancelOrder(param)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapRootResult())
                .subscribe(new Action1<Object>() {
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
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapRootResult())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // After receipt is confirmed, the view's reload is called instead of
                        // changing the shown order here.
                        mView.reload();
                    }
                }, new ErrorCallback(mView.getContext())));
    }
}
