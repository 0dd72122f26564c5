/*
 * Declares the login pair, whose presenter interface is named Persenter: toLogin takes an
 * AccountParam and the view has one success callback.
 */
package com.peltaria.buyhardware.presenter.contract;

import com.peltaria.buyhardware.base.BasePresenter;
import com.peltaria.buyhardware.base.BaseView;
import com.peltaria.buyhardware.model.requestParam.AccountParam;

public interface LoginConstract {
    interface View extends BaseView{
        void onLoginSuccess();
    }
    interface Persenter extends BasePresenter<View>{
        void toLogin(AccountParam account);
    }
}
