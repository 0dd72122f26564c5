/*
 * Shows an offline payment voucher passed in the launching Intent: its image, the remitter name,
 * and the remittance date when one is set.
 */
package com.peltaria.buyhardware.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.peltaria.buyhardware.AppConfig;
import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.base.SimpleActivity;
import com.peltaria.buyhardware.model.bean.OrderPayVoucher;
import com.peltaria.buyhardware.model.glide.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PayVoucherActivity extends SimpleActivity {
    private OrderPayVoucher voucher;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_remitter)
    TextView tvRemitter;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv_time)
    TextView tvTime;


    @Override
    protected void initData() {
        setContentWithHead(R.layout.activity_payvoucher);
        setTitle("线下凭证");
        // The Intent must carry a parcelable under "orderPayVoucher". If it is absent, voucher is
        // null and the next line throws NullPointerException.
        voucher = getIntent().getParcelableExtra("orderPayVoucher");
        ImageLoader.load(this, AppConfig.serverUrl + voucher.payVoucher, iv, false);
        tvRemitter.setText(voucher.remitter);
        // remitterDate is taken as epoch milliseconds and formatted in the device's default time
        // zone. A value of 0 is treated as no date, so the divider, label and time views are all
        // hidden.
        if (voucher.remitterDate != 0) {
            tvTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(voucher.remitterDate)));
        } else {
            view.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
        }
    }
}
