package com.peltaria.buyhardware.base;

import android.content.Context;

public interface BaseView {

    /**
     * Each base class returns its own activity, which is null until onCreate or attach sets it.
     */
    Context getContext();

    void showEmpty();

    void showLoading();

    void showError();

    void hideLoading();
}
