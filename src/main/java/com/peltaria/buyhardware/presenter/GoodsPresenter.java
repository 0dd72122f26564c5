/*
 * Adds goods to the shopping cart and reports the added quantity back to the view, showing a
 * loader while the request runs.
 */
package com.peltaria.buyhardware.presenter;

import com.peltaria.buyhardware.base.BasePresenter2;
import com.peltaria.buyhardware.model.http.ErrorCallback;
import com.peltaria.buyhardware.model.http.RetrofitHelper;
import com.peltaria.buyhardware.model.requestParam.AddCartParam;
import com.peltaria.buyhardware.presenter.contract.GoodsContract;
import com.peltaria.buyhardware.util.RxTransformers;

import rx.functions.Action1;

public class GoodsPresenter extends BasePresenter2<GoodsContract.View> implements GoodsContract.Presenter {
    public GoodsPresenter(GoodsContract.View mView) {
        super(mView);
    }

    @Override
    public void addCart(final AddCartParam param) {
        mView.showLoading();
        addSubscrebe(RetrofitHelper.get().addCart(param)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapRootResult())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        mView.hideLoading();
                        // The reported count is the number field of the first dataList entry,
                        // parsed from a string; other entries are ignored. An empty list or a
                        // non-numeric number throws here.
                        mView.addCartSuccess(Integer.parseInt(param.dataList.get(0).number));
                    }
                }, new ErrorCallback(mView.getContext())));
    }
}
