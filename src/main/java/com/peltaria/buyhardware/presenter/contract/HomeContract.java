/*
 * Declares the home screen pair: getData takes no arguments, and the view shows a list of HomeBean
 * items or reports a network error.
 */
package com.peltaria.buyhardware.presenter.contract;

import com.peltaria.buyhardware.base.BasePresenter;
import com.peltaria.buyhardware.base.BaseView;
import com.peltaria.buyhardware.model.bean.HomeBean;

import java.util.List;

public interface HomeContract {
    interface View extends BaseView {
        void onNetworkError();
        void showContent(List<HomeBean> item);
    }
    interface Presenter extends BasePresenter<HomeContract.View> {
        void getData();
    }
}
