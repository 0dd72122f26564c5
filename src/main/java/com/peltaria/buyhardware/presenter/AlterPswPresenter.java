/*
 * Sends a password change. modifyPsw shows loading and posts the old and new passwords through
 * RetrofitHelper; on success it hides loading and calls onSeccess.
 */
package com.peltaria.buyhardware.presenter;

import com.peltaria.buyhardware.base.BasePresenter2;
import com.peltaria.buyhardware.model.http.ErrorCallback;
import com.peltaria.buyhardware.model.http.RetrofitHelper;
import com.peltaria.buyhardware.model.requestParam.ModifyPswParam;
import com.peltaria.buyhardware.presenter.contract.AlterPswContracte;
import com.peltaria.buyhardware.util.RxTransformers;

import rx.functions.Action1;

public class AlterPswPresenter extends BasePresenter2<AlterPswContracte.View> implements
        AlterPswContracte.Presenter {

    public AlterPswPresenter(AlterPswContracte.View view) {
        super(view);
    }

    /**
     * Only the success path calls hideLoading and onSeccess. Errors are left to ErrorCallback's
     * default handling.
     */
    @Override
    public void modifyPsw(ModifyPswParam param) {
        mView.showLoading();
        addSubscrebe(RetrofitHelper.get().modifyPsw(param)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapRootResult())
                .subscribe(new Action1<Object>(){

                    @Override public void call(Object o) {
                        mView.hideLoading();
                        mView.onSeccess();
                    }
                }, new ErrorCallback(mView.getContext())));

    }
}
