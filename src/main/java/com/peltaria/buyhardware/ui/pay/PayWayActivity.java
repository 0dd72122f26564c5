/*
 * Takes payment for an order through the Alipay SDK. initData reads an OrderResult from the extras
 * and shows its total; tapping the Alipay row sends an AliPayParam to PayPresenter. The signed
 * order string arrives through the contract callback aliPay, which runs PayTask.payV2 on a new
 * thread and posts the result map to messageHandler. On status "9000" the handler opens
 * PaySucceedActivity with the order code and amount and closes this screen. The back key and the
 * header back button both ask for confirmation first; on yes they go to the order list rather than
 * to the previous screen.
 */
package com.peltaria.buyhardware.ui.pay;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.base.BasePresenter;
import com.peltaria.buyhardware.base.BaseActivity;
import com.peltaria.buyhardware.model.bean.OrderResult;
import com.peltaria.buyhardware.model.bean.PayResult;
import com.peltaria.buyhardware.model.requestParam.AliPayParam;
import com.peltaria.buyhardware.presenter.PayPresenter;
import com.peltaria.buyhardware.presenter.contract.PayContract;
import com.peltaria.buyhardware.ui.order.AllOrderActivity;
import com.peltaria.buyhardware.view.ConfirmDialog;
import com.peltaria.library.util.ActivityUtils;
import com.peltaria.library.util.FormatUtils;

import java.util.Map;

/**
 * 选择支付方式
 */

public class PayWayActivity extends BaseActivity implements PayContract.View {


    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;

    /**
     * The order being paid, read once in initData; the pay click and the success handler both
     * depend on it, so both assume initData has already run.
     */
    private OrderResult orderResult;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected PayPresenter newPresenter() {
        return new PayPresenter(this);
    }

    @Override
    protected void initData() {
        setContentWithHead(R.layout.activity_pay_way);

        setTitle("支付方式");

        // If the "orderResult" extra is missing, this is null and the next line throws.
        orderResult = extras.getParcelable("orderResult");
        tvOrderPrice.setText("￥" + FormatUtils.formatPrice(orderResult.totalAmount));

        // The header back button gets a touch listener; returning false leaves the touch
        // unconsumed, so the view's other handling still receives it.
        backButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                new ConfirmDialog(PayWayActivity.this, "取消支付？", new ConfirmDialog.YesClickListener() {
                    @Override
                    public void onYes(ConfirmDialog dialog) {
                        dialog.dismiss();

                        // On yes, the user goes to the order list and this screen finishes, so it
                        // does not stay under the order list.
                        ActivityUtils.startActivity(PayWayActivity.this, AllOrderActivity.class);
                        finish();
                    }
                }, new ConfirmDialog.NoClickListener() {
                    @Override
                    public void onNo(ConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
                return false;
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of back opens the dialog. Returning true consumes that event, so it
        // does not reach the default back handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            new ConfirmDialog(PayWayActivity.this, "取消支付？", new ConfirmDialog.YesClickListener() {
                @Override
                public void onYes(ConfirmDialog dialog) {
                    dialog.dismiss();

                    ActivityUtils.startActivity(PayWayActivity.this, AllOrderActivity.class);
                    finish();
                }
            }, new ConfirmDialog.NoClickListener() {
                @Override
                public void onNo(ConfirmDialog dialog) {
                    dialog.dismiss();
                }
            }).show();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * The what code that marks a message from the payment thread, so messageHandler can pick its
     * case.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为 9000 则代表 支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The keys match what PaySucceedActivity reads. totalAmount is a String
                        // and is parsed here, so "12.50" becomes 12.5, and a non-numeric value
                        // throws NumberFormatException.
                        Bundle bundle = new Bundle();
                        bundle.putString("orderCode", orderResult.orderCode);
                        bundle.putDouble("orderPrice", Double.parseDouble(orderResult.totalAmount));

                        ActivityUtils.startActivity(PayWayActivity.this, PaySucceedActivity.class, bundle);

                        // Finishing removes the pay screen, so back from the success screen does
                        // not return to it.
                        finish();
                    }
                    // Any status other than "9000" does nothing, and the user stays on this
                    // screen.
                    break;
                }
            }
        }
    };

    @Override
    public void aliPay(final String signStr) {

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PayWayActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(signStr, true);

                // The result map travels as msg.obj, and handleMessage casts it back to
                // Map<String, String> when it builds the PayResult.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                messageHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付接口
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @OnClick({R.id.ll_alipay})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.ll_alipay:
                // The request carries the order's code, its total unchanged as a string and the
                // fixed payWay "3"; the presenter answers later through aliPay.
                AliPayParam aliPayParam = new AliPayParam();
                aliPayParam.orderCode = orderResult.orderCode;
                aliPayParam.payWay = "3";
                aliPayParam.totalAmount = orderResult.totalAmount;
                ((PayPresenter) presenter).getSign(aliPayParam);

                break;
        }
    }
}
