/*
 * Loads the address list and runs delete and set-default requests for it. Each method starts its
 * request through RetrofitHelper.get(), applies RxTransformers.applySchedulers and
 * unwrapRootResult, and registers the subscription with addSubscrebe; results and loading states
 * are then passed back to the view. deleteAddress and setDefault both end with onSuccess, so the
 * view gets the same callback for either one.
 */
package com.peltaria.buyhardware.presenter;

import com.peltaria.buyhardware.base.BasePresenter2;
import com.peltaria.buyhardware.model.bean.AddressListEntity;
import com.peltaria.buyhardware.model.http.ErrorCallback;
import com.peltaria.buyhardware.model.http.RetrofitHelper;
import com.peltaria.buyhardware.model.requestParam.DeleteAddressParam;
import com.peltaria.buyhardware.presenter.contract.AddressManagementContract;
import com.peltaria.buyhardware.util.RxTransformers;

import rx.functions.Action1;

public class AddressManagementPresenter extends BasePresenter2<AddressManagementContract.View>
        implements AddressManagementContract.Presenter{


    public AddressManagementPresenter(AddressManagementContract.View view) {
        super(view);
    }

    /**
     * Shows the server's adressList on success. A network failure also calls onNetError, while
     * every other error gets only ErrorCallback's default handling.
     */
    @Override
    public void getAddressList() {
        mView.showEmpty();
        addSubscrebe(RetrofitHelper.get().getAddressList(null)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.<AddressListEntity>unwrapRootResult())
                .subscribe(new Action1<AddressListEntity>(){

                    @Override public void call(AddressListEntity data) {
                        mView.showError();
                        mView.hideLoading();
                        mView.showList(data.adressList);
                    }
                }, new ErrorCallback(mView.getContext()){

                    @Override
                    protected void netError() {
                        super.netError();
                        mView.onNetError();
                    }
                }));
    }

    @Override
    public void deleteAddress(DeleteAddressParam param) {
        mView.showLoading();
        addSubscrebe(RetrofitHelper.get().deleteAddress(param)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapRootResult())
                .subscribe(new Action1<Object>(){

                    @Override public void call(Object o) {
                        mView.hideLoading();
                        mView.onSuccess();
                    }
                }, new ErrorCallback(mView.getContext())));

    }

    /**
     * Reuses DeleteAddressParam as the request body, so the set-default request carries only the
     * address id.
     */
    @Override
    public void setDefault(DeleteAddressParam param) {
        mView.showLoading();
        addSubscrebe(RetrofitHelper.get().setDefaultAddress(param)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapRootResult())
                .subscribe(new Action1<Object>(){

                    @Override public void call(Object o) {
                        mView.hideLoading();
                        mView.onSuccess();
                    }
                }, new ErrorCallback(mView.getContext())));
    }


}
