/*
 * Loads a product's detail page and flattens it into typed rows for a multi-type list. Page 1
 * yields two header rows, pictures with unit name and phone, then price, minimum wholesale
 * quantity and brand, followed by one row per related SKU. Later pages yield only SKU rows. Page 1
 * goes to setContent together with the full detail, and later pages go to showMoreRelevanceGooods
 * for appending. Both error kinds also call onError after the default handling.
 */
package com.peltaria.buyhardware.presenter;

import com.peltaria.buyhardware.base.BasePresenter2;
import com.peltaria.buyhardware.model.bean.GoodsDetail;
import com.peltaria.buyhardware.model.http.ErrorCallback;
import com.peltaria.buyhardware.model.requestParam.GoodsDetailParam;
import com.peltaria.buyhardware.presenter.contract.GoodsDetailContract;
import com.peltaria.buyhardware.util.RxTransformers;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class GoodsDetailPresenter extends BasePresenter2<GoodsDetailContract.View> implements GoodsDetailContract.Presenter {
    public GoodsDetailPresenter(GoodsDetailContract.View mView) {
        super(mView);
    }

    @Override
    public void getData(String goodsId, String skuId, final int page) {
        // Six related SKUs are requested per page, and page 1 is the only page that builds the
        // header rows.
        addSubscrebe(mRetrofitHelper.getGoodsDetail(new GoodsDetailParam(goodsId, skuId, page, 6))
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapRootResult())
                .subscribe(new Action1<GoodsDetail>() {
                    @Override
                    public void call(GoodsDetail detail) {
                        List<GoodsDetail> listData = new ArrayList<>();
                        if (page == 1) {
                            //头部第一部分：图片、单位、电话
                            GoodsDetail picItem = new GoodsDetail();
                            picItem.itemType = GoodsDetail.PIC;
                            picItem.skuCurr = detail.skuCurr;
                            picItem.headImgs = detail.headImgs;
                            picItem.unitName = detail.unitName;
                            picItem.mobilePhone = detail.mobilePhone;
                            listData.add(picItem);

                            //头部第二部分：价格、起批量、品牌
                            GoodsDetail basicItem = new GoodsDetail();
                            basicItem.itemType = GoodsDetail.BASIC;
                            basicItem.skuCurr = detail.skuCurr;
                            basicItem.startedWholesaleNum = detail.startedWholesaleNum;
                            basicItem.brandName = detail.brandName;
                            listData.add(basicItem);
                        }

                        //中间部分 相关规格
                        for (int i = 0; i < detail.sku.size(); i++) {
                            GoodsDetail relevanceItem = new GoodsDetail();
                            relevanceItem.itemType = GoodsDetail.RELEVANCE;
                            relevanceItem.skuBean = detail.sku.get(i);
                            // The SKU's imageUrl is overwritten in place with the first head
                            // image; with no head images each SKU keeps its own imageUrl. For
                            // example, 3 SKUs produce 5 rows on page 1 and 3 rows on any later
                            // page.
                            if (!detail.headImgs.isEmpty()) {
                                relevanceItem.skuBean.imageUrl = detail.headImgs.get(0);
                            }
                            listData.add(relevanceItem);
                        }

                        if (page == 1) {
                            mView.setContent(detail, listData);
                        } else {
                            mView.showMoreRelevanceGooods(listData);
                        }
                    }
                }, new ErrorCallback(mView.getContext()) {
                    @Override
                    protected void errorMsg(String msg) {
                        // super keeps the default error reporting, and onError is added so the
                        // view can reset its loading or paging state.
                        super.errorMsg(msg);
                        mView.onError();
                    }

                    @Override
                    protected void netError() {
                        super.netError();
                        mView.onError();
                    }
                })
        );

    }
}
