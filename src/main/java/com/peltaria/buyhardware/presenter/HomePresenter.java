/*
 * Loads the home screen data, turns it into a flat list of typed rows, and caches the raw response
 * as JSON in the app's cache directory. getData fetches the data, passes it to transform, then
 * writes the cache through BackgroundExecutor. transform emits a banner row, a category row, then
 * for each floor a title row followed by its goods. Each row's occupation is 2 except DOUBLE goods
 * rows, which get 1. On errors the view's empty and loading states are reset, and network errors
 * also call onNetworkError.
 */
package com.peltaria.buyhardware.presenter;

import com.google.gson.Gson;
import com.peltaria.buyhardware.base.BasePresenter2;
import com.peltaria.buyhardware.model.bean.HomeBean;
import com.peltaria.buyhardware.model.bean.HomeData;
import com.peltaria.buyhardware.model.http.ErrorCallback;
import com.peltaria.buyhardware.presenter.contract.HomeContract;
import com.peltaria.buyhardware.util.RxTransformers;
import com.peltaria.library.executor.BackgroundExecutor;
import com.peltaria.library.executor.Task;
import com.peltaria.library.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class HomePresenter extends BasePresenter2<HomeContract.View> implements HomeContract.Presenter {

    public HomePresenter(HomeContract.View mView) {
        super(mView);
    }

    @Override
    public void getData() {
        mView.showEmpty();
        addSubscrebe(mRetrofitHelper.getHomeData(null)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapRootResult())
                .subscribe(new Action1<HomeData>() {
                    @Override
                    public void call(final HomeData result) {
                        mView.showError();
                        transform(result);

                        BackgroundExecutor.getInstance().execute(new Task() {
                            @Override
                            public void run() {
                                // The whole HomeData, not the transformed rows, is serialized with
                                // Gson to home.json in the context's cache directory.
                                FileUtils.writeText(mView.getContext().getCacheDir() + File.separator + "home.json", new Gson().toJson(result));
                            }
                        });
                    }
                }, new ErrorCallback(mView.getContext()) {
                    @Override
                    protected void errorMsg(String msg) {
                        super.errorMsg(msg);
                        // Both error paths call showError and hideLoading; only netError also
                        // tells the view the network failed.
                        mView.showError();
                        mView.hideLoading();
                    }

                    @Override
                    protected void netError() {
                        super.netError();
                        mView.showError();
                        mView.hideLoading();
                        mView.onNetworkError();
                    }
                }));
    }


    /**
     * Rows are built in display order. A title row is inserted whenever floorName differs from the
     * previous item's, so goods must arrive grouped by floor; a floor split by another floor gets
     * two titles.
     */
    public void transform(HomeData homeData) {

        List<HomeBean> homeBeanList = new ArrayList<>();
        HomeBean bannerBean = new HomeBean(HomeBean.BANNER);
        bannerBean.partOne = homeData.partOne;
        bannerBean.occupation = 2;

        HomeBean categoryBean = new HomeBean(HomeBean.CATEGORY);
        categoryBean.occupation = 2;

        homeBeanList.add(bannerBean);
        homeBeanList.add(categoryBean);
        String last = "";
        int positionInFloor = 0;
        for (int i = 0; i < homeData.partThree.size(); i++) {
            HomeData.PartThreeBean goods = homeData.partThree.get(i);
            // Example: floor names A, A, B give title A, goods 0, goods 1, title B, goods 0.
            // positionInFloor restarts at 0 after every title.
            if (!last.equals(goods.floorName)) {
                HomeBean titleBean = new HomeBean(HomeBean.TITLE);
                titleBean.title = goods.floorName;
                titleBean.occupation = 2;
                homeBeanList.add(titleBean);
                last = goods.floorName;
                positionInFloor = 0;
            }

            HomeBean goodsBean;
            // contentType "2" gives a DOUBLE row with occupation 1; any other value, including
            // null, gives a SINGLE row with occupation 2.
            if ("2".equals(goods.contentType)) {
                goodsBean = new HomeBean(HomeBean.DOUBLE);
                goodsBean.occupation = 1;
            } else {
                goodsBean = new HomeBean(HomeBean.SINGLE);
                goodsBean.occupation = 2;
            }
            goodsBean.goods = goods;
            // Post-increment stores the current index and then advances it, so positions within a
            // floor run 0, 1, 2 and so on.
            goodsBean.positionInFloor = positionInFloor++;
            homeBeanList.add(goodsBean);
        }
        mView.showContent(homeBeanList);

    }

}
