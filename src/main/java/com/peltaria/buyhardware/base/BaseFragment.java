/*
 * Abstract MVP fragment base. It inflates getLayoutId and creates the presenter. Once the view
 * exists, it attaches the presenter, binds ButterKnife and calls lazyInitData the first time the
 * fragment is visible. If the fragment starts hidden, that call waits for onHiddenChanged, and
 * isDataLoaded makes it run at most once per instance. Views are unbound in onDestroyView and the
 * presenter is detached in onDestroy.
 */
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

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Fragment 基类 使用MVP设计模式
 *
 */
public abstract class BaseFragment<T extends BasePresenter> extends SupportFragment implements BaseView {

    protected Activity activity;

    protected T presenter;

    protected View rootView;

    private Unbinder unbinder;

    private Dialog loadingDialog;

    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity or this cast throws. getContext returns this field, so it
        // is null before attach.
        this.activity = (Activity) context;
        this.context = context;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the framework attaches the returned view to the container.
        rootView = inflater.inflate(getLayoutId(), null);
        com.e.a.a_2.a(getActivity());
        presenter = createPresenter();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // createPresenter must return a non-null presenter, since it is attached here without a
        // check.
        presenter.attachView(this);
        unbinder = ButterKnife.bind(this, view);
        // A newly created fragment checks isHidden, while a restored one asks the fragmentation
        // library's isSupportHidden whether it is visible now.
        if (savedInstanceState == null) {
            if (!isHidden()) {
                isDataLoaded = true;
                lazyInitData();
            }
        } else {
            if (!isSupportHidden()) {
                isDataLoaded = true;
                lazyInitData();
            }
        }
    }

    private boolean isDataLoaded = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers fragments that were hidden when their view was created: lazyInitData runs the
        // first time they are shown.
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
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
            loadingDialog.addContentView(getActivity().getLayoutInflater().inflate(R.layout.dialog_deleting, null), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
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
        return activity;
    }

    @Override
    public void showError() {

    }
}
