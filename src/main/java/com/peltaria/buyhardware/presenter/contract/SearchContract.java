/*
 * Declares the search pair: searchGoods takes a keyword, a sort string and a page, and the view
 * shows a first list, more goods or an error.
 */
package com.peltaria.buyhardware.presenter.contract;

import com.peltaria.buyhardware.base.BasePresenter;
import com.peltaria.buyhardware.base.BaseView;
import com.peltaria.buyhardware.model.bean.SearchGoodsResult;

public interface SearchContract {
    interface View extends BaseView {
        void showGoodsList(SearchGoodsResult result);
        void showMoreGoods(SearchGoodsResult result);
        void onError();
    }
    interface Presenter extends BasePresenter<View> {
        void searchGoods(String keyWord, String sort, int page);
    }
}
