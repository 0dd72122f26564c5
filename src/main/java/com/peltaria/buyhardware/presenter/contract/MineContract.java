/*
 * Declares a pair in which getInfo takes no arguments and the view shows an OrderNum result; the
 * presenter names BasePresenter by its full name.
 */
package com.peltaria.buyhardware.presenter.contract;

import com.peltaria.buyhardware.base.BasePresenter;
import com.peltaria.buyhardware.base.BaseView;
import com.peltaria.buyhardware.model.bean.OrderNum;

public interface MineContract {
    interface View extends BaseView{
        void showContent(OrderNum result);
    }
    interface Presenter extends com.peltaria.buyhardware.base.BasePresenter<View> {
        void getInfo();
    }
}
