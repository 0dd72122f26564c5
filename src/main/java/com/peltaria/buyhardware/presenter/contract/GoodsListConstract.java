/*
 * Declares the goods-list pair: the presenter fetches goods by category id, sort code, attribute
 * values and page, with a flag for showing loading, and the view shows a first list, more goods or
 * an error.
 */
package com.peltaria.buyhardware.presenter.contract;

import com.peltaria.buyhardware.base.BasePresenter;
import com.peltaria.buyhardware.base.BaseView;
import com.peltaria.buyhardware.model.bean.GoodsListResult;

public interface GoodsListConstract {
    interface View extends BaseView {
        void onError();
        void showGoodsList(GoodsListResult result);
        void showMoreGoods(GoodsListResult result);
    }

    interface Presenter extends BasePresenter<GoodsListConstract.View> {
        /**
         * pageNum picks which callback receives the result, showGoodsList or showMoreGoods.
         */
        void getGoodsList(long categoryId, int sortCode, String attrValues, int pageNum, boolean showLoading);
    }
}
