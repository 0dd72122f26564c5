/*
 * Runs paged keyword searches for goods and sends the results to the search view: page 1 starts a
 * new list and later pages append to it. Each call builds a fresh SearchParam, keeps it in a field
 * and sends it through the shared RxTransformers pipeline.
 */
package com.peltaria.buyhardware.presenter;

import com.peltaria.buyhardware.base.BasePresenter2;
import com.peltaria.buyhardware.model.bean.SearchGoodsResult;
import com.peltaria.buyhardware.model.http.ErrorCallback;
import com.peltaria.buyhardware.model.http.RetrofitHelper;
import com.peltaria.buyhardware.model.requestParam.SearchParam;
import com.peltaria.buyhardware.presenter.contract.SearchContract;
import com.peltaria.buyhardware.util.RxTransformers;

import rx.functions.Action1;

public class SearchPresenter  extends BasePresenter2<SearchContract.View>
        implements SearchContract.Presenter {

    /**
     * Replaced on every searchGoods call, so it holds the most recent request.
     */
    private SearchParam param;


    public SearchPresenter(SearchContract.View view) {
        super(view);
    }

    @Override
    public void searchGoods(String keyword , String sortCode ,final  int  pageNum) {
        mView.showEmpty();
        param  = new SearchParam();
        param.keyWord = keyword;
        param.pageNum = pageNum;
        param.pageSize = 16;
        // searchType is always "1" here, and the page size is fixed at 16, as in the order list.
        param.searchType = "1";
        param.sortCode = sortCode;
        addSubscrebe(RetrofitHelper.get().searchGoods(param)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapRootResult())
                .subscribe(new Action1<SearchGoodsResult>() {
                    @Override
                    public void call(SearchGoodsResult result) {
                        mView.showError();
                        mView.hideLoading();
                        // pageNum 1 hands the result to showGoodsList; any other page goes to
                        // showMoreGoods.
                        if (pageNum == 1)
                            mView.showGoodsList(result);
                        else
                            mView.showMoreGoods(result);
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
