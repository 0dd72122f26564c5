/*
 * Base fragment that inflates a subclass's layout, binds its views with ButterKnife and calls
 * initData at most once per instance, when the fragment is first visible. onAttach stores the host
 * context and activity, onCreateView inflates getLayoutId into rootView, and onViewCreated binds
 * the views and then either loads at once or leaves loading to onHiddenChanged. The isInitialized
 * flag is shared by those two callbacks, so whichever first sees the fragment visible triggers the
 * load. It also provides the loading part of BaseView through one lazily built dialog.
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

import com.peltaria.buyhardware.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment2 extends me.yokeyword.fragmentation.SupportFragment implements BaseView {

    protected Context context;
    protected Activity activity;

    protected View rootView;
    private Dialog loadingDialog;
    private Unbinder unbinder;
    /**
     * Guards initData so it runs once per fragment instance; onDestroyView does not reset it, so a
     * recreated view does not reload.
     */
    private boolean isInitialized = false;

    protected abstract int getLayoutId();

    protected abstract void initData();

    @Override
    public void onAttach(Context context) {
        // The cast throws ClassCastException unless the attaching context is an Activity; both
        // fields are set before super.onAttach runs.
        activity = (Activity) context;
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), null);
        com.e.a.a_2.a(getActivity());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before initData below so subclasses can use their bound views while
        // loading.
        unbinder = ButterKnife.bind(this, view);
        // A fresh start checks isHidden() and a restore checks isSupportHidden(); when the check is
        // true, loading is deferred until onHiddenChanged(false) reports the fragment visible.
        if (savedInstanceState == null) {
            if (!isHidden()) {
                isInitialized = true;
                initData();
            }
        } else {
            if (!isSupportHidden()) {
                isInitialized = true;
                initData();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // load the data once, the first time the fragment is shown
        if (!isInitialized && !hidden) {
            isInitialized = true;
            initData();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showLoading() {
        // The dialog is built on the first call and reused afterwards, so repeated calls show the
        // same instance.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(getActivity(), R.style.AppCompatAlertDialogStyle);
            loadingDialog.addContentView(getActivity().getLayoutInflater().inflate(R.layout.dialog_deleting, null), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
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
    public void showError() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
