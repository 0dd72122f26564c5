/*
 * Shows one paged list of orders whose type comes from the fragment arguments, with pull to
 * refresh, load more and per-order actions. The first page is requested only when the fragment is
 * both visible and resumed, and then only if nothing has loaded yet or an OrderRefreshEvent has
 * set needRefresh. The presenter answers through showContent for page 1, showMore for later pages
 * and onError for failures. page, hasMore and the flags are shared between these callbacks and the
 * adapter's load-more listener.
 */
package com.peltaria.buyhardware.ui.order;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.base.BaseFragment;
import com.peltaria.buyhardware.base.BasePresenter;
import com.peltaria.buyhardware.model.bean.Order;
import com.peltaria.buyhardware.model.bean.OrderRefreshEvent;
import com.peltaria.buyhardware.model.bean.OrderResult;
import com.peltaria.buyhardware.model.requestParam.OrderOperationParam;
import com.peltaria.buyhardware.presenter.OrderListPresenter;
import com.peltaria.buyhardware.presenter.contract.OrderListContract;
import com.peltaria.buyhardware.ui.pay.PayWayActivity;
import com.peltaria.buyhardware.util.RxBus;
import com.peltaria.buyhardware.view.ConfirmDialog;
import com.peltaria.library.util.ActivityUtils;
import com.peltaria.library.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class OrderListFragment extends BaseFragment implements OrderListContract.View {

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;

    private OrderListAdapter adapter;
    private Dialog deletingDialog;
    /**
     * Backing list given to each new adapter; showContent replaces its contents and notifyData
     * removes from it.
     */
    private ArrayList<Order> orders;

    /**
     * Read from the "type" argument and stays 0 when there are no arguments; showContent ignores
     * results for any other type.
     */
    private int type;
    /**
     * One-based number of the last page requested. Load more raises it before the request, and
     * onError lowers it again when that request fails.
     */
    private int page = 1;
    /**
     * True when the last page held at least 16 orders, which is taken to mean another page may
     * exist.
     */
    public boolean hasMore;

    /**
     * loaded is set by the first matching result; needRefresh is set by the event bus and cleared
     * by a result; loading stops the visibility callback and onResume() from requesting the same first
     * page twice.
     */
    private boolean visible, loaded, needRefresh, loading;

    /**
     * Created in lazyInitData and released in onDestroy.
     */
    private Subscription refreshSubscription;

    @BindView(R.id.btn_reload)
    Button btnReload;
    @BindView(R.id.rl_net_error)
    RelativeLayout rlNetError;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Protected, so a subclass can return its own OrderListPresenter while createPresenter keeps
     * the base type.
     */
    protected OrderListPresenter newPresenter() {
        return new OrderListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    /**
     * A request goes out only if the fragment is also resumed. Setting loading lets onResume see
     * that this first-page request is already out.
     */
    @Override
    public void setUserVisibleHint(boolean visibleToUser) {
        super.setUserVisibleHint(visibleToUser);
        visible = getUserVisibleHint();
        if (!loaded || needRefresh) {
            if (visible && isResumed()) {
                loading = true;
                ((OrderListPresenter) presenter).getList(type, 1);
                page = 1;
            }
        }
    }

    /**
     * Retry from the network-error panel: asks again for page 1 and shows the blocking dialog.
     */
    @OnClick(R.id.btn_reload)
    public void onClick() {
        refreash();
        showLoading();
    }

    /**
     * visible comes from the last setUserVisibleHint call, so a fragment never made visible does
     * not load here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!loaded || needRefresh) {
            if (visible && !loading) {
                ((OrderListPresenter) presenter).getList(type, 1);
                page = 1;
            }
        }
    }

    /**
     * Cleared on stop so that returning to this screen can request the first page again in
     * onResume while a refresh is still due.
     */
    @Override
    public void onStop() {
        super.onStop();
        loading = false;
    }

    /**
     * needRefresh set by the bus does not start a request by itself; the reload happens at the
     * next visibility change or onResume.
     */
    @Override
    protected void lazyInitData() {
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
        }
        refreshSubscription = RxBus.getInstance().toObservable(OrderRefreshEvent.class).subscribe(new Action1<OrderRefreshEvent>() {
            @Override
            public void call(OrderRefreshEvent orderRefreshEvent) {
                needRefresh = true;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // errors from the event bus are ignored
            }
        });
        orders = new ArrayList<>();
        setupRefresh();
    }

    /**
     * Called for every non-empty first page, so each refresh builds a new adapter and new
     * listeners over the same orders list.
     */
    private void setupAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OrderListAdapter(getContext(), R.layout.item_order, orders);
        adapter.setOnLoadMoreListener(new com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With page 1 loaded, the next request is for page 2; when hasMore is false
                // nothing is requested.
                if (hasMore) {
                    ((OrderListPresenter) presenter).getList(type, ++page);
                }
            }
        });
        adapter.setListener(new OrderListAdapter.OrderActionListener() {
            @Override
            public void openDetail(Order order) {
                // Order code, id and refund flag travel as strings in the extras bundle.
                Bundle bundle = new Bundle();
                bundle.putString("orderCode", order.orderCode);
                bundle.putString("orderId", order.id);
                bundle.putString("isRefund", order.isRefund);
                ActivityUtils.startActivity(getActivity(), OrderDetailActivity.class, bundle);
            }

            @Override
            public void payOrder(Order order) {
                Bundle bundle = new Bundle();
                // Only the order code and amount reach the payment screen, wrapped in an
                // OrderResult parcelable.
                OrderResult result = new OrderResult();
                result.orderCode = order.orderCode;
                result.totalAmount = order.orderAmount;
                bundle.putParcelable("orderResult", result);
                ActivityUtils.startActivity(getActivity(), PayWayActivity.class, bundle);
            }

            // Asks for confirmation first; choosing the no button sends nothing.
            @Override
            public void cancelOrder(final Order order, final int position) {
                ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                confirmDialog.setMessage("确定取消订单？");
                confirmDialog.setNoButton("取消", new ConfirmDialog.NoClickListener() {
                    @Override
                    public void onNo(ConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                });
                confirmDialog.setYesButton("确定", new ConfirmDialog.YesClickListener() {
                    @Override
                    public void onYes(ConfirmDialog dialog) {
                        dialog.dismiss();
                        OrderOperationParam param = new OrderOperationParam();
                        // Cancel fills orderCode with the order's id, while confirm receipt fills
                        // it with the order code. position goes along so the presenter can remove
                        // the row through notifyData.
                        param.orderCode = order.id;
                        ((OrderListPresenter) presenter).cancelOrder(param, position);
                    }
                });
                confirmDialog.show();
            }

            @Override
            public void confirmReceipt(final Order order) {
                ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                confirmDialog.setMessage("确定已经收到商品？");
                confirmDialog.setNoButton("取消", new ConfirmDialog.NoClickListener() {
                    @Override
                    public void onNo(ConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                });
                confirmDialog.setYesButton("确定", new ConfirmDialog.YesClickListener() {
                    @Override
                    public void onYes(ConfirmDialog dialog) {
                        dialog.dismiss();
                        OrderOperationParam param = new OrderOperationParam();
                        // No position is passed here, so this action does not change the list
                        // locally.
                        param.orderCode = order.orderCode;
                        ((OrderListPresenter) presenter).confirmReceive(param);
                    }
                });
                confirmDialog.show();
            }
        });
    }

    private void setupRefresh() {
        // Pull to refresh asks for page 1 again.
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
        // The presenter calls this when a request starts and showError when it ends (with a
        // result or an error), so the swipe indicator shows while a request is out.
        srl.setRefreshing(true);
    }

    @Override
    public void showError() {
        super.showError();
        srl.setRefreshing(false);
    }

    /**
     * The dialog is built once, with the dialog_deleting layout filling it, and reused on later
     * calls.
     */
    @Override
    public void showLoading() {
        if (deletingDialog == null) {
            deletingDialog = new Dialog(getContext(), R.style.AppCompatAlertDialogStyle);
            deletingDialog.addContentView(getActivity().getLayoutInflater().inflate(R.layout.dialog_deleting, null), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        deletingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing when showLoading was never called.
        if (deletingDialog != null) {
            deletingDialog.dismiss();
        }
    }

    /**
     * A result for another type is dropped. For example, type 1 orders arriving at a type 2
     * fragment change nothing, not even loaded or needRefresh.
     */
    @Override
    public void showContent(int type, List<Order> orders) {
        if (type == this.type) {
            loaded = true;
            rlNetError.setVisibility(View.GONE);
            needRefresh = false;
            // Cleared before adding, so a refresh replaces the list instead of appending to it.
            this.orders.clear();
            if (CollectionUtils.isEmpty(orders)) {
                hasMore = false;
                rlNoData.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
                // Pull to refresh stays off while the empty view shows, and the next non-empty
                // result turns it back on.
                srl.setEnabled(false);
            } else {
                srl.setEnabled(true);
                rlNoData.setVisibility(View.GONE);
                rv.setVisibility(View.VISIBLE);
                // For example, 16 orders set hasMore true, while 10 set it false and end load more
                // at once.
                hasMore = orders.size() >= 16;
                this.orders.addAll(orders);
                setupAdapter();
                if (!hasMore) {
                    adapter.loadMoreEnd(true);
                }
                rv.setAdapter(adapter);
            }
        }
    }

    /**
     * Has no type check and relies on the adapter built by an earlier non-empty first page. For
     * example, a later page of 5 orders sets hasMore false and ends paging.
     */
    @Override
    public void showMore(List<Order> orders) {
        hasMore = orders.size() >= 16;
        adapter.addData(orders);
        adapter.loadMoreComplete();
        if (!hasMore) {
            adapter.loadMoreEnd(false);
        }
    }

    /**
     * position must index orders; the removal is shown through a full data-set refresh.
     */
    @Override
    public void notifyData(int position) {
        orders.remove(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * Same first-page request as pull to refresh, without the blocking dialog.
     */
    @Override
    public void refreash() {
        ((OrderListPresenter) presenter).getList(type, 1);
        page = 1;
    }

    @Override
    public void onError() {
        // page above 1 means the failed request was a load more, so page steps back and the next
        // load more asks for that page again. For example, a failed page 3 returns page to 2 and
        // the retry requests 3. A first-page failure shows the network-error panel instead.
        if (page > 1) {
            page--;
            if (adapter != null) {
                adapter.loadMoreFail();
            }
        } else {
            rlNetError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unsubscribing stops the bus from calling into this fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!refreshSubscription.isUnsubscribed()) {
            refreshSubscription.unsubscribe();
        }
    }
}
