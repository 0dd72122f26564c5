/*
 * Fetches one page of goods for a category, filtered by attribute values and ordered by a sort
 * code, and routes it to the view. Page 1 replaces the list through showGoodsList, while any other
 * page number appends through showMoreGoods. Both error kinds run the default ErrorCallback
 * handling and then call onError.
 */
package com.peltaria.buyhardware.presenter;

import com.peltaria.buyhardware.base.BasePresenter2;
import com.peltaria.buyhardware.model.bean.GoodsListResult;
import com.peltaria.buyhardware.model.http.ErrorCallback;
import com.peltaria.buyhardware.model.http.RetrofitHelper;
import com.peltaria.buyhardware.model.requestParam.GoodsListParam;
import com.peltaria.buyhardware.presenter.contract.GoodsListConstract;
import com.peltaria.buyhardware.util.RxTransformers;

import rx.functions.Action1;

public class GoodsListPresenter extends BasePresenter2<GoodsListConstract.View> implements GoodsListConstract.Presenter {
    public GoodsListPresenter(GoodsListConstract.View mView) {
        super(mView);
    }

    @Override
    public void getGoodsList(final long categoryId,final int sortCode, final String attrValues, final int pageNum, boolean showLoading) {
        // The view is put into its empty state on every call, before the request parameters are
        // built.
        mView.showEmpty();
        GoodsListParam goodsListParam = new GoodsListParam();
        goodsListParam.attrValues = attrValues;
        goodsListParam.categoryId = categoryId;
        goodsListParam.pageNum = pageNum;
        // Page size is fixed at 16 whatever the caller asks for.
        goodsListParam.pageSize = 16;
        goodsListParam.sortCode = sortCode;
        addSubscrebe(RetrofitHelper.get().getGoodsList(goodsListParam)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapRootResult())
                .subscribe(new Action1<GoodsListResult>() {
                    @Override
                    public void call(GoodsListResult result) {
                       mView.showError();
                       mView.hideLoading();
                        // pageNum is final so the callback can read it. A value of 1 replaces the
                        // content, and any other value, such as 2 or 3, appends to it.
                        if (pageNum == 1){
                            mView.showGoodsList(result);
                        }else{
                            mView.showMoreGoods(result);
                        }
                    }
                }, new ErrorCallback(mView.getContext()){
                    @Override
                    protected void errorMsg(String msg) {
                        super.errorMsg(msg);
                        mView.onError();
                    }

                    @Override
                    protected void netError() {
                        super.netError();
                        mView.onError();
                    }
                }));
    }
}
