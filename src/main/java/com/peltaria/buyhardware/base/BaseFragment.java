package com.peltaria.buyhardware.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.peltaria.buyhardware.R;

import me.yokeyword.fragmentation.c;

/**
 * Fragment 基类 使用MVP设计模式
 *
 */
public abstract class BaseFragment<T extends BasePresenter> extends c implements BaseView {

    protected Activity activity;

    protected T presenter;

    protected View rootView;

    private Unbinder unbinder;

    private Dialog loadingDialog;

    protected Context context;

    @Override
    public void a(Context context) {
        super.a(context);
        // Assumes the host context is an Activity; any other Context makes this cast throw.
        this.activity = (Activity) context;
        this.context = context;
    }

    @Override
    public void p() {
        super.p();
    }

    @Override
    public void q() {
        super.q();
    }

    @Override
    public android.view.View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root layout's own layout params are dropped.
        rootView = inflater.inflate(getLayoutId(), null);
        com.e.a.a_2.a(d());
        // The presenter is made here but attached only later, in the view-created callback.
        presenter = createPresenter();
        return rootView;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        // Not null-checked, unlike the detach call, so createPresenter must not return null here.
        presenter.attachView(this);
        unbinder = ButterKnife.bind(this, view);
        // On a fresh start, data loads now unless the fragment is hidden; after a restore, the
        // saved hidden state decides.
        if (savedInstanceState == null) {
            if (!h_()) {
                isDataLoaded = true;
                lazyInitData();
            }
        } else {
            if (!ag()) {
                isDataLoaded = true;
                lazyInitData();
            }
        }
    }

    /**
     * Makes sure lazyInitData runs only once for each fragment instance, whether it is started
     * from view creation or from being shown.
     */
    private boolean isDataLoaded = false;

    @Override
    public void a(boolean hidden) {
        super.a(hidden);
        // A fragment that started hidden loads its data the first time it is shown.
        if (!isDataLoaded && !hidden) {
            isDataLoaded = true;
            lazyInitData();
        }
    }

    protected abstract T createPresenter();

    protected abstract int getLayoutId();

    /**
     * 视图创建后首次可见时调用
     */
    protected abstract void lazyInitData();


    @Override
    public void s() {
        super.s();
        // Unbinds together with the view, so bound fields must not be used after this point.
        unbinder.unbind();
    }

    @Override
    public void t() {
        super.t();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(getContext(), R.style.AppCompatAlertDialogStyle);
            // Uses the host activity's inflater; the fragment must be attached when this runs.
            loadingDialog.addContentView(d().getLayoutInflater().inflate(R.layout.dialog_deleting, null), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public Context getContext() {
        // Returns the context saved at attach time, which stays set even after the fragment is
        // detached.
        return activity;
    }

    @Override
    public void showError() {

    }
}
