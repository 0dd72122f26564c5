/*
 * Abstract base activity without a presenter, offering an optional title head and swipe-back.
 * onCreate builds the swipe-back helper before super.onCreate, sets the shared activity_base
 * frame, finds its containers, reads the extras, registers with App and calls initData. Subclasses
 * then call setContentWithHead, which adds the common head with a back button and title.
 * Alternatively they call setContentWithoutHead, which hides the head and changes the status bar
 * alpha. ButterKnife binding happens in those calls and is released in onDestroy, along with App
 * registration and the loading dialog.
 */
package com.peltaria.buyhardware.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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

public abstract class SimpleActivity extends SupportActivity implements BGASwipeBackHelper.Delegate,BaseView {
    protected Activity activity;

    protected Unbinder unbinder;

    protected RelativeLayout headLayout;     // 头部文件

    protected RelativeLayout contentLayout;  // 内容区域

    protected RelativeLayout optionLayout;   // 浮动按钮

    protected TextView titleView;            // 标题

    protected LinearLayout backButton;       // 返回按钮

    private View stateBarView;

    private RetrofitHelper retrofitHelper;

    protected LayoutInflater inflater;

    protected Bundle extras;

    private Dialog loadingDialog;

    private BGASwipeBackHelper swipeBackHelper;// 滑动返回

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the helper exists before any callback or back press.
        initSwipeBack();// 初始化滑动返回
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // Color.TRANSPARENT is 0, used here as the status bar alpha; setContentWithoutHead later
        // passes 255.
        StatusBarUtil.setTranslucentForImageView(this,Color.TRANSPARENT,null);
        com.e.a.a_2.a(this);
        initViews();
        activity = this;
        extras = getIntent().getExtras();
        retrofitHelper = RetrofitHelper.get();
        App.getInstance().addActivity(this);
        // Last step, so the containers, extras and App registration are ready for subclass code.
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
        this.swipeBackHelper.setSwipeBackThreshold(0.3f);
    }

    /**
     * 在 {@link #onCreate(Bundle)} 末尾调用
     */
    protected abstract void initData();

    private void initViews() {
        headLayout = findRelativeLayout(R.id.layoutBaseHead);
        contentLayout = findRelativeLayout(R.id.layoutBaseContent);
        optionLayout = findRelativeLayout(R.id.layoutBaseOption);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Finishes the activity only when the clicked view has id btn_back. initHead attaches it to
     * the head's back button.
     */
    protected View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_back) {
                finish();
            }
        }
    };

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
     * 设置标题
     *
     * @param title 标题名称
     */
    public void setTitle(String title) {
        // titleView is set only by initHead, so this needs a prior setContentWithHead.
        titleView.setText(title);
    }

    protected void setContentWithHead(int layout) {
        // Content, then head, then binding, so ButterKnife finds views from both layouts.
        inflateContent(layout);
        inflateHead(R.layout.common_head);
        initHead();
        unbinder = ButterKnife.bind(this);
    }

    protected void setContentWithoutHead(int layout) {
        headLayout.setVisibility(View.GONE);
        inflateContent(layout);
        // Passes alpha 255 instead of the 0 used in onCreate, for screens that show no head.
        StatusBarUtil.setTranslucentForImageView(this, 255,null);
        unbinder = ButterKnife.bind(this);
    }

    private void inflateHead(int layout) {
        ViewUtil.inflate(inflater, layout, headLayout);
    }

    private void initHead() {
        // The whole head height comes from the totle_status_bar_height dimension. The statebar
        // view inside it takes the measured status bar height.
        LinearLayout.LayoutParams headParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(R.dimen.totle_status_bar_height));
        headLayout.setLayoutParams(headParams);
        stateBarView = headLayout.findViewById(R.id.statebar);
        stateBarView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        backButton = headLayout.findViewById(R.id.btn_back);
        // Back goes through clickListener, so only a completed click closes the screen.
        backButton.setOnClickListener(clickListener);
        titleView = headLayout.findViewById(R.id.tv_title);
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.getInstance().removeActivity(this);
        hideLoading();
        // Unbound without a check, so one of the setContent methods must have run first.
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
        // One dialog, built on first use and reused afterwards.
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
        // Back presses are ignored mid-swipe. Otherwise the helper handles the back step instead
        // of super.onBackPressed.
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
