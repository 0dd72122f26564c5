/*
 * Saves, creates and deletes delivery addresses for the address-editing screen. editAddress and
 * addAddress copy the fields of an Address into an EditAddressParam and send it, while
 * deleteAddress sends only the id wrapped in a DeleteAddressParam. Every call follows the same
 * pipeline of applySchedulers, unwrapRootResult and addSubscrebe. Each ignores the response body
 * and closes the view on success; failures are reported through ErrorCallback and leave the view
 * open.
 */
package com.peltaria.buyhardware.presenter;

import com.peltaria.buyhardware.base.BasePresenter2;
import com.peltaria.buyhardware.model.bean.Address;
import com.peltaria.buyhardware.model.http.ErrorCallback;
import com.peltaria.buyhardware.model.http.RetrofitHelper;
import com.peltaria.buyhardware.model.requestParam.DeleteAddressParam;
import com.peltaria.buyhardware.model.requestParam.EditAddressParam;
import com.peltaria.buyhardware.presenter.contract.EditAddressConstract;
import com.peltaria.buyhardware.util.RxTransformers;

import rx.functions.Action1;

public class EditAddressPresenter extends BasePresenter2<EditAddressConstract.View> implements EditAddressConstract.Presenter {
    public EditAddressPresenter(EditAddressConstract.View mView) {
        super(mView);
    }

    @Override
    public void editAddress(Address address) {
        // The id is copied only here, which tells the server which address to update; addAddress
        // leaves it unset so a new address is created.
        EditAddressParam param = new EditAddressParam();
        param.id = address.id;
        param.cityName = address.cityName;
        param.provinceName = address.provinceName;
        param.districtName = address.districtName;
        param.detailAddress = address.detailAddress;
        param.receiver = address.receiver;
        param.mobilePhone = address.mobilePhone;
        param.isDefault = address.isDefault;

        addSubscrebe(RetrofitHelper.get().editAddress(param)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapRootResult())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // The response payload is not read; success alone closes the screen.
                        mView.close();
                    }
                }, new ErrorCallback(mView.getContext())));
    }

    @Override
    public void addAddress(Address address) {
        // Unlike editAddress, add and delete put the view into its empty state before sending.
        mView.showEmpty();
        EditAddressParam param = new EditAddressParam();
        param.cityName = address.cityName;
        param.provinceName = address.provinceName;
        param.districtName = address.districtName;
        param.detailAddress = address.detailAddress;
        param.receiver = address.receiver;
        param.mobilePhone = address.mobilePhone;
        param.isDefault = address.isDefault;

        addSubscrebe(RetrofitHelper.get().addAddress(param)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapRootResult())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        mView.close();
                    }
                }, new ErrorCallback(mView.getContext())));
    }

    @Override
    public void deleteAddress(String id) {
        mView.showEmpty();
        // Only the id string is sent for deletion; no other address field is needed.
        addSubscrebe(RetrofitHelper.get().deleteAddress(new DeleteAddressParam(id))
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapRootResult())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        mView.close();
                    }
                }, new ErrorCallback(mView.getContext())));
    }
}
