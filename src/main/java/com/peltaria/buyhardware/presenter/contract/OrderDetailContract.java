package com.peltaria.buyhardware.presenter.contract;

import com.peltaria.buyhardware.base.BasePresenter;
import com.peltaria.buyhardware.base.BaseView;
import com.peltaria.buyhardware.model.bean.OrderDetail;
import com.peltaria.buyhardware.model.requestParam.OrderOperationParam;

/**
 * Order detail contract; the presenter loads one order and can cancel it or confirm receipt.
 */
public interface OrderDetailContract {
    interface View extends BaseView{
        void showContent(OrderDetail result);
        void onNetError();
        /**
         * Asks the view to load the order again.
         */
        void reload();

        //关闭该页面
        void close();
    }
    interface Presenter extends com.peltaria.buyhardware.base.BasePresenter<View> {
        /**
         * Takes the order code as a string, while the operations below wrap it in a parameter
         * object.
         */
        void getDate(String orderCode);
        void cancelOrder(OrderOperationParam param);
        void confirmReceive(OrderOperationParam param);
    }
}
