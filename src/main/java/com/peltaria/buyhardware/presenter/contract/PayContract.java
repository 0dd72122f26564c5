/*
 * Declares the payment pair: getSign takes an AliPayParam, and the view's aliPay receives the sign
 * as a String.
 */
package com.peltaria.buyhardware.presenter.contract;

import com.peltaria.buyhardware.base.BasePresenter;
import com.peltaria.buyhardware.base.BaseView;
import com.peltaria.buyhardware.model.requestParam.AliPayParam;

public interface PayContract {
    interface Presenter extends BasePresenter<View>{
        void getSign(AliPayParam param);
    }
    interface View extends BaseView{
        void aliPay(String signStr);
    }
}
