/*
 * Abstract base activity without a presenter or title head. onCreate sets the shared activity_base
 * frame, finds its three containers, reads the intent extras, registers with App and then calls
 * initData. Subclasses load their layout with setContentWithoutHead, which hides the head and
 * binds ButterKnife. No swipe-back helper is created here, so back presses take the normal path.
 * As a BaseView it keeps one reusable loading dialog.
 */
package com.peltaria.buyhardware.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.app.App;
import com.peltaria.buyhardware.model.http.RetrofitHelper;
import com.peltaria.library.util.ViewUtil;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Kit基本对象FragmentActivity
 *
 */
public abstract class BaseFragmentActivity extends SupportActivity implements BGASwipeBackHelper.Delegate,BaseView {
    protected Activity activity;

    protected Bundle extras;

    protected Unbinder unbinder;

    protected RelativeLayout headLayout;     // 头部文件

    protected RelativeLayout contentLayout;  // 内容区域

    protected RelativeLayout optionLayout;   // 浮动按钮

    private RetrofitHelper retrofitHelper;   // 网络助手帮助类

    protected LayoutInflater inflater;

    private BGASwipeBackHelper swipeBackHelper;// 滑动返回

    private Dialog loadingDialog;

    /**
     * Shared click handler that finishes the activity only for a view whose id is btn_back.
     * Subclasses attach it to their own views.
     */
    protected View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id==R.id.btn_back) {
                finish();
            }
        }
    };

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        com.e.a.a_2.a(this);
        initViews();
        activity = this;
        extras = getIntent().getExtras();
        retrofitHelper = RetrofitHelper.get();
        App.getInstance().addActivity(this);
        // Called last, after the containers, extras and App registration are in place.
        initData();
    }


    /**
     * 在 {@link #onCreate(Bundle)} 末尾调用
     */
    protected abstract void initData();

    /**
     * Looks up the head, content and option containers of activity_base, so it must run after
     * setContentView.
     */
    private void initViews() {
        headLayout = findRelativeLayout(R.id.layoutBaseHead);
        contentLayout = findRelativeLayout(R.id.layoutBaseContent);
        optionLayout = findRelativeLayout(R.id.layoutBaseOption);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 查找RelativeLayout
     *
     * @param id ID
     */
    private RelativeLayout findRelativeLayout(int id) {
        return findViewById(id);
    }

    protected void inflateContent(int layout) {
        ViewUtil.inflate(inflater, layout, contentLayout);
    }

    /**
     * Hides the head, fills the content area and binds views. This is the only place unbinder is
     * assigned.
     */
    protected void setContentWithoutHead(int layout) {
        headLayout.setVisibility(View.GONE);
        inflateContent(layout);
        unbinder = ButterKnife.bind(this);
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    protected void onDestroy() {
        // unbinder is used without a check, so setContentWithoutHead must have run before the
        // activity is destroyed.
        super.onDestroy();
        App.getInstance().removeActivity(this);
        hideLoading();
        unbinder.unbind();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showLoading() {
        // The dialog is built once and reused on later calls.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this, R.style.AppCompatAlertDialogStyle);
            loadingDialog.addContentView(getLayoutInflater().inflate(R.layout.dialog_deleting, null), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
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
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {

    }

    @Override
    public void onSwipeBackLayoutCancel() {

    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        swipeBackHelper.swipeBackward();
    }

    @Override
    public void onBackPressed() {
        // 此类不创建滑动返回助手，没有时按普通方式返回
        if (this.swipeBackHelper == null) {
            super.onBackPressed();
            return;
        }
        if (this.swipeBackHelper.isSliding()) {
            return;
        }
        this.swipeBackHelper.backward();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
