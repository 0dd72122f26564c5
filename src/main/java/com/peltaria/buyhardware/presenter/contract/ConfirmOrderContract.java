/*
 * Declares the order-confirmation pair: the presenter loads an address and commits a
 * ConfirmOrderParam, and the view shows an Address and receives the OrderResult in toPay.
 */
package com.peltaria.buyhardware.presenter.contract;

import com.peltaria.buyhardware.base.BasePresenter;
import com.peltaria.buyhardware.base.BaseView;
import com.peltaria.buyhardware.model.bean.Address;
import com.peltaria.buyhardware.model.bean.OrderResult;
import com.peltaria.buyhardware.model.requestParam.ConfirmOrderParam;

public interface ConfirmOrderContract {
    interface Presenter extends BasePresenter<View>{
        void loadAddress();
        void commit(ConfirmOrderParam param);
    }
    interface View extends BaseView{
        void showAddressInfo(Address address);
        void toPay(OrderResult orderResult);
    }
}
