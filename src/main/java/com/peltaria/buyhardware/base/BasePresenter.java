package com.peltaria.buyhardware.base;

public interface BasePresenter<T extends BaseView> {
    /**
     * Base views call this once their views are in place; only null presenters are skipped.
     */
    void attachView(T view);

    void detachView();
}
