package com.peltaria.buyhardware.presenter.contract;

import com.peltaria.buyhardware.base.BasePresenter;
import com.peltaria.buyhardware.base.BaseView;
import com.peltaria.buyhardware.model.bean.Order;
import com.peltaria.buyhardware.model.requestParam.OrderOperationParam;

import java.util.List;

/**
 * Order list contract with filtering by state and paging.
 */
public interface OrderListContract {
    interface View extends BaseView{
        /**
         * The type is delivered with the first page so the view can drop a result for another type.
         */
        void showContent(int type, List<Order> item);
        void onError();
        /**
         * Appends a further page of orders.
         */
        void showMore(List<Order> item);
        //刷新数据
        void refreash();
        //局部刷新
        void notifyData(int position);
    }
    interface Presenter extends BasePresenter<OrderListContract.View>{
        /**
         * pageNum selects the page; the state value filters which orders are listed.
         */
        void getList(int state, int pageNum);
        /**
         * Position is passed so only the affected row is refreshed through notifyData.
         */
        void cancelOrder(OrderOperationParam param, int position);
        void confirmReceive(OrderOperationParam param);
        void cancelRefound(OrderOperationParam param);
    }
}
