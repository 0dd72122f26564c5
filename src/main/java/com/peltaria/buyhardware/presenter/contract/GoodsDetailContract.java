/*
 * Declares the goods-detail pair: getData also takes a page number, and the view receives the
 * goods with its related goods, more related goods, or an error.
 */
package com.peltaria.buyhardware.presenter.contract;

import com.peltaria.buyhardware.base.BasePresenter;
import com.peltaria.buyhardware.base.BaseView;
import com.peltaria.buyhardware.model.bean.GoodsDetail;

import java.util.List;

public interface GoodsDetailContract {
    interface View extends BaseView {
        void setContent(GoodsDetail goods, List<GoodsDetail> relevanceGoodsList);
        void onError();
        /**
         * Receives only a list, with no main goods, unlike setContent.
         */
        void showMoreRelevanceGooods(List<GoodsDetail> result);
    }

    interface Presenter extends BasePresenter<GoodsDetailContract.View> {
        /**
         * The goods is identified by goodsId together with skuId.
         */
        void getData(String goodsId, String skuId, int page);
    }
}
