/*
 * Declares the address-edit pair: the presenter edits, adds or deletes an address, and the view's
 * only callback is close.
 */
package com.peltaria.buyhardware.presenter.contract;

import com.peltaria.buyhardware.base.BasePresenter;
import com.peltaria.buyhardware.base.BaseView;
import com.peltaria.buyhardware.model.bean.Address;

public interface EditAddressConstract {
    interface View extends BaseView {
        void close();
    }

    interface Presenter extends BasePresenter<View> {
        void editAddress(Address param);

        void addAddress(Address param);
        /**
         * Deletion takes only the id string, while edit and add take a whole Address.
         */
        void deleteAddress(String addressId);
    }
}
