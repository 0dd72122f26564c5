package com.peltaria.buyhardware.presenter;

import b.c.b_2;

import com.peltaria.buyhardware.AppConfig;
import com.peltaria.buyhardware.base.BasePresenter2;
import com.peltaria.buyhardware.model.bean.CategoryResult;
import com.peltaria.buyhardware.model.bean.Updata;
import com.peltaria.buyhardware.model.http.ErrorCallback;
import com.peltaria.buyhardware.model.http.RetrofitHelper;
import com.peltaria.buyhardware.presenter.contract.MainContract;
import com.peltaria.buyhardware.util.RxTransformers;
import com.peltaria.library.task.BackgroundExecutor;
import com.peltaria.library.task.Task;
import com.peltaria.library.util.FileUtils;
import com.peltaria.library.util.JsonUtils;

public class MainPresenter extends BasePresenter2<MainContract.View> implements MainContract.Presenter {
    public MainPresenter(MainContract.View mView) {
        super(mView);
    }

    @Override
    public void checkUpdate() {
        addSubscrebe(RetrofitHelper.get().checkUpdata(null)
                .a(RxTransformers.applySchedulers())
                .a(RxTransformers.unwrapRootResult())
                .a(new b_2<Updata>() {
                    @Override
                    public void call(Updata updata) {
                        if (updata.intVersionNumber > Integer.parseInt(AppConfig.versionCode)){
                            mView.showUpdataDialog(updata);
                        }
                    }
                }, new ErrorCallback(mView.getContext())));
    }

    @Override
    public void getCategoryFromNet() {
        //获取总分类
        mView.showEmpty();
        addSubscrebe(RetrofitHelper.get().getCateList(null)
                .a(RxTransformers.applySchedulers())
                .a(RxTransformers.unwrapRootResult())
                .a(new b_2<CategoryResult>() {
                    @Override
                    public void call(final CategoryResult categoryResult) {
                        mView.showError();
                        //缓存到本地
                        BackgroundExecutor.getInstance().execute(new Task() {
                            @Override
                            public void run() {
                                FileUtils.writeFile(AppConfig.dataCacheDir + "category.json", JsonUtils.toJson(categoryResult), false);
                            }
                        });
                    }
                }, new ErrorCallback(mView.getContext())));
    }
}
