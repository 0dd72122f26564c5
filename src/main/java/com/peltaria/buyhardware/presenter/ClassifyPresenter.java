/*
 * Loads the category tree from the server or from a JSON file cache, and writes each server result
 * into that file. getCategoryFromJsonFile reads the file on a background task and posts the parsed
 * result to the main thread; when the file does not exist it falls back to getCategoryFromNet.
 * Both methods use the path AppConfig.dataCacheDir plus "category.json", so a file written by
 * getCategoryFromNet is the file the cached path reads back.
 */
package com.peltaria.buyhardware.presenter;

import com.peltaria.buyhardware.AppConfig;
import com.peltaria.buyhardware.base.BasePresenter2;
import com.peltaria.buyhardware.model.bean.CategoryResult;
import com.peltaria.buyhardware.model.http.ErrorCallback;
import com.peltaria.buyhardware.model.http.RetrofitHelper;
import com.peltaria.buyhardware.presenter.contract.ClassifyContract;
import com.peltaria.buyhardware.util.RxTransformers;
import com.peltaria.library.executor.BackgroundExecutor;
import com.peltaria.library.executor.Task;
import com.peltaria.library.util.FileUtils;
import com.peltaria.library.util.JsonUtils;

import rx.functions.Action1;

public class ClassifyPresenter extends BasePresenter2<ClassifyContract.View> implements
        ClassifyContract.Presenter {


    public ClassifyPresenter(ClassifyContract.View view) {
        super(view);
    }

    /**
     * Shows the server result first and writes it afterwards on a background task, so the file
     * write does not delay the display. result is final so that the task can capture it.
     */
    @Override
    public void getCategoryFromNet() {
        mView.showEmpty();
        addSubscrebe(RetrofitHelper.get().getCateList(null)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.<CategoryResult>unwrapRootResult())
                .subscribe(new Action1<CategoryResult>() {
                    @Override
                    public void call(final CategoryResult result) {
                        mView.showError();
                        mView.hideLoading();
                        mView.showContent(result);

                        //在后台线程把分类缓存到本地文件
                        BackgroundExecutor.background().execute(new Task() {
                            @Override
                            public void run() {
                                FileUtils.write(AppConfig.dataCacheDir + "category.json",
                                        JsonUtils.toJson(result),false);
                            }
                        });

                    }
                }, new ErrorCallback(mView.getContext()) {
                    // A server error message and a network failure both end in onNetError.
                    @Override
                    protected void errorMsg(String msg) {
                        super.errorMsg(msg);
                        mView.onNetError();
                    }

                    @Override
                    protected void netError() {
                        super.netError();
                        mView.onNetError();
                    }
                }));
    }



    /**
     * Checking for the file, reading it and parsing the JSON all run on the background thread;
     * only the view calls are posted to the main thread.
     */
    @Override
    public void getCategoryFromJsonFile() {
        mView.showEmpty();
        BackgroundExecutor.background().execute(new Task() {
            @Override
            public void run() {
                if (FileUtils.exists(AppConfig.dataCacheDir + "category.json")) {
                    final CategoryResult category = JsonUtils
                            .fromJson(FileUtils.read(AppConfig.dataCacheDir + "category.json", "UTF-8").toString(),
                                    CategoryResult.class);
                    BackgroundExecutor.mainThread().execute(
                            new Runnable() {
                                @Override
                                public void run() {
                                    mView.showError();
                                    mView.showContent(category);
                                }
                            });
                    // This return stops the network fallback below from running once the cached
                    // categories have been posted.
                    return;
                }
                // Runs inside the background task, so the network request, including its first
                // showEmpty call, starts from that thread.
                getCategoryFromNet();
            }
        });
    }


}
