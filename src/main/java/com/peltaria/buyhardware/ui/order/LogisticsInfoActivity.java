/*
 * Shows an order's shipping carrier, tracking number and remark, all taken from the launch extras,
 * and copies the tracking number to the system clipboard when the button is tapped. initData reads
 * the three extras first, then calls setContentWithHead and sets the title, and only after that
 * writes the strings into the bound text views.
 */
package com.peltaria.buyhardware.ui.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.base.SimpleActivity;
import com.peltaria.library.util.ToastUtils;

public class LogisticsInfoActivity extends SimpleActivity {

    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_logistics_company)
    TextView tvLogisticsCompany;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_logistics_num)
    TextView tvLogisticsNum;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.btn)
    Button btn;

    private String logisticsCompany;
    private String logisticsNum;
    private String remark;

    @Override
    protected void initData() {
        // With no extras the three fields stay null and the views are given null text.
        if(extras!=null){
            logisticsCompany = extras.getString("logisticsCompany");
            logisticsNum = extras.getString("logisticsNum");
            remark = extras.getString("remark");
        }
        setContentWithHead(R.layout.activity_logistics);
        setTitle("物流信息");
        tvLogisticsCompany.setText(logisticsCompany);
        tvLogisticsNum.setText(logisticsNum);
        tvRemark.setText(remark);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copied value is the logisticsNum field, not the view's text; the two agree
                // because the view was filled from that field.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// 将文本内容放到系统剪贴板里。
                cm.setText(logisticsNum);
                ToastUtils.show(LogisticsInfoActivity.this, "复制成功！");
            }
        });
    }
}
