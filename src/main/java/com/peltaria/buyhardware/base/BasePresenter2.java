package com.peltaria.buyhardware.base;

import com.peltaria.buyhardware.model.http.RetrofitHelper;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Keeps the view from the constructor on, so a presenter works even where attachView is never
 * called. detachView ends the requests still running but keeps the view.
 */
public class BasePresenter2<T extends BaseView> implements BasePresenter<T> {

    protected T mView;
    /**
     * RetrofitHelper.get() runs once for each presenter instance, when the field is set.
     */
    protected RetrofitHelper mRetrofitHelper = RetrofitHelper.get();
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public BasePresenter2(T view) {
        mView = view;
    }

    /**
     * detachView clears this composite. clear leaves the composite usable, so subscriptions added
     * after detachView are still tracked.
     */
    protected void addSubscrebe(Subscription subscription) {
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void attachView(T view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mCompositeSubscription.clear();
    }
}
