/*
 * Shows the logged-in user's name and four order counters, and sends taps to the order lists and
 * the account screen. All loading goes through refresh, which runs on lazy init, whenever the
 * fragment becomes unhidden, and on every resume after the first while the fragment is visible.
 * With no login, refresh switches MainActivity to its home tab and opens login. Otherwise it shows
 * the name and asks the presenter for counts, which come back through showContent.
 */
package com.peltaria.buyhardware.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.app.App;
import com.peltaria.buyhardware.base.BaseFragment;
import com.peltaria.buyhardware.model.bean.Order;
import com.peltaria.buyhardware.model.bean.OrderNum;
import com.peltaria.buyhardware.presenter.MinePresenter;
import com.peltaria.buyhardware.presenter.contract.MineContract;
import com.peltaria.buyhardware.ui.main.MainActivity;
import com.peltaria.buyhardware.ui.order.AllOrderActivity;
import com.peltaria.buyhardware.ui.order.OrderActivity;
import com.peltaria.buyhardware.ui.user.AccountManagementActivity;
import com.peltaria.buyhardware.ui.user.LoginActivity;
import com.peltaria.library.util.ActivityUtils;
import com.peltaria.library.util.ScreenUtils;

/**
 * "我的" tab: the user's name, the order counters and the entries to orders and the account.
 */
public class MineFragment extends BaseFragment<MinePresenter> implements MineContract.View {

    @BindView(R.id.view_bar)
    View viewBar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_wait_pay_num)
    TextView tvWaitPayNum;
    @BindView(R.id.tv_wait_send_num)
    TextView tvWaitSendNum;
    @BindView(R.id.tv_wait_receive_num)
    TextView tvWaitReceiveNum;
    @BindView(R.id.tv_refund_num)
    TextView tvRefundNum;
    /**
     * lazyInitData covers the first resume; later resumes reload while the tab is shown.
     */
    private boolean resumed;

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void lazyInitData() {
        // Sets the top bar to full width and status-bar height; these LinearLayout params expect
        // the bar's parent to be a LinearLayout.
        viewBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(getActivity())));
        refresh();
    }

    /**
     * Without a login switches to the home tab and opens login, as the cart tab does.
     */
    private void refresh() {
        // The host activity is cast to MainActivity, so this fragment only works inside
        // MainActivity.
        if (!App.getInstance().getUserInfo().hasLogin()) {
            ((MainActivity) getActivity()).itemHome.setChecked(true);
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
        } else {
            tvName.setText(App.getInstance().getUserInfo().loginName);
            presenter.getInfo();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumed && !isHidden()) {
            refresh();
        }
        resumed = true;
    }

    @Override
    public void showContent(OrderNum result) {
        // Each count is turned into text with String.valueOf; if an int were passed to setText
        // directly, it would be read as a string resource id.
        tvWaitPayNum.setText(String.valueOf(result.retData.waitPay));
        tvWaitSendNum.setText(String.valueOf(result.retData.waitSent));
        tvWaitReceiveNum.setText(String.valueOf(result.retData.waitReceive));
        tvRefundNum.setText(String.valueOf(result.retData.refundCount));
    }

    @OnClick({R.id.ll_all_order, R.id.ll_wait_pay, R.id.ll_wait_receive, R.id.ll_done, R.id.ll_account})
    public void onClick(View view) {
        // Only the five ids listed in @OnClick reach this switch; the waiting-send and refund
        // counters have no tap action.
        switch (view.getId()) {
            case R.id.ll_all_order:
                ActivityUtils.startActivity(getActivity(), AllOrderActivity.class);
                break;
            case R.id.ll_wait_pay:
                startOrders(Order.WAIT_PAY);
                break;
            case R.id.ll_wait_receive:
                startOrders(Order.WAIT_RECEIVE);
                break;
            case R.id.ll_done:
                startOrders(Order.DONE);
                break;
            case R.id.ll_account:
                ActivityUtils.startActivity(getActivity(), AccountManagementActivity.class);
                break;
        }
    }

    /**
     * Puts the order type into the extras under the key "type", which OrderActivity must read with
     * the same key.
     */
    private void startOrders(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        ActivityUtils.startActivity(getActivity(), OrderActivity.class, bundle);
    }
}
