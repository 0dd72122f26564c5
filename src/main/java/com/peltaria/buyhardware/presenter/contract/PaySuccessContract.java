/*
 * Declares an empty View and Presenter pair, so only what BaseView and BasePresenter declare
 * applies.
 */
package com.peltaria.buyhardware.presenter.contract;

import com.peltaria.buyhardware.base.BasePresenter;
import com.peltaria.buyhardware.base.BaseView;

public interface PaySuccessContract {
    interface Presenter extends BasePresenter<View>{
    }
    interface View extends BaseView{
    }
}
