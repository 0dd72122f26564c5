/*
 * Abstract MVP base activity. onCreate sets up swipe-back, inflates the common activity_base frame
 * with its head, content and option containers, creates and attaches the subclass's presenter,
 * registers with App and finally calls initData. Subclasses place their layout in the content area
 * with setContentWithHead or setContentWithoutHead, which also bind ButterKnife views. onDestroy
 * detaches the presenter, unbinds views, unregisters from App and dismisses any loading dialog. As
 * a BaseView it shows a single reusable loading dialog.
 */
package com.peltaria.buyhardware.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.jaeger.library.StatusBarUtil;
import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.app.App;
import com.peltaria.buyhardware.model.http.RetrofitHelper;
import com.peltaria.library.util.ScreenUtils;
import com.peltaria.library.util.ViewUtil;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Kit基本对象Activity
 */
public abstract class BaseActivity<T extends BasePresenter> extends SupportActivity implements BGASwipeBackHelper.Delegate, BaseView {
    /**
     * Set to this during onCreate. getContext and getActivity return it, so both are null before
     * that point.
     */
    protected Activity activity;

    protected Bundle extras;

    protected T presenter;

    protected Unbinder unbinder;

    protected RelativeLayout headLayout;     // 头部文件

    protected RelativeLayout contentLayout;  // 内容区域

    protected RelativeLayout optionLayout;   // 浮动按钮

    protected TextView titleView; // 标题

    protected ImageView deleteButton;     // 删除按钮

    protected LinearLayout backButton;       // 返回按钮

    private RetrofitHelper retrofitHelper; // 网络助手帮助类

    private View stateBarView;

    protected LayoutInflater inflater;

    private Dialog loadingDialog;

    private BGASwipeBackHelper swipeBackHelper;// 滑动返回

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so swipeBackHelper exists before any lifecycle callback or
        // back press can reach it.
        initSwipeBack();// 初始化滑动返回
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // Color.TRANSPARENT is 0 and is passed here as the status bar alpha.
        StatusBarUtil.setTranslucentForImageView(this,Color.TRANSPARENT,null);
        com.e.a.a_2.a(this);
        // The containers must be found before anything inflates into them.
        initViews();
        activity = this;
        retrofitHelper = RetrofitHelper.get();
        // Created and attached before initData so subclasses can use the presenter there. A null
        // presenter is allowed and is simply not attached.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        App.getInstance().addActivity(this);
        extras = getIntent().getExtras();
        // Last step, so the base layout, presenter, extras and App registration are all ready when
        // subclass code runs.
        initData();
    }
    /**
     * 初始化滑动返回
     */
    private void initSwipeBack() {
        this.swipeBackHelper = new BGASwipeBackHelper(this, this);

        this.swipeBackHelper.setSwipeBackEnable(true);

        this.swipeBackHelper.setIsOnlyTrackingLeftEdge(true);

        this.swipeBackHelper.setIsWeChatStyle(false);

        this.swipeBackHelper.setShadowResId(R.drawable.bga_sbl_shadow);    // 阴影图片
        this.swipeBackHelper.setIsNeedShowShadow(true);
        this.swipeBackHelper.setIsShadowAlphaGradient(true);
        // Fraction of the slide past which releasing the drag completes the swipe-back.
        this.swipeBackHelper.setSwipeBackThreshold(0.3f);
    }

    /**
     * Inflates the content first, then the shared head, and binds ButterKnife last so fields in
     * both layouts resolve. setTitle and the back button only work after this call.
     */
    protected void setContentWithHead(int layout) {
        inflateContent(layout);
        inflateHead(R.layout.common_head);
        initHead();
        unbinder = ButterKnife.bind(this);
    }

    /**
     * Hides the head instead of inflating it, so titleView and backButton stay null and setTitle
     * must not be called.
     */
    protected void setContentWithoutHead(int layout) {
        headLayout.setVisibility(View.GONE);
        inflateContent(layout);
        unbinder = ButterKnife.bind(this);
    }

    protected abstract T createPresenter();

    /**
     * 在 {@link #onCreate(Bundle)} 末尾调用
     */
    protected abstract void initData();

    private void inflateHead(int layout) {
        ViewUtil.inflate(inflater, layout, headLayout);
    }

    private void initHead() {
        // Head height is the status bar height plus the px80 dimension; e.g. a 63px status bar and
        // an 80px px80 give a 143px head. The statebar view takes the status bar height, so the
        // title sits below it.
        LinearLayout.LayoutParams headParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils.getStatusBarHeight(this)+getResources().getDimensionPixelSize(R.dimen.px80));
        headLayout.setLayoutParams(headParams);
        stateBarView = headLayout.findViewById(R.id.statebar);
        stateBarView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));

        backButton = headLayout.findViewById(R.id.btn_back);
        // Any touch event, including the first press, finishes the activity. Returning false
        // leaves the event unconsumed.
        backButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                finish();
                return false;
            }
        });
        deleteButton=headLayout.findViewById(R.id.iv_delete);
        titleView = headLayout.findViewById(R.id.tv_title);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    private void initViews() {
        headLayout = findViewById(R.id.layoutBaseHead);
        contentLayout = findViewById(R.id.layoutBaseContent);
        optionLayout = findViewById(R.id.layoutBaseOption);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    protected void inflateContent(int layout) {
        ViewUtil.inflate(inflater, layout, contentLayout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both are checked because a subclass may return no presenter or never call a setContent
        // method.
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        App.getInstance().removeActivity(this);
        // Dismisses the dialog so it does not outlive the destroyed window.
        hideLoading();

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showLoading() {
        // One dialog is built lazily and reused across show and hide calls.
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

    public Activity getActivity() {
        return activity;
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
        // Callback from the helper once a slide completes; closing the screen is handed back to
        // the helper.
        swipeBackHelper.swipeBackward();
    }
    @Override
    public void onBackPressed() {
        // Back presses are ignored while a swipe is in progress. Otherwise the helper performs the
        // back step instead of super.onBackPressed.
        if (this.swipeBackHelper.isSliding()) {
            return;
        }
        this.swipeBackHelper.backward();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
}
