/*
 * Backs the main screen with two requests: an update check and a download of the full category
 * tree. checkUpdate compares the server's integer version with the app's own versionCode and asks
 * the view for an update dialog only when the server's is newer. getCategoryFromNet fetches the
 * categories and writes them as JSON to category.json under AppConfig.dataCacheDir through
 * BackgroundExecutor; nothing from the result is passed to the view.
 */
package com.peltaria.buyhardware.presenter;

import com.peltaria.buyhardware.AppConfig;
import com.peltaria.buyhardware.base.BasePresenter2;
import com.peltaria.buyhardware.model.bean.CategoryResult;
import com.peltaria.buyhardware.model.bean.Updata;
import com.peltaria.buyhardware.model.http.ErrorCallback;
import com.peltaria.buyhardware.model.http.RetrofitHelper;
import com.peltaria.buyhardware.presenter.contract.MainContract;
import com.peltaria.buyhardware.util.RxTransformers;
import com.peltaria.library.executor.BackgroundExecutor;
import com.peltaria.library.executor.Task;
import com.peltaria.library.util.FileUtils;
import com.peltaria.library.util.JsonUtils;

import rx.functions.Action1;

public class MainPresenter extends BasePresenter2<MainContract.View> implements MainContract.Presenter {
    public MainPresenter(MainContract.View mView) {
        super(mView);
    }

    @Override
    public void checkUpdate() {
        addSubscrebe(RetrofitHelper.get().checkUpdata(null)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapRootResult())
                .subscribe(new Action1<Updata>() {
                    @Override
                    public void call(Updata updata) {
                        // The check is strict greater-than, so equal versions do not prompt. For
                        // example, server 12 against local "11" shows the dialog, while 11 against
                        // "11" does not. versionCode is a string, and a non-numeric value throws
                        // NumberFormatException.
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
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapRootResult())
                .subscribe(new Action1<CategoryResult>() {
                    @Override
                    public void call(final CategoryResult categoryResult) {
                        // On success the view gets only showError; the categories are not passed
                        // to the view and are kept only in the cache file.
                        mView.showError();
                        //缓存到本地
                        BackgroundExecutor.getInstance().execute(new Task() {
                            @Override
                            public void run() {
                                // dataCacheDir is joined to the file name with no separator, so it
                                // must already end with one.
                                FileUtils.writeFile(AppConfig.dataCacheDir + "category.json", JsonUtils.toJson(categoryResult), false);
                            }
                        });
                    }
                }, new ErrorCallback(mView.getContext())));
    }
}
