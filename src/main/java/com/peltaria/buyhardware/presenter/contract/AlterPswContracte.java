/*
 * Declares a password-change pair: the presenter takes a ModifyPswParam and the view has a single
 * success callback, onSeccess.
 */
package com.peltaria.buyhardware.presenter.contract;

import com.peltaria.buyhardware.base.BasePresenter;
import com.peltaria.buyhardware.base.BaseView;
import com.peltaria.buyhardware.model.requestParam.ModifyPswParam;

public interface AlterPswContracte {
    interface View extends BaseView{
        void onSeccess();
    }
    interface Presenter extends BasePresenter<AlterPswContracte.View>{
        void modifyPsw(ModifyPswParam param);
    }
}
