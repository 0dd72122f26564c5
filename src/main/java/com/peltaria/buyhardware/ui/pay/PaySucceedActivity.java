/*
 * Shows the payment-success screen: initData reads the paid amount and order code from the
 * launching extras and writes the amount into the sum label. Its two buttons lead either to the
 * full order list or back to the main screen with a "home" target. createPresenter hands the base
 * class a PaySuccessPresenter built through newPresenter.
 */
package com.peltaria.buyhardware.ui.pay;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.base.BaseActivity;
import com.peltaria.buyhardware.base.BasePresenter;
import com.peltaria.buyhardware.presenter.PaySuccessPresenter;
import com.peltaria.buyhardware.presenter.contract.PaySuccessContract;
import com.peltaria.buyhardware.ui.main.MainActivity;
import com.peltaria.buyhardware.ui.order.AllOrderActivity;
import com.peltaria.library.util.FormatUtils;

/**
 * 支付成功
 */

public class PaySucceedActivity extends BaseActivity implements PaySuccessContract.View {

    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.tv_pay_sum)
    TextView tvPaySum;
    @BindView(R.id.btn_see_order)
    Button btnSeeOrder;
    @BindView(R.id.btn_back_to_home)
    Button btnBackToHome;
    private String orderCode;

    @Override
    protected BasePresenter createPresenter() {
        // Delegating to the protected newPresenter lets a subclass supply its own presenter while
        // keeping the narrower PaySuccessPresenter return type.
        return newPresenter();
    }

    protected PaySuccessPresenter newPresenter() {
        return new PaySuccessPresenter(this);
    }

    @Override
    protected void initData() {
        setContentWithHead(R.layout.activity_pay_succeed);
        setTitle("支付成功");


        // The keys "orderCode" and "orderPrice" match the Bundle that PayWayActivity builds when a
        // payment succeeds; Bundle.getDouble returns 0.0 if the key is absent.
        double orderPrice = extras.getDouble("orderPrice");
        orderCode = extras.getString("orderCode");

        // The amount is shown with a "￥" prefix after FormatUtils formatting.
        tvPaySum.setText("￥" + FormatUtils.formatPrice(orderPrice));
    }

    @OnClick({R.id.btn_see_order, R.id.btn_back_to_home})
    public void onmclick(View view) {
        switch (view.getId()) {
            case R.id.btn_see_order:
                // Finishing after opening the order list keeps this screen out of the back stack,
                // so back from the order list does not return here.
                startActivity(new Intent(PaySucceedActivity.this, AllOrderActivity.class));
                finish();
                break;

            case R.id.btn_back_to_home:
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity in this task forward and
                // closes the activities above it, including this one, instead of stacking a new
                // copy.
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("toWhere", "home");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
        }
    }
}
