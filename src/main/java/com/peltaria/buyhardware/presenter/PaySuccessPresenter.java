/*
 * Presenter for the payment success screen. It only binds the view through BasePresenter2 and
 * sends no requests of its own.
 */
package com.peltaria.buyhardware.presenter;

import com.peltaria.buyhardware.base.BasePresenter2;
import com.peltaria.buyhardware.presenter.contract.PaySuccessContract;

public class PaySuccessPresenter  extends BasePresenter2<PaySuccessContract.View>
        implements PaySuccessContract.Presenter {
    public PaySuccessPresenter(PaySuccessContract.View view) {
        super(view);
    }
}
