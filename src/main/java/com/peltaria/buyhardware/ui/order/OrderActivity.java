/*
 * Lists the signed-in user's orders of one status, picked by the "type" extra, page by page, with
 * actions to open, pay, cancel or confirm receipt. initData sends logged-out users to
 * LoginActivity and finishes; otherwise it sets the title, subscribes to OrderRefreshEvent on
 * RxBus and requests page 1. First pages arrive in showContent, later ones in showMore, failures
 * in onError, and page records the last page requested so a failed load-more can be retried. Pull
 * to refresh, the reload button, refreash and onResume after a refresh event all restart from page
 * 1.
 */
package com.peltaria.buyhardware.ui.order;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import rx.Subscription;
import rx.functions.Action1;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.app.App;
import com.peltaria.buyhardware.base.BasePresenter;
import com.peltaria.buyhardware.base.BaseActivity;
import com.peltaria.buyhardware.model.bean.Order;
import com.peltaria.buyhardware.model.bean.OrderRefreshEvent;
import com.peltaria.buyhardware.model.bean.OrderResult;
import com.peltaria.buyhardware.model.requestParam.OrderOperationParam;
import com.peltaria.buyhardware.presenter.OrderListPresenter;
import com.peltaria.buyhardware.presenter.contract.OrderListContract;
import com.peltaria.buyhardware.ui.pay.PayWayActivity;
import com.peltaria.buyhardware.ui.user.LoginActivity;
import com.peltaria.buyhardware.util.RxBus;
import com.peltaria.buyhardware.view.ConfirmDialog;
import com.peltaria.library.util.ActivityUtils;
import com.peltaria.library.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity implements OrderListContract.View {

    /**
     * Rebuilt on every first-page result, so its listeners and load-more state start fresh each
     * time.
     */
    private OrderListAdapter adapter;
    @BindView(R.id.btn_reload)
    Button btnReload;
    @BindView(R.id.rl_net_error)
    RelativeLayout rlNetError;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    /**
     * Holds the orders shown; cleared and refilled on each first page and handed to the adapter
     * when it is built.
     */
    private ArrayList<Order> orders;
    /**
     * True only when the last page received held at least 16 orders, the one case where load-more
     * sends a request.
     */
    private boolean hasMore;
    private int page = 1;//当前的页数

    /**
     * Stays null when initData returns early for a logged-out user, hence the null check in
     * onDestroy.
     */
    private Subscription subscription;
    @Override
    protected BasePresenter createPresenter() {
        // Each presenter call below casts presenter to OrderListPresenter, so an override of
        // createListPresenter has to return one.
        return createListPresenter();
    }

    protected OrderListPresenter createListPresenter() {
        return new OrderListPresenter(this);
    }

    /**
     * Order status shown by this screen, read from the "type" extra; results for any other status
     * are dropped in showContent.
     */
    private int type;

    /**
     * Set by an OrderRefreshEvent so that the next onResume reloads the first page; a first-page
     * result clears it.
     */
    private boolean needRefresh ;
    /**
     * Stays false until showContent accepts a first page, so onResume keeps asking for page 1
     * until one arrives.
     */
    private boolean hasLoaded ;
    @Override
    public void onResume() {
        super.onResume();
        if(!hasLoaded||needRefresh){
            ((OrderListPresenter) presenter).getList(type, 1);
            page = 1;
        }
    }


    @Override
    protected void initData() {
        setContentWithHead(R.layout.fragment_order_list);
        // Checked before extras are read, so a logged-out launch neither subscribes nor requests
        // data.
        if(!App.getInstance().getUserInfo().hasLogin()){
            ActivityUtils.startActivity(this, LoginActivity.class);
            finish();
            return;
        }
        type = extras.getInt("type");

        // A type other than the three handled cases leaves the title unset but still loads the
        // list.
        switch (extras.getInt("type")){
            case Order.WAIT_PAY:
                setTitle(getString(R.string.wait_pay));

                break;
            case Order.WAIT_RECEIVE:
                setTitle(getString(R.string.wait_receive));

                break;
            case Order.DONE:
                setTitle(getString(R.string.order_complete));

                break;
        }

        // The event only sets a flag; the actual reload waits for the next onResume.
        subscription = RxBus.getInstance().toObservable(OrderRefreshEvent.class)
                .subscribe(new Action1<OrderRefreshEvent>() {
                    @Override
                    public void call(OrderRefreshEvent event) {
                        needRefresh = true;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

        // Created before the first request goes out, since showContent clears this list.
        orders = new ArrayList<>();
        initHead();
        ((OrderListPresenter) presenter).getList(extras.getInt("type"), 1);
    }

    private void initHead() {

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((OrderListPresenter) presenter).getList(type, 1);
                page = 1;
            }
        });
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        // The presenter calls this when a request starts and showError when it ends, so the
        // refresh spinner shows while a request is out.
        srl.setRefreshing(true);
    }

    @Override
    public void showError() {
        super.showError();
        srl.setRefreshing(false);
    }

    @Override
    public void showContent(int type, List<Order> list) {
        // Drops a result for another status so it cannot replace this screen's list.
        if(type!= this.type){
            return;
        }
        rlNetError.setVisibility(View.GONE);
        hasLoaded = true;
        needRefresh = false;
        // A first page replaces everything shown, so pages added earlier by showMore are
        // discarded.
        orders.clear();
        if (CollectionUtils.isEmpty(list)) {
            hasMore = false;
            rlNoData.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
            // With no orders, pull to refresh is turned off along with hiding the list.
            srl.setEnabled(false);
        } else {
            srl.setEnabled(true);
            rlNoData.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
            // 满一页（16条）才可能还有下一页
            hasMore = list.size() >= 16;
            orders.addAll(list);
            // initAdapter builds a new adapter over orders each time; it is attached below with
            // setAdapter.
            initAdapter();
            if (!hasMore) {
                // A short first page ends load-more at once; this call passes true where showMore
                // passes false.
                adapter.loadMoreEnd(true);
            }
            rv.setAdapter(adapter);
        }

    }

    private void initAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new OrderListAdapter(getActivity(), R.layout.item_order, orders);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // ++page advances the counter before the request, so page always names the page
                // last asked for; onError steps it back if that request fails.
                if (hasMore) {
                    ((OrderListPresenter) presenter).getList(type, ++page);
                }
            }
        });
        adapter.setListener(new OrderListAdapter.OrderActionListener() {
            @Override
            public void openDetail(Order order) {
                Bundle bundle  = new Bundle();
                bundle.putString("orderCode", order.orderCode);
                bundle.putString("orderId", order.id);
                bundle.putString("isRefund", order.isRefund);
                ActivityUtils.startActivity(OrderActivity.this, OrderDetailActivity.class, bundle);
            }

            @Override
            public void payOrder(Order order) {
                Bundle bundle  = new Bundle();
                // PayWayActivity receives only the order code and amount, wrapped in an
                // OrderResult.
                OrderResult result = new OrderResult();
                result.orderCode = order.orderCode;
                result.totalAmount = order.orderAmount;
                bundle.putParcelable("orderResult", result);
                ActivityUtils.startActivity(OrderActivity.this, PayWayActivity.class, bundle);
            }

            @Override
            public void cancelOrder(final Order order, final int position) {

                // Nothing is sent unless the user taps the confirm button; the row position goes
                // to the presenter with the request.
                ConfirmDialog confirmDialog = new ConfirmDialog(OrderActivity.this);
                confirmDialog.setMessage("确定取消订单？");
                confirmDialog.setNoButton("取消", new ConfirmDialog.NoClickListener() {
                    @Override
                    public void onNo(ConfirmDialog dialog) {

                        dialog.dismiss();
                    }
                });
                confirmDialog.setYesButton("确定", new ConfirmDialog.YesClickListener() {
                    @Override
                    public void onYes(final ConfirmDialog dialog) {
                        dialog.dismiss();
                        OrderOperationParam param = new OrderOperationParam();
                        param.orderCode = order.id;
                        ((OrderListPresenter) presenter).cancelOrder(param, position);

                    }
                });
                confirmDialog.show();
            }

            @Override
            public void confirmReceipt(final Order order) {

                // As with cancelling, the request is sent only after the user confirms in the
                // dialog.
                ConfirmDialog confirmDialog = new ConfirmDialog(OrderActivity.this);
                confirmDialog.setMessage("确定已经收到商品？");
                confirmDialog.setNoButton("取消", new ConfirmDialog.NoClickListener() {
                    @Override
                    public void onNo(ConfirmDialog dialog) {

                        dialog.dismiss();
                    }
                });
                confirmDialog.setYesButton("确定", new ConfirmDialog.YesClickListener() {
                    @Override
                    public void onYes(final ConfirmDialog dialog) {
                        dialog.dismiss();
                        OrderOperationParam param = new OrderOperationParam();
                        param.orderCode = order.orderCode;
                        ((OrderListPresenter) presenter).confirmReceive(param);

                    }
                });
                confirmDialog.show();
            }
        });
    }

    @Override
    public void showMore(List<Order> orders) {
        // Same rule as the first page: a page of fewer than 16 orders is taken as the last one.
        hasMore = orders.size() >= 16;
        adapter.addData(orders);
        adapter.loadMoreComplete();
        if (!hasMore) {
            adapter.loadMoreEnd(false);
        }
    }

    @Override
    public void notifyData(int position) {
        // Removes the order at position from the shown list and redraws the whole list.
        orders.remove(position);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void refreash() {
        ((OrderListPresenter) presenter).getList(type, 1);
        page = 1;
    }

    @Override
    public void onError() {
        // page above 1 means a load-more failed, so page goes back one and the next scroll retries
        // it; for example a failed request for page 3 leaves page at 2 and the retry asks for 3
        // again. A failed first page shows the network error view instead.
        if (page > 1) {
            page--;
            if (adapter != null) {
                adapter.loadMoreFail();
            }
        } else {
            rlNetError.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_reload)
    public void onClick() {
        ((OrderListPresenter) presenter).getList(type, 1);
        // Unlike the other page-1 reloads, this one also shows the loading state.
        showLoading();
        page = 1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the RxBus subscription so refresh events stop reaching this destroyed activity.
        if(subscription != null && !subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
    }
}
