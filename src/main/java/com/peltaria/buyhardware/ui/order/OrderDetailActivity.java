/*
 * Shows one order's details and offers the actions its status allows. initData reads the order
 * keys from the extras and asks OrderDetailPresenter to fetch the order. The presenter answers
 * through the contract callbacks showContent, onNetError, reload and close. showContent stores the
 * OrderDetail that onclick and the dialogs later read, fills the address, goods, amount and
 * payment rows, and shows or hides sections by orderStatus. Calling the seller goes through
 * AndPermission, and every stage of it uses request code 0. reload and close both post an
 * OrderRefreshEvent on RxBus so that subscribers can refresh their order data.
 */
package com.peltaria.buyhardware.ui.order;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.base.BaseActivity;
import com.peltaria.buyhardware.base.BasePresenter;
import com.peltaria.buyhardware.model.bean.Order;
import com.peltaria.buyhardware.model.bean.OrderDetail;
import com.peltaria.buyhardware.model.bean.OrderRefreshEvent;
import com.peltaria.buyhardware.model.bean.OrderResult;
import com.peltaria.buyhardware.model.bean.SimpleGoods;
import com.peltaria.buyhardware.model.requestParam.OrderOperationParam;
import com.peltaria.buyhardware.presenter.OrderDetailPresenter;
import com.peltaria.buyhardware.presenter.contract.OrderDetailContract;
import com.peltaria.buyhardware.ui.pay.PayWayActivity;
import com.peltaria.buyhardware.util.RxBus;
import com.peltaria.buyhardware.view.ConfirmDialog;
import com.peltaria.buyhardware.view.TimeTextView;
import com.peltaria.library.util.ActivityUtils;
import com.peltaria.library.util.DateUtil;
import com.peltaria.library.util.FormatUtils;
import com.peltaria.library.widget.ScrollViewInsideListView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail screen that acts as the View half of OrderDetailContract. The base presenter field is
 * cast to OrderDetailPresenter wherever this class calls it.
 */
public class OrderDetailActivity extends BaseActivity implements OrderDetailContract.View {
    @Override
    protected BasePresenter createPresenter()
    {
        // Delegates to newPresenter. An override of newPresenter must still return an
        // OrderDetailPresenter, because initData, reload and the dialogs cast presenter to that
        // type.
        return newPresenter();
    }
    /**
     * Butter Knife injects these views from activity_order_detail, which setContentWithHead
     * inflates in initData and again in reload.
     */
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv_wait_pay_tip)
    TextView tvWaitPayTip;
    @BindView(R.id.ttv)
    TimeTextView ttv;
    @BindView(R.id.tv_money_type)
    TextView tvMoneyType;
    @BindView(R.id.tv_real_pay)
    TextView tvRealPay;
    @BindView(R.id.rl_shop)
    RelativeLayout rlShop;

    @BindView(R.id.iv_location)
    ImageView  ivLocation;
    @BindView(R.id.tv_company)
    TextView  tvCompany;
    @BindView(R.id.tv_logistics_num)
    TextView  tvLogisticsNum;
    @BindView(R.id.iv_msg)
    ImageView  ivMsg;
    @BindView(R.id.tv_message)
    TextView  tvMessage;
    @BindView(R.id.btn_1)
    Button btn1;
    @BindView(R.id.btn_2)
    Button btn2;
    @BindView(R.id.iv_car)
    ImageView ivCar;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_order_state)
    TextView  tvOrderState;
    @BindView(R.id.rl_logistics)
    RelativeLayout rlLogistics;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;

    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;

    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_pay_way)
    TextView  tvPayWay;
    @BindView(R.id.tv_3)
    TextView  tv3;
    @BindView(R.id.rl_wait_receive)
    RelativeLayout rlWaitReceive;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.tv_2)
    TextView  tv2;
    @BindView(R.id.tv_5)
    TextView  tv5;
    @BindView(R.id.tv_6)
    TextView  tv6;
    @BindView(R.id.rl_payway)
    RelativeLayout rlPayway;

    @BindView(R.id.tv_1)
    TextView  tv1;
    @BindView(R.id.tv_totle_price)
    TextView  tvTotlePrice;
    @BindView(R.id.tv_freight)
    TextView  tvFreight;
    @BindView(R.id.lv)
    ScrollViewInsideListView lv;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.btn_contact)
    RelativeLayout btnContact;
    @BindView(R.id.rl_net_error)
    RelativeLayout rlNetError;

    @BindView(R.id.btn_reload)
    Button btnReload;

    @BindView(R.id.fl_cover)
    FrameLayout flCover;

    @BindView(R.id.tv_refound_state)
    TextView tvRefoundState;


    /**
     * Stays null until showContent receives a non-null detail. The btn_1, btn_2 and btn_contact
     * branches of onclick read its orderStatus and sellerInfoPojo.
     */
    private OrderDetail orderDetail;
    /**
     * Taken from the extras and used to fetch the order, to pay, to confirm receipt and as the
     * displayed order number.
     */
    private String orderCode;
    /**
     * Used only by the cancel dialog, which sends it where the other operations send orderCode.
     */
    private String orderId;
    /**
     * Taken from the extras and copied onto each detail that showContent receives.
     */
    private String isRefund;


    private OrderDetailGoodsListAdapter goodsAdapter;
    /**
     * The list is reused: showContent clears it and refills it from detail.orderDetailList, then
     * wraps it in a new adapter.
     */
    private List<SimpleGoods> goodsList = new ArrayList<>();
    private ConfirmDialog confirmDialog;
    /**
     * Set only after CALL_PHONE has been granted, and rebuilt on each grant from the stored seller
     * phone.
     */
    private Intent callIntent;
    protected OrderDetailPresenter newPresenter(){
        return new OrderDetailPresenter(this);
    }

    @Override
    protected void initData() {
        // Inflates the layout that the bound views come from, before the title is set and before
        // any presenter callback can touch the views.
        setContentWithHead(R.layout.activity_order_detail);
        setTitle("");
        // If the activity was started without extras, all three keys stay null, and getDate then
        // receives a null code.
        if(null!=extras){
            orderCode = extras.getString("orderCode");
            orderId = extras.getString("orderId");
            isRefund = extras.getString("isRefund");
        }

        ((OrderDetailPresenter)presenter).getDate(orderCode);
    }

    /**
     * Dispatches taps by view id. rl_shop and tv_refound_state are registered here but have no
     * case, so tapping them does nothing.
     */
    @OnClick({R.id.btn_reload, R.id.rl_shop, R.id.btn_contact, R.id.rl_logistics, R.id.btn_1, R.id.btn_2, R.id.tv_refound_state})
    public void onclick(View view){
        switch (view.getId()){
            case R.id.btn_1:
                // The action of btn_1 depends on status. It pays when WAIT_PAY and confirms
                // receipt when WAIT_RECEIVE, which matches the labels showContent gives it. Any
                // other status is ignored.
                switch (orderDetail.orderStatus) {
                    case Order.WAIT_PAY:
                        payOrder();
                        break;
                    case Order.WAIT_RECEIVE:
                        showConfirmReceiveDialog();
                        break;
                    default:
                        break;
                }
                break;
            case R.id.btn_2:
                // btn_2 acts only for WAIT_PAY, where showContent labels it as cancel order.
                switch (orderDetail.orderStatus) {
                    case Order.WAIT_PAY:
                        showCancelOrderDialog();
                        break;
                    default:
                        break;
                }
                break;
            case R.id.btn_contact:
                // A new dialog replaces the field on each tap and shows the seller's mobile
                // number. Confirming dismisses it first and then starts the permission request
                // that leads to the call.
                confirmDialog = new ConfirmDialog(getActivity());
                confirmDialog.setMessage(orderDetail.sellerInfoPojo.mobilePhone);
                confirmDialog.setNoButton("", new ConfirmDialog.NoClickListener() {
                    @Override
                    public void onNo(ConfirmDialog confirmDialog) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.setYesButton("", new ConfirmDialog.YesClickListener() {
                    @Override
                    public void onYes(ConfirmDialog confirmDialog) {
                        confirmDialog.dismiss();
                        requestCallPermission();
                    }
                });
                confirmDialog.show();
                break;

            case R.id.btn_reload:
                // reload rebuilds the layout, and the loading indicator is shown afterwards over
                // the new content.
                reload();
                showLoading();
                break;

            case R.id.rl_logistics:
                // Passes the text the logistics views currently show, not the detail fields. If
                // showContent never set them because orderLogistics was null, the next screen gets
                // whatever text the layout gave them.
                Bundle bundle = new Bundle();
                bundle.putString("logisticsCompany", tvCompany.getText().toString());
                bundle.putString("logisticsNum", tvLogisticsNum.getText().toString());
                bundle.putString("remark", tvMessage.getText().toString());
                ActivityUtils.startActivity(this, LogisticsInfoActivity.class, bundle);
                break;
        }

    }
    private void requestCallPermission()
    {

        // Request code 0 links this request to the @PermissionYes(0) and @PermissionNo(0) handlers
        // and to case 0 of onActivityResult. callback(this) makes the library invoke those
        // annotated methods on this activity.
        AndPermission
                .with(this)
                .requestCode(0)// What to do, this value will return to you.
                .permission(Manifest.permission.CALL_PHONE) // Permissions to apply for.
                .callback(this)//回调给当前类，即回调下面使用了相应注解的方法
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(OrderDetailActivity.this, rationale).show();
                    }
                })
                .start();
    }
    /**
     * Builds the call intent from the seller's mobile number. It starts the call when the
     * hasPermission check passes. Otherwise, if the user chose never to be asked again, it shows
     * the library's settings dialog with code 0.
     */
    @PermissionYes(0)
    public void onPermissionYes(List<String> permissions) {
        callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("" + orderDetail.sellerInfoPojo.mobilePhone));
        if (AndPermission.hasPermission(this, new String[]{})) {
            getActivity().startActivity(callIntent);
        } else if (AndPermission.hasAlwaysDeniedPermission(this, permissions)) {
            AndPermission.defaultSettingDialog(this,0).show();
        }
    }
    /**
     * On denial, the settings dialog appears only for a permanent refusal. A plain refusal ends
     * the flow silently until the next tap.
     */
    @PermissionNo(0)
    public void PermissionNo(List<String> permissions) {
        if (AndPermission.hasAlwaysDeniedPermission(this, permissions)) {
            AndPermission.defaultSettingDialog(this,0).show();
        }
    }
    /**
     * Code 0 is the settings dialog opened by the permission handlers. On return, the request is
     * repeated if the hasPermission check passes, so the call can go ahead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            case 0: // 回调的就是这个0
                if (AndPermission.hasPermission(this, new String[]{}))
                {
                    requestCallPermission();
                }
                break;
        }
    }
    /**
     * Packs orderCode and the payable amount, converted to a String by concatenation, into an
     * OrderResult parcelable under the key "orderResult" for PayWayActivity.
     */
    private void payOrder()
    {
        Bundle bundle = new Bundle();
        OrderResult orderResult = new OrderResult();
        orderResult.orderCode = orderCode;
        orderResult.totalAmount = "" + orderDetail.shouldPayAmount;
        bundle.putParcelable("orderResult", orderResult);
        ActivityUtils.startActivity(this, PayWayActivity.class, bundle);
    }
    /**
     * Asks for confirmation first. Only the yes button builds the parameter and calls
     * confirmReceive with orderCode.
     */
    private void showConfirmReceiveDialog()
    {
        final ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setMessage("确定已经收到商品？");
        confirmDialog.setNoButton("", new ConfirmDialog.NoClickListener() {
            @Override
            public void onNo(ConfirmDialog confirmDialog) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.setYesButton("", new ConfirmDialog.YesClickListener() {
            @Override
            public void onYes(ConfirmDialog confirmDialog) {
                confirmDialog.dismiss();
                OrderOperationParam orderOperationParam = new OrderOperationParam();
                orderOperationParam.orderCode = orderCode;
                ((OrderDetailPresenter)presenter).confirmReceive(orderOperationParam);
            }
        });
        confirmDialog.show();
    }
    /**
     * Works like the receipt dialog, except that the cancel request is keyed by orderId rather
     * than orderCode.
     */
    private void showCancelOrderDialog()
    {
        final ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setMessage("");
        confirmDialog.setNoButton("", new ConfirmDialog.NoClickListener() {
            @Override
            public void onNo(ConfirmDialog confirmDialog) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.setYesButton("", new ConfirmDialog.YesClickListener() {
            @Override
            public void onYes(ConfirmDialog confirmDialog) {
                confirmDialog.dismiss();
                OrderOperationParam orderOperationParam = new OrderOperationParam();
                orderOperationParam.orderCode = orderId;
                ((OrderDetailPresenter)presenter).cancelOrder(orderOperationParam);
            }
        });
        confirmDialog.show();
    }

    @Override
    public void showContent(final OrderDetail detail)
    {

        // A null detail is ignored, so the screen keeps its previous state, including the cover if
        // this was the first load.
        if (null != detail) {
            orderDetail = detail;
            rlNetError.setVisibility(View.GONE);
            goodsList.clear();
            // Carries the isRefund flag from the extras onto the fetched detail.
            detail.isRefund = isRefund;
            flCover.setVisibility(View.GONE);
            tvName.setText(detail.orderAddress.consignee);
            // Falls back to the landline number when the mobile number is null or empty.
            if(!TextUtils.isEmpty(detail.orderAddress.mobilePhone))
            {
                tvPhone.setText(detail.orderAddress.mobilePhone);
            }else {
                tvPhone.setText(detail.orderAddress.telPhone);
            }

            // Joins the address parts with single spaces. For example, province P, city C,
            // district D and street S become "P C D S".
            tvAddress.setText(detail.orderAddress.provinceName + " " + detail.orderAddress.cityName + " " + detail.orderAddress.districtName + " " + detail.orderAddress.detailAddress);
            goodsList.addAll(detail.orderDetailList);
            // A new adapter is created for every detail delivered, instead of notifying the old
            // one.
            goodsAdapter = new OrderDetailGoodsListAdapter(getActivity(), goodsList);
            lv.setAdapter(goodsAdapter);
            tvTotlePrice.setText("" + FormatUtils.formatPrice(detail.orderAmount));
            tvFreight.setText("" + FormatUtils.formatPrice(detail.shippingFee));
            tvOrderNum.setText("" + orderCode);
            tvOrderTime.setText(DateUtil.formatDate(detail.createDate));
            // The message row is hidden when the remark is empty. It is never made visible again
            // here, so only the fresh layout inflated by reload restores it.
            if (!TextUtils.isEmpty(detail.remark))
            {
                tvMessage.setText(detail.remark);
            }else{
                rlMessage.setVisibility(View.GONE);
            }

            // The logistics texts are set only when logistics data exists. Otherwise the views
            // keep their layout text.
            if (null != detail.orderLogistics) {
                tvCompany.setText(detail.orderLogistics.company);
                tvLogisticsNum.setText(detail.orderLogistics.logisticsCode);
            }
            // Maps the payWay code to a label. Codes "4" and "7" also show the arrow and make the
            // row open PayVoucherActivity, but only when a voucher is present, so a tap with no
            // voucher does nothing.
            if(!TextUtils.isEmpty(detail.payWay))
            {
                switch (detail.payWay)
                {
                    case "1":
                        tvPayWay.setText("");
                        break;
                    case "2":
                        tvPayWay.setText("");
                        break;
                    case "3":
                        tvPayWay.setText("");
                        break;
                    case "4":
                        tvPayWay.setText("");
                        iv1.setVisibility(View.VISIBLE);
                        rlPayway.setBackgroundDrawable(getResources().getDrawable(R.drawable.ripple_bg));
                        rlPayway.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(null!=detail.orderPayVoucher){
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("orderPayVoucher", detail.orderPayVoucher);
                                    ActivityUtils.startActivity(OrderDetailActivity.this, PayVoucherActivity.class,bundle);
                                }

                            }
                        });
                        break;
                    case "7":
                        tvPayWay.setText("");
                        iv1.setVisibility(View.VISIBLE);
                        rlPayway.setBackgroundDrawable(getResources().getDrawable(R.drawable.ripple_bg));
                        rlPayway.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(null!=detail.orderPayVoucher){
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("orderPayVoucher", detail.orderPayVoucher);
                                    ActivityUtils.startActivity(OrderDetailActivity.this, PayVoucherActivity.class ,bundle);
                                }

                            }
                        });
                        break;
                    case "9":
                        tvPayWay.setText("");
                        break;
                    default:
                        tvPayWay.setText("");
                        break;
                }

            }
            // Starts the countdown only when both the server's current time and the settle time
            // are non-zero. A zero in either leaves the timer idle.
            if(detail.settleDate!=0&&detail.currentDate!=0){
                ttv.start(this,detail.currentDate,detail.settleDate);
            }
            // The status switch decides which sections and buttons appear. Views that a case does
            // not touch keep their layout state.
            tvRefoundState.setVisibility(View.VISIBLE);
                switch (detail.orderStatus)
                {
                    case Order.WAIT_PAY:
                        tvOrderState.setText(getString(R.string.wait_pay));
                        rlLogistics.setVisibility(View.GONE);
                        rlPayway.setVisibility(View.GONE);
                        rlWaitReceive.setVisibility(View.GONE);
                        tvWaitPayTip.setVisibility(View.VISIBLE);
                        tvMoneyType.setText(getString(R.string.need_pay_price));
                        tvRealPay.setText("" + FormatUtils.formatPrice(detail.shouldPayAmount));
                        btn1.setText(getString(R.string.pay));
                        btn2.setText(getString(R.string.cancel_order));
                        btn1.setVisibility(View.VISIBLE);
                        btn2.setVisibility(View.VISIBLE);
                        // For pay codes "4" and "7" an unpaid order shows the real-pay label and
                        // the payment row, and hides the bottom bar. The pay and cancel buttons
                        // set just above are therefore unreachable.
                        if ("4".equals(detail.payWay)||"7".equals(detail.payWay)) {
                            tvOrderState.setText("");
                            rlBottom.setVisibility(View.GONE);
                            tvMoneyType.setText(getString(R.string.real_pay_price));
                            rlPayway.setVisibility(View.VISIBLE);
                        }

                        break;
                    // Once paid but not yet shipped, there is nothing to act on, so the bottom bar
                    // and both buttons are hidden.
                    case Order.WAIT_SEND:
                        tvOrderState.setText(getString(R.string.wait_receive));
                        rlLogistics.setVisibility(View.GONE);
                        tvMoneyType.setText(getString(R.string.real_pay_price));
                        tvRealPay.setText("" + FormatUtils.formatPrice(detail.shouldPayAmount));
                        rlWaitReceive.setVisibility(View.GONE);
                        rlPayway.setVisibility(View.VISIBLE);
                        tvWaitPayTip.setVisibility(View.GONE);
                        btn1.setVisibility(View.GONE);
                        btn2.setVisibility(View.GONE);
                        rlBottom.setVisibility(View.GONE);
                        break;
                    // Only the confirm-receipt button is offered, and btn_1 routes it to
                    // showConfirmReceiveDialog.
                    case Order.WAIT_RECEIVE:
                        tvOrderState.setText(getString(R.string.wait_receive));
                        tvMoneyType.setText(getString(R.string.real_pay_price));
                        tvRealPay.setText("" + FormatUtils.formatPrice(detail.shouldPayAmount));
                        rlWaitReceive.setVisibility(View.VISIBLE);
                        tvWaitPayTip.setVisibility(View.GONE);
                        btn1.setText(getString(R.string.confirm_receive));
                        btn1.setVisibility(View.VISIBLE);
                        btn2.setVisibility(View.GONE);
                        break;
                    case Order.DONE:
                        tvOrderState.setText(getString(R.string.done));
                        tvMoneyType.setText(getString(R.string.real_pay_price));
                        tvRealPay.setText("" + FormatUtils.formatPrice(detail.shouldPayAmount));
                        rlBottom.setVisibility(View.GONE);
                        break;

                    case Order.CLOSE:
                        tvOrderState.setText(getString(R.string.close));
                        tvMoneyType.setText(getString(R.string.real_pay_price));
                        tvRealPay.setText("" + FormatUtils.formatPrice(detail.shouldPayAmount));
                        rlBottom.setVisibility(View.GONE);
                        // A closed order keeps the logistics row only if logistics data exists.
                        if(null==detail.orderLogistics)
                        rlLogistics.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }

            }


    }



    /**
     * Posts the refresh event, requests the order again, then clears and re-inflates the head and
     * content. The fresh layout drops whatever visibility changes the previous showContent made.
     */
    @Override
    public void reload() {
        RxBus.getInstance().post(new OrderRefreshEvent());
        ((OrderDetailPresenter)presenter).getDate(orderCode);
        contentLayout.removeAllViews();
        headLayout.removeAllViews();
        setContentWithHead(R.layout.activity_order_detail);
        setTitle("");
    }

    /**
     * Posts the refresh event before finishing so that subscribers refresh their order data.
     */
    @Override
    public void close() {
        RxBus.getInstance().post(new OrderRefreshEvent());
        finish();
    }

    /**
     * Shows the error overlay whose reload button calls reload. showContent hides the overlay
     * again when data arrives.
     */
    @Override
    public void onNetError() {
        rlNetError.setVisibility(View.VISIBLE);
    }
}
