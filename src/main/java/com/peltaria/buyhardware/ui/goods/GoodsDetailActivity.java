/*
 * Runs the goods detail screen: a two-page ViewPager with a goods page and a detail page, kept in
 * step with a two-tab CommonTabLayout, and a bottom bar with contact, cart and add-to-cart
 * actions. initData reads goodsId and the flags from the extras, builds the pages and tabs, and
 * subscribes to AddCartEvent on RxBus. When the goods fragment reports its loaded GoodsDetail, the
 * activity stores it, shows the cart badge, gives the link URLs to the detail fragment and hides
 * the loading overlay. Contact and add-to-cart do nothing before that point. An add-to-cart while
 * logged out opens login and sets waitingLogin, so the next AddCartEvent repeats the add.
 * addCartSuccess then raises the badge count.
 */
package com.peltaria.buyhardware.ui.goods;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import rx.Subscription;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.app.App;
import com.peltaria.buyhardware.base.BaseActivity;
import com.peltaria.buyhardware.base.BasePresenter;
import com.peltaria.buyhardware.model.bean.AddCartEvent;
import com.peltaria.buyhardware.model.bean.GoodsDetail;
import com.peltaria.buyhardware.model.requestParam.AddCartParam;
import com.peltaria.buyhardware.model.requestParam.AddCartSkuGoods;
import com.peltaria.buyhardware.presenter.GoodsPresenter;
import com.peltaria.buyhardware.presenter.contract.GoodsContract;
import com.peltaria.buyhardware.ui.main.MainActivity;
import com.peltaria.buyhardware.ui.user.LoginActivity;
import com.peltaria.buyhardware.util.RxBus;
import com.peltaria.buyhardware.view.ConfirmDialog;
import com.peltaria.library.util.ActivityUtils;
import com.peltaria.library.util.ScreenUtils;
import com.peltaria.library.util.ToastUtils;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 商品详情页
 */

public class GoodsDetailActivity extends BaseActivity implements GoodsContract.View {

    @BindView(R.id.bar)
    View bar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tl)
    CommonTabLayout tl;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R.id.vvp)
    ViewPager vvp;
    @BindView(R.id.rl_contact)
    LinearLayout rlContact;
    @BindView(R.id.rl_cart)
    RelativeLayout rlCart;
    @BindView(R.id.btn_add_cart)
    Button btnBuy;
    @BindView(R.id.fl_bottom)
    LinearLayout flBottom;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.tvNumber)
    TextView tvNumber;//车上商品数量

    private GoodsDetailGoodsFragment goodsFragment;// 商品Fragment
    private GoodsDetailDetailFragment detailFragment;// 详情Fragment
    private ArrayList<Fragment> fragments;
    private Intent callIntent;// 打电话
    /**
     * Also sent as spuId in every add-to-cart request.
     */
    private String goodsId;
    private String source;
    private boolean fromCart;//是否来自购物车

    /**
     * Starts at the loaded detail's count and grows with each successful add. The badge shows it
     * capped as "99+".
     */
    private int cartCount;

    /**
     * 商品详细信息
     */
    private GoodsDetail goodsDetail;
    /**
     * Held so that onDestroy can release the RxBus subscription.
     */
    private Subscription eventSubscription;
    /**
     * A Timer runs its tasks on its own background thread, which is why the retry below posts back
     * to the UI thread. onDestroy cancels it, so a retry still waiting is dropped.
     */
    private final Timer timer = new Timer();
    /**
     * Set only in addToCart's logged-out branch and cleared by the first AddCartEvent that
     * follows.
     */
    private boolean waitingLogin;//等登录后加入进货单

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The return type is GoodsPresenter, and the cast in addToCart depends on it.
     */
    protected GoodsPresenter newPresenter() {
        return new GoodsPresenter(this);
    }

    @Override
    protected void initData() {
        setContentWithoutHead(R.layout.activity_goodsdetail);
        // Sizes the top spacer to the status bar height, as the discovery screen does.
        bar.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.getStatusBarHeight(this)));

        // Without extras, goodsId stays null and fromCart stays false.
        if (extras != null) {
            goodsId = extras.getString("goodsId");
            source = extras.getString("");
            // Decides whether the cart button closes this screen or opens MainActivity.
            fromCart = extras.getBoolean("isFromCart", false);
        }

        initViews();
        initHead();

        // Each AddCartEvent is checked against waitingLogin, so an event sent while no login is
        // pending has no effect here.
        eventSubscription = RxBus.getInstance()
                .toObservable(AddCartEvent.class)
                .subscribe(new rx.functions.Action1<AddCartEvent>() {
                    @Override
                    public void call(AddCartEvent event) {
                        if (!waitingLogin) {
                            return;
                        }
                        // The flag is cleared before the retry is scheduled, so a second event
                        // arriving within the delay does not add the goods twice.
                        waitingLogin = false;
                        // After 50 ms on the timer thread, the retry is posted back to the UI
                        // thread, because addToCart reads views and fragments.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // If the user is still logged out, addToCart opens login
                                        // again and sets waitingLogin again.
                                        addToCart();
                                    }
                                });
                            }
                        }, 50);
                    }
                }, new rx.functions.Action1<Throwable>() {
                    // In RxJava an error ends the subscription, so after one no later AddCartEvent
                    // starts a retry.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Two entries, one for each pager page, so tab index i matches page i.
     */
    private void initHead() {
        ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity(""));
        tabEntities.add(new TabEntity(""));
        tl.setTabData(tabEntities);
    }

    private void initViews() {
        fragments = new ArrayList<>();
        // Arguments are attached only when the fragment is first created here.
        if (goodsFragment == null) {
            goodsFragment = new GoodsDetailGoodsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", goodsId);
            bundle.putString("", source);
            // The skuId from the extras is passed on, or null when there are no extras.
            bundle.putString("skuId", extras != null ? extras.getString("skuId") : null);
            goodsFragment.setArguments(bundle);
        }

        if (detailFragment == null) {
            detailFragment = new GoodsDetailDetailFragment();
        }

        fragments.add(goodsFragment);
        fragments.add(detailFragment);

        // This is the only place goodsDetail is set, and every action that needs it waits until
        // this callback has run.
        goodsFragment.setContentCallback(new GoodsDetailGoodsFragment.ContentCallback() {
            @Override
            public void onDetailLoaded(GoodsDetail detail) {
                goodsDetail = detail;
                cartCount = detail.count;
                // A count of zero or less leaves the badge's visibility as it is. For example, 7
                // shows "7" and 150 shows "99+".
                if (cartCount > 0) {
                    tvNumber.setVisibility(View.VISIBLE);
                    tvNumber.setText(cartCount > 99 ? "99+" : "" + cartCount);
                }
                // setLinkUrl uses the page fragments that GoodsDetailDetailFragment creates in its
                // initData. With the pager's default offscreen limit of 1, the detail page is
                // created next to the goods page.
                detailFragment.setLinkUrl(detail.linkUrl);
                flLoading.setVisibility(View.GONE);
            }
        });

        GoodsDetailTabAdapter adapter = new GoodsDetailTabAdapter(getSupportFragmentManager(), fragments);
        vvp.setAdapter(adapter);
        // Any page other than 0 selects tab 1, matching the two-entry tab list.
        vvp.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position == 0) {
                    tl.setCurrentTab(0);
                } else {
                    tl.setCurrentTab(1);
                }
            }
        });
        tl.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // false jumps straight to the page without a scroll animation.
                vvp.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.rl_cart, R.id.rl_contact, R.id.btn_add_cart})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://后退
                finish();
                break;

            case R.id.rl_cart:// 购物车
                // 跳转到购物车
                if (!App.getInstance().getUserInfo().hasLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("toWhere", "cart");
                    bundle.putString("from", "goodsDetail");
                    ActivityUtils.startActivity(this, LoginActivity.class, bundle);
                } else {
                    // When this screen was opened from the cart, closing it goes back there
                    // instead of stacking another MainActivity.
                    if (fromCart) {
                        finish();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("toWhere", "cart");
                        bundle.putBoolean("isFormGoodsDetail", true);
                        ActivityUtils.startActivity(this, MainActivity.class, bundle);
                    }
                }
                break;

            case R.id.rl_contact: // 联系
                // Before the detail has loaded, there is no phone number, so the tap is ignored.
                if (goodsDetail == null) {
                    break;
                }
                ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                // The dialog shows the phone number. Confirming starts the call-permission flow in
                // callPhone.
                confirmDialog.setMessage(goodsDetail.mobilePhone);
                confirmDialog.setNoButton("", new ConfirmDialog.NoClickListener() {
                    @Override
                    public void onNo(ConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                });
                confirmDialog.setYesButton("", new ConfirmDialog.YesClickListener() {
                    @Override
                    public void onYes(ConfirmDialog dialog) {
                        dialog.dismiss();
                        callPhone();
                    }
                });
                confirmDialog.show();
                break;

            case R.id.btn_add_cart: //添加到购物车

                addToCart();

                break;
            default:
                break;
        }
    }

    /**
     * 添加到购物车
     */
    private void addToCart() {
        // Does nothing before the detail loads. This also covers a login retry that fires before
        // then.
        if (goodsDetail == null) {
            return;
        }
        AddCartParam addCartParam = new AddCartParam();

        addCartParam.dataList = new ArrayList<>();
        AddCartSkuGoods addCartSkuGoods = new AddCartSkuGoods();
        // The quantity is never below the starting wholesale amount: a chosen 3 with a minimum of
        // 10 sends "10", and 12 sends "12".
        addCartSkuGoods.number = Math.max(goodsFragment.getQuantity(), goodsDetail.startedWholesaleNum) + "";
        addCartSkuGoods.skuId = goodsDetail.skuCurr.skuId + "";
        addCartSkuGoods.spuId = goodsId;
        addCartParam.dataList.add(addCartSkuGoods);

        // The request is built before the login check. Only the logged-in branch uses it; after
        // login the retry builds it again.
        if (!App.getInstance().getUserInfo().hasLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("", "addCart");
            // The flag must be set before login starts, so that the AddCartEvent that follows
            // triggers the retry.
            waitingLogin = true;
            ActivityUtils.startActivity(this, LoginActivity.class, bundle);
        } else {
            ((GoodsPresenter) presenter).addCart(addCartParam);
        }
    }

    private void callPhone() {
        // Request code 100 links this request to onPermissionYes, PermissionNo and
        // onActivityResult. callback(this) lets the library find the annotated handlers by that
        // code.
        com.yanzhenjie.permission.AndPermission.with(this)
                .requestCode(  100)
                .permission(new String[]{Manifest.permission.CALL_PHONE})
                .callback(this)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        // Shown when the system says the user should get an explanation before
                        // being asked again.
                        com.yanzhenjie.permission.AndPermission.rationaleDialog(GoodsDetailActivity.this, rationale).show();
                    }
                })
                .start();
    }

    // 打电话权限请求
    @com.yanzhenjie.permission.PermissionYes(100)
    public void onPermissionYes(List<String> permissions) {
        // callPhone is reached from the contact dialog, which opens only once goodsDetail is set,
        // so goodsDetail is not null here.
        callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("" + goodsDetail.mobilePhone));
        if (com.yanzhenjie.permission.AndPermission.hasPermission(this, new String[]{})) {
            getActivity().startActivity(callIntent);
        } else if (com.yanzhenjie.permission.AndPermission.hasAlwaysDeniedPermission(this, permissions)) {
            com.yanzhenjie.permission.AndPermission.defaultSettingDialog(this,   100)
                    .show();
        }
    }

    @PermissionNo(100)
    public void PermissionNo(List<String> permissions) {
        // 如果权限拒绝，则判断是否勾选了‘不再提醒’
        if (com.yanzhenjie.permission.AndPermission.hasAlwaysDeniedPermission(this, permissions)) {
            com.yanzhenjie.permission.AndPermission.defaultSettingDialog(this,   100)
                    .show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 100 is the return from the settings screen. If the permission is now granted, the
        // call flow starts again. Other codes are ignored.
        switch (requestCode) {
            case 100:
                if (com.yanzhenjie.permission.AndPermission.hasPermission(this, new String[]{})) {
                    callPhone();
                }
                break;
        }
    }

    /**
     * 添加到进销单成功
     */
    @Override
    public void addCartSuccess(int count) {
        ToastUtils.show(this, "加入进货单成功！");
        // count is added to the running total. For example, a badge at 98 plus an add of 5 gives
        // 103, which shows as "99+".
        cartCount += count;

        if (cartCount > 0) {
            tvNumber.setVisibility(View.VISIBLE);
            tvNumber.setText(cartCount > 99 ? "99+" : "" + cartCount);

            // 动画
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1,1.5f,1);
            valueAnimator.setDuration(500);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float value = (Float) animation.getAnimatedValue();
                    tvNumber.setScaleX(value);
                    tvNumber.setScaleY(value);
                }
            });
            valueAnimator.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer drops a pending retry, and unsubscribing stops new events from
        // scheduling one.
        timer.cancel();
        if (!eventSubscription.isUnsubscribed()) {
            eventSubscription.unsubscribe();
        }
    }
}
