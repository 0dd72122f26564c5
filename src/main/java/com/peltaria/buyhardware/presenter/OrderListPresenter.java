/*
 * Fetches pages of orders, optionally filtered by status, and sends cancel, confirm-receipt and
 * cancel-refund requests for single orders. Every request passes through the same two
 * RxTransformers steps and is registered with addSubscrebe, and the unwrapped result goes to
 * mView. On success, each of the three order actions tells the view to refresh and posts an
 * OrderRefreshEvent on RxBus, so other RxBus subscribers can react. Paging follows the caller's
 * pageNum: page 1 replaces the list and later pages append to it.
 */
package com.peltaria.buyhardware.presenter;

import com.peltaria.buyhardware.base.BasePresenter2;
import com.peltaria.buyhardware.model.bean.OrderListEntity;
import com.peltaria.buyhardware.model.bean.OrderRefreshEvent;
import com.peltaria.buyhardware.model.http.ErrorCallback;
import com.peltaria.buyhardware.model.http.RetrofitHelper;
import com.peltaria.buyhardware.model.requestParam.OrderListParam;
import com.peltaria.buyhardware.model.requestParam.OrderOperationParam;
import com.peltaria.buyhardware.presenter.contract.OrderListContract;
import com.peltaria.buyhardware.util.RxBus;
import com.peltaria.buyhardware.util.RxTransformers;

import rx.functions.Action1;

public class OrderListPresenter extends BasePresenter2<OrderListContract.View>
        implements OrderListContract.Presenter {

    /**
     * Last status filter passed to getList; it is overwritten on each call.
     */
    private  int   type;

    public OrderListPresenter(OrderListContract.View view) {
        super(view);
    }

    @Override
    public void getList(final int  type,final  int  pageNum) {
        this.type = type;
        // The view's showEmpty is called before each request and showError after it ends, on
        // success and on failure alike. The view decides what those calls display.
        mView.showEmpty();

        OrderListParam  param = new OrderListParam();
        // Status 0 sends no filter (null). Any other value is sent as its decimal string, so type
        // 3 becomes "3".
        param.orderStatus = type == 0 ? null : "" + type;
        param.pageNum = pageNum;
        // Page size is fixed at 16 items per request.
        param.pageSize = 16;

        addSubscrebe(RetrofitHelper.get().getOrderList(param)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapRootResult())
                .subscribe(new Action1<OrderListEntity>() {
                    @Override
                    public void call(OrderListEntity   entity) {
                        mView.showError();
                        mView.hideLoading();
                        // pageNum 1 replaces the list and passes the type along with the entries.
                        // Any other page number appends them through showMore.
                        if (pageNum == 1)
                            mView.showContent(type, entity.ordersList);
                        else
                            mView.showMore(entity.ordersList);
                    }
                }, new ErrorCallback(mView.getContext()){
                    @Override
                    protected void errorMsg(String msg) {
                        super.errorMsg(msg);
                        mView.onError();
                        mView.showError();
                        mView.hideLoading();
                    }

                    @Override
                    protected void netError() {
                        super.netError();
                        mView.onError();
                        mView.showError();
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    public void cancelOrder(OrderOperationParam param,final  int  position) {
        mView.showEmpty();
        addSubscrebe(RetrofitHelper.get().cancelOrder(param)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapRootResult())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // On success the list refreshes itself, and the RxBus event lets any other
                        // OrderRefreshEvent subscriber reload too.
                        mView.showError();
                        mView.refreash();
                        RxBus.getInstance().post(new OrderRefreshEvent());
                    }
                }, new ErrorCallback(mView.getContext())));
    }

    @Override
    public void confirmReceive(OrderOperationParam param) {
        mView.showEmpty();
        addSubscrebe(RetrofitHelper.get().confirmReceive(param)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapRootResult())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        mView.showError();
                        mView.refreash();
                        RxBus.getInstance().post(new OrderRefreshEvent());
                    }
                }, new ErrorCallback(mView.getContext())));
    }

    @Override
    public void cancelRefound(OrderOperationParam param) {
        mView.showEmpty();
        addSubscrebe(RetrofitHelper.get().cancelRefound(param)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapRootResult())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        mView.showError();
                        mView.refreash();
                        RxBus.getInstance().post(new OrderRefreshEvent());
                    }
                }, new ErrorCallback(mView.getContext())));
    }
}
