/*
 * Declares the main screen pair: the presenter checks for an update and fetches categories, and
 * the view shows an update dialog built from an Updata result.
 */
package com.peltaria.buyhardware.presenter.contract;

import com.peltaria.buyhardware.base.BasePresenter;
import com.peltaria.buyhardware.base.BaseView;
import com.peltaria.buyhardware.model.bean.Updata;

public interface MainContract {

    interface View extends BaseView {
        void showUpdataDialog(Updata result);
    }
    interface Presenter extends BasePresenter<MainContract.View> {
        void checkUpdate();
        void getCategoryFromNet();
    }
}
