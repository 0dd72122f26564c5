/*
 * Declares the View and Presenter pair for managing addresses: the presenter lists addresses,
 * deletes one or sets one as default, and the view shows a list, reports a network error or
 * reports success.
 */
package com.peltaria.buyhardware.presenter.contract;

import com.peltaria.buyhardware.base.BasePresenter;
import com.peltaria.buyhardware.base.BaseView;
import com.peltaria.buyhardware.model.bean.Address;
import com.peltaria.buyhardware.model.requestParam.DeleteAddressParam;

import java.util.ArrayList;

public interface AddressManagementContract {
    interface View extends BaseView{
        void showList(ArrayList<Address> result);
        void onNetError();
        void onSuccess();
    }
    interface Presenter extends BasePresenter<View> {
        void getAddressList();
        void deleteAddress(DeleteAddressParam addressId);
        /**
         * Takes the same DeleteAddressParam type as deleteAddress.
         */
        void setDefault(DeleteAddressParam addressId);
    }
}
