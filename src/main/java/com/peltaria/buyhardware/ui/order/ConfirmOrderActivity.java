/*
 * Lets the user review a settled cart, choose or add a delivery address, leave a message and
 * submit the order. initData reads SettleCartData from the extras, seeds addressId from the first
 * saved address and, through initHead, fills the nested shop and goods lists and the totals. The
 * address rows open address screens with request code 200, and their results come back through
 * onActivityResult, which updates addressId and the shown address. Submitting turns settleData
 * plus addressId into a ConfirmOrderParam for ConfirmOrderPresenter, whose toPay callback moves on
 * to payment; a CloseEvent on RxBus also closes the screen.
 */
package com.peltaria.buyhardware.ui.order;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import rx.Subscription;
import rx.functions.Action1;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.library.StatusBarUtil;
import com.peltaria.buyhardware.AppConfig;
import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.base.BasePresenter;
import com.peltaria.buyhardware.base.BaseActivity;
import com.peltaria.buyhardware.model.bean.Address;
import com.peltaria.buyhardware.model.bean.CloseEvent;
import com.peltaria.buyhardware.model.bean.ConfirmGoods;
import com.peltaria.buyhardware.model.bean.OrderResult;
import com.peltaria.buyhardware.model.bean.SettleCartData;
import com.peltaria.buyhardware.model.bean.SettleShop;
import com.peltaria.buyhardware.model.bean.SettleSkuGoods;
import com.peltaria.buyhardware.model.bean.Shopremark;
import com.peltaria.buyhardware.model.bean.Sku;
import com.peltaria.buyhardware.model.glide.ImageLoader;
import com.peltaria.buyhardware.model.requestParam.ConfirmOrderParam;
import com.peltaria.buyhardware.presenter.ConfirmOrderPresenter;
import com.peltaria.buyhardware.presenter.contract.ConfirmOrderContract;
import com.peltaria.buyhardware.ui.pay.PayWayActivity;
import com.peltaria.buyhardware.ui.user.AddressManagementActivity;
import com.peltaria.buyhardware.ui.user.EditAddressActivity;
import com.peltaria.buyhardware.util.RxBus;
import com.peltaria.library.util.ActivityUtils;
import com.peltaria.library.util.CollectionUtils;
import com.peltaria.library.util.FormatUtils;
import com.peltaria.library.util.KeyboardHelper;
import com.peltaria.library.util.ToastUtils;

import java.util.ArrayList;

public class ConfirmOrderActivity extends BaseActivity implements ConfirmOrderContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.ll_no_address)
    LinearLayout llNoAddress;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_freight_cost)
    TextView tvFreightCost;
    @BindView(R.id.iv_reset)
    ImageView ivReset;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.et_message)
    EditText etMessage;
    @BindView(R.id.tv_order_totle_price)
    TextView tvOrderTotlePrice;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_real_pay)
    TextView tvRealPay;
    @BindView(R.id.tv_totle)
    TextView tvTotle;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv1)
    TextView tv1;

    /**
     * A new animator is created on every keyboard pop, and it grows the spacer view's top margin.
     */
    private ValueAnimator animator;
    /**
     * Captured on keyboard pop and reused on close to put the margin back to 0.
     */
    private ViewGroup.MarginLayoutParams viewLayoutParams;
    /**
     * Parcelled cart data from the "data" extra; it stays null when there are no extras, and
     * initHead is then skipped.
     */
    private SettleCartData settleData;
    private Address address;
    private KeyboardHelper keyboardHelper;
    /**
     * Read after the first layout pass; the keyboard handler scrolls to this y, which ScrollView
     * clamps to its lowest position.
     */
    private int scrollHeight;
    /**
     * Id of the chosen address as a string; null or empty means none is chosen, and submitting
     * then only shows a toast.
     */
    private String addressId;
    private Subscription subscription;

    /**
     * Goes through newPresenter; onClick and onActivityResult cast presenter to
     * ConfirmOrderPresenter, so any override must return that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected ConfirmOrderPresenter newPresenter() {
        return new ConfirmOrderPresenter(this);
    }

    /**
     * Keeps the message box visible while the soft keyboard is up by pushing the spacer view down
     * and scrolling to the bottom.
     */
    private KeyboardHelper.OnKeyboardStatusChangeListener keyboardListener = new KeyboardHelper.OnKeyboardStatusChangeListener() {
        @Override
        public void onKeyboardPop(int keyboardHeight) {
            viewLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // The margin runs from its current value to the keyboard height over 200 ms, e.g. from
            // 0 to 800 px for an 800 px keyboard.
            animator = ValueAnimator.ofInt(viewLayoutParams.topMargin, keyboardHeight);
            animator.setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // setLayoutParams is called after each change because changing the params
                    // object alone does not request a new layout.
                    viewLayoutParams.topMargin = (Integer) animation.getAnimatedValue();
                    view.setLayoutParams(viewLayoutParams);
                }
            });
            animator.start();
            // This runs right after start(), while the margin is still growing; scrollHeight is 0
            // if the post in initData has not run yet.
            scrollView.scrollTo(0, scrollHeight);
        }

        @Override
        public void onKeyboardClose(int keyboardHeight) {
            if (view.getVisibility() != View.VISIBLE) view.setVisibility(View.VISIBLE);
            // The margin is reset only when it is non-zero, which avoids a needless layout pass.
            if (viewLayoutParams.topMargin != 0) {
                viewLayoutParams.topMargin = 0;
                view.setLayoutParams(viewLayoutParams);
            }
        }
    };

    @Override
    protected void initData() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        setContentWithHead(R.layout.activity_confirm_order);
        setTitle("确认订单");
        // addressId is seeded from the first saved address, the same one initHead shows, so
        // submitting works without opening the address list.
        if (extras != null) {
            settleData = extras.getParcelable("data");
            if (!CollectionUtils.isEmpty(settleData.addressList)) {
                // Concatenating with "" turns the id into a String, e.g. 15 becomes "15".
                addressId = settleData.addressList.get(0).id + "";
            }
        }

        keyboardHelper = new KeyboardHelper(this);
        keyboardHelper.init();
        keyboardHelper.setOnKeyboardStatusChangeListener(keyboardListener);
        // The height is read in a posted runnable because before layout the view reports 0.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollHeight = scrollView.getHeight();
            }
        });
        if (settleData != null) initHead();
        etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is visible only while the message box has text.
                if (!TextUtils.isEmpty(editable.toString())) ivReset.setVisibility(View.VISIBLE);
                else ivReset.setVisibility(View.GONE);
            }
        });

        // Any CloseEvent posted on the bus closes this screen; errors from the stream are
        // swallowed. The subscription is released in onDestroy.
        subscription = RxBus.getInstance().toObservable(CloseEvent.class)
                .subscribe(new Action1<CloseEvent>() {
                    @Override
                    public void call(CloseEvent closeEvent) {
                        finish();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void showAddressInfo(Address address) {
        // A null address leaves the shown rows and addressId unchanged.
        if (address != null) {
            llNoAddress.setVisibility(View.GONE);
            rlAddress.setVisibility(View.VISIBLE);
            // Showing an address also makes it the one submitted, so the view and addressId stay
            // in sync.
            addressId = address.id + "";
            tvName.setText(address.receiver);
            // The mobile number is preferred, and the landline is shown only when mobilePhone is
            // empty.
            tvPhone.setText(TextUtils.isEmpty(address.mobilePhone) ? FormatUtils.formatPhone(address.telPhone) : FormatUtils.formatPhone(address.mobilePhone));
            // The province, city, district and detail parts are joined with no separator.
            tvAddress.setText(address.provinceName + address.cityName + address.districtName + address.detailAddress);
        }
    }

    @Override
    public void toPay(OrderResult orderResult) {
        Intent intent = new Intent(this, PayWayActivity.class);
        intent.putExtra("orderResult", orderResult);
        // The screen closes after starting payment, so back from the payment screen does not
        // return to this confirmed order.
        intent.putExtra("formConfirm", true);
        startActivity(intent);
        finish();
    }

    private void initHead() {
        // The lists never scroll on their own, so all scrolling belongs to the outer ScrollView.
        rv.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // One row per shop, and each row holds its own inner list of that shop's goods.
        rv.setAdapter(new BaseQuickAdapter<SettleShop, BaseViewHolder>(R.layout.item_confirm_order_shop, settleData.shopList) {
            @Override
            protected void convert(BaseViewHolder helper, SettleShop item) {
                RecyclerView recyclerView = helper.getView(R.id.rv);
                TextView textView = helper.getView(R.id.tv_shop_name);
                // Both branches set the text and the background, so a recycled row does not keep
                // the icon or name of the shop it showed before.
                if ("3".endsWith(item.shopType)) {//自营
                    textView.setText("");
                    textView.setBackgroundResource(R.drawable.order_icon_proprietary);
                } else {
                    textView.setText(item.shopName);
                    textView.setBackgroundResource(0);
                }
                // Each bind gives the inner list a new layout manager and adapter for this shop's
                // goodsList.
                recyclerView.setLayoutManager(new LinearLayoutManager(ConfirmOrderActivity.this) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                recyclerView.setAdapter(new BaseQuickAdapter<SettleSkuGoods, BaseViewHolder>
                        (R.layout.item_confirm_order_goods, item.goodsList) {
                    @Override
                    protected void convert(BaseViewHolder helper, SettleSkuGoods item) {
                        ImageView imageView = helper.getView(R.id.iv_pic);
                        // The image path is relative and is prefixed with AppConfig.serverUrl.
                        ImageLoader.load(ConfirmOrderActivity.this, AppConfig.serverUrl + item.url,imageView,true);
                        helper.setText(R.id.tv_goods_name, item.goodsName);
                        // The promotion price is shown when present, otherwise the sku price.
                        helper.setText(R.id.tv_goods_price, "￥" + FormatUtils.formatPrice(TextUtils.isEmpty(item.promotionPrice) ?
                                item.skuPrice : item.promotionPrice));
                        helper.setText(R.id.tv_goods_count, "×" + item.number);
                        StringBuilder sb = new StringBuilder();
                        int index = 0;
                        // At most three spec lines are shown: once index reaches 3 the loop stops,
                        // so 5 specs yield the first three lines, each ending in a newline.
                        for (int i = 0; i < item.specList.size(); i++) {
                            Sku sku = item.specList.get(i);
                            if (index > 2) break;
                            sb.append(sku.specName + "：" + sku.specValue + "\n");
                            index++;
                        }
                        helper.setText(R.id.tv_goods_param, sb.toString());
                    }
                });
            }
        });
        // No saved address shows the add-address row; otherwise the first address is shown through
        // showAddressInfo, which also sets addressId.
        if (CollectionUtils.isEmpty(settleData.addressList)) {
            llNoAddress.setVisibility(View.VISIBLE);
            rlAddress.setVisibility(View.GONE);
        } else {
            address = settleData.addressList.get(0);
            showAddressInfo(address);
        }
        // Freight, order total and amount payable all come straight from settleData; the payable
        // amount shows allAmount unchanged.
        tvFreightCost.setText("￥" + FormatUtils.formatPrice(settleData.totalShippingTotal));
        tvOrderTotlePrice.setText("￥" + FormatUtils.formatPrice(settleData.allAmount));
        tvRealPay.setText("￥" + FormatUtils.formatPrice(settleData.allAmount));
        // %d needs an integer totalNum, e.g. 5 gives a count label with 5 items.
        tvTotle.setText(String.format("共计%d件商品", settleData.totalNum));
        tvFreight.setText("合计(含运费￥" + FormatUtils.formatPrice(settleData.totalShippingTotal) + ")：");
    }

    @OnClick({R.id.iv_back, R.id.rl_address, R.id.tv_commit, R.id.iv_reset, R.id.ll_no_address})
    public void onClick(View view) {
        // All five bound click targets arrive here and are told apart by view id.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_reset:
                etMessage.setText("");
                break;
            case R.id.rl_address:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                bundle.putString("id", addressId);
                // Both address screens use request code 200, so onActivityResult handles their
                // results in one branch; the current addressId is passed so the list can mark it.
                ActivityUtils.startActivityForResult(this, AddressManagementActivity.class, bundle, 200);
                break;
            case R.id.ll_no_address:
                Bundle bundle1 = new Bundle();
                // This extra tells the edit screen it was opened from order confirmation.
                bundle1.putString("form", "ConfirmOrder");
                ActivityUtils.startActivityForResult(this, EditAddressActivity.class, bundle1, 200);
                break;
            case R.id.tv_commit:
                // Submitting needs a chosen address; with none, only a toast is shown and nothing
                // is sent.
                if (TextUtils.isEmpty(addressId)) {
                    ToastUtils.show(this, "请先选择收货地址！");
                } else {
                    // Builds one ConfirmGoods per goods item and one Shopremark per shop, e.g. two
                    // shops with 3 and 1 items give 4 goods entries and 2 remarks.
                    ArrayList<ConfirmGoods> dataList = new ArrayList<>();
                    ArrayList<Shopremark> shoplist = new ArrayList<>();
                    double fee = 0;
                    for (int i = 0; i < settleData.shopList.size(); i++) {
                        fee += Double.parseDouble(settleData.shopList.get(i).feeAmount);
                        for (int j = 0; j < settleData.shopList.get(i).goodsList.size(); j++) {
                            SettleSkuGoods skuGoods = settleData.shopList.get(i).goodsList.get(j);
                            ConfirmGoods confirmGoods = new ConfirmGoods();
                            confirmGoods.number = skuGoods.number + "";
                            confirmGoods.realPrice = skuGoods.skuPrice + "";
                            // A null skuId is sent as an empty string.
                            confirmGoods.skuId = skuGoods.skuId == null ? "" : skuGoods.skuId;
                            confirmGoods.spuId = skuGoods.goodsId;
                            dataList.add(confirmGoods);
                        }
                        Shopremark shopremark = new Shopremark();
                        shopremark.shopid = settleData.shopList.get(i).shopId;
                        // The single message box is copied into the remark of every shop.
                        shopremark.remark = etMessage.getText().toString();
                        shoplist.add(shopremark);
                    }
                    ConfirmOrderParam confirmOrderParam = new ConfirmOrderParam();
                    confirmOrderParam.addrid = addressId;
                    confirmOrderParam.cartid = settleData.cartId;
                    // orderAmount and shouldPayAmount both carry allAmount, and shippingFee
                    // carries totalShippingTotal.
                    confirmOrderParam.orderAmount = settleData.allAmount;
                    confirmOrderParam.shippingFee = settleData.totalShippingTotal;
                    confirmOrderParam.shouldPayAmount = settleData.allAmount;
                    confirmOrderParam.dataList = dataList;
                    confirmOrderParam.shoplist = shoplist;
                    ((ConfirmOrderPresenter) presenter).commit(confirmOrderParam);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200, from the address screens, is handled.
        switch (requestCode) {
            case 200:
                // A null result intent means nothing came back, and the screen then keeps the
                // selected address.
                if (data != null) {
                    Address address = data.getParcelableExtra("address");
                    boolean noAddress = data.getBooleanExtra("noAddress", false);
                    boolean needLoad = data.getBooleanExtra("needLoad", false);
                    // The three extras are applied in order: a returned address is shown and
                    // selected, then noAddress clears the selection, then needLoad asks the
                    // presenter to reload addresses.
                    if (address != null) {
                        addressId = address.id + "";
                        showAddressInfo(address);
                    }
                    // noAddress overrides a returned address, because it runs after it and empties
                    // addressId.
                    if (noAddress) {
                        llNoAddress.setVisibility(View.VISIBLE);
                        rlAddress.setVisibility(View.GONE);
                        addressId = "";
                    }
                    if (needLoad) ((ConfirmOrderPresenter) presenter).loadAddress();
                } else {
                    // Nothing was chosen (the list was closed with back): the shown address and its
                    // id stay.
                    showAddressInfo(null);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes so the bus stops delivering close events to this closed screen.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
