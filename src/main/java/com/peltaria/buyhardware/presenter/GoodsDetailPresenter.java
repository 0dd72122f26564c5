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
    public void getData(String id, String spuNo, final int page) {
        addSubscrebe(mRetrofitHelper.getGoodsDetail(new GoodsDetailParam(id, spuNo, page, 6))
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapRootResult())
                .subscribe(new Action1<GoodsDetail>() {
                    @Override
                    public void call(GoodsDetail t) {
                        List<GoodsDetail> listData = new ArrayList<>();
                        if (page == 1) {
                            //头部第一部分：图片、单位、电话
                            GoodsDetail goodsDetail0 = new GoodsDetail();
                            goodsDetail0.itemType = GoodsDetail.PIC;
                            goodsDetail0.skuCurr = t.skuCurr;
                            goodsDetail0.headImgs = t.headImgs;
                            goodsDetail0.unitName = t.unitName;
                            goodsDetail0.mobilePhone = t.mobilePhone;
                            listData.add(goodsDetail0);

                            //头部第二部分：价格、起批量、品牌
                            GoodsDetail goodsDetail1 = new GoodsDetail();
                            goodsDetail1.itemType = GoodsDetail.BASIC;
                            goodsDetail1.skuCurr = t.skuCurr;
                            goodsDetail1.startedWholesaleNum = t.startedWholesaleNum;
                            goodsDetail1.brandName = t.brandName;
                            listData.add(goodsDetail1);
                        }

                        //中间部分 相关规格
                        for (int i = 0; i < t.sku.size(); i++) {
                            GoodsDetail goodsDetail2 = new GoodsDetail();
                            goodsDetail2.itemType = GoodsDetail.RELEVANCE;
                            goodsDetail2.skuBean = t.sku.get(i);
                            if (!t.headImgs.isEmpty()) {
                                goodsDetail2.skuBean.imageUrl = t.headImgs.get(0);
                            }
                            listData.add(goodsDetail2);
                        }

                        if (page == 1) {
                            mView.setContent(t, listData);
                        } else {
                            mView.showMoreRelevanceGooods(listData);
                        }
                    }
                }, new ErrorCallback(mView.getContext()) {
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
                })
        );

    }
}
