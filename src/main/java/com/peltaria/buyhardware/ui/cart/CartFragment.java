/*
 * Shows the logged-in user's cart as two lists, purchasable goods and goods that can no longer be
 * bought, and lets the user check items, change quantities, delete, clear the unavailable goods
 * and settle. Clicks and adapter callbacks call the presenter through changeNum, delet, settle and
 * getCartList. The presenter answers through showContent, onNumChanged, onNumChangeFailed, skip
 * and onNetError. The isChecked flag on each SkuGoods and checkedCount are kept in step by hand,
 * and updateCheckedState rebuilds the selection and total from those flags, so every flag change
 * must be followed by it. A btnDo tap made while a quantity request is still pending is held back
 * until the reply arrives.
 */
package com.peltaria.buyhardware.ui.cart;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.app.App;
import com.peltaria.buyhardware.base.BaseFragment;
import com.peltaria.buyhardware.base.BasePresenter;
import com.peltaria.buyhardware.model.bean.CartNumChangedData;
import com.peltaria.buyhardware.model.bean.SettleCartData;
import com.peltaria.buyhardware.model.bean.SettleCartgoods;
import com.peltaria.buyhardware.model.bean.SimpleCartSkuGoods;
import com.peltaria.buyhardware.model.bean.SkuGoods;
import com.peltaria.buyhardware.model.requestParam.CartNumChangeParam;
import com.peltaria.buyhardware.model.requestParam.DeleteCartParam;
import com.peltaria.buyhardware.model.requestParam.SettleCartParam;
import com.peltaria.buyhardware.presenter.CartPresenter;
import com.peltaria.buyhardware.presenter.contract.CartConstract;
import com.peltaria.buyhardware.ui.main.MainActivity;
import com.peltaria.buyhardware.ui.order.ConfirmOrderActivity;
import com.peltaria.buyhardware.ui.user.LoginActivity;
import com.peltaria.buyhardware.view.ConfirmDialog;
import com.peltaria.library.util.ActivityUtils;
import com.peltaria.library.util.CollectionUtils;
import com.peltaria.library.util.FormatUtils;
import com.peltaria.library.util.ScreenUtils;

import java.util.ArrayList;

public class CartFragment extends BaseFragment implements CartConstract.View {


    @BindView(R.id.view_bar)
    View viewBar;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_totle)
    TextView tvTotle;
    @BindView(R.id.rl_normal)
    RelativeLayout rlNormal;

    /**
     * False is settle mode. True is edit mode, where btnDo deletes and rlNormal is hidden. Toggled
     * only by tv_complete.
     */
    private boolean editMode;
    /**
     * Count of goods whose isChecked is true. It is adjusted step by step rather than recounted,
     * so every path that changes flags or replaces the list must also set it. Compared with
     * goods.size() for the select-all icon and the select-all tap.
     */
    private int checkedCount = 0;
    private boolean hasContent;
    /**
     * True from a changeNum request until onNumChanged or onNumChangeFailed. While true, btnDo
     * taps are deferred.
     */
    private boolean numChanging;
    /**
     * Set when btnDo was tapped during a quantity change; onNumChanged then repeats that tap once
     * (settle, or delete in edit mode) and resets it. A failed change drops it.
     */
    private boolean pendingSettle;
    @BindView(R.id.btn_do)
    TextView btnDo;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.btn_reload)
    Button btnReload;
    @BindView(R.id.rl_net_error)
    RelativeLayout rlNetError;
    @BindView(R.id.btn_to_shopping)
    Button btnToShopping;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.iv_cb)
    ImageButton ivCb;
    @BindView(R.id.btn_clean_disable)
    Button btnCleanDisable;
    @BindView(R.id.ll_middle)
    LinearLayout llMiddle;
    @BindView(R.id.rv_disable)
    RecyclerView rvDisable;
    /**
     * disableGoods and goods are the same list objects given to the two adapters, so showContent
     * refills them in place instead of assigning new lists.
     */
    private ArrayList<SkuGoods> disableGoods;
    private ArrayList<SkuGoods> goods;
    /**
     * Rebuilt by updateCheckedState from the checked flags. It holds the same SkuGoods objects as
     * goods, so settle and delete read each item's current amount.
     */
    private ArrayList<SkuGoods> selectedGoods;
    /**
     * Checked goods whose amount is below startedWholesaleNum, rebuilt together with
     * selectedGoods.
     */
    private ArrayList<SkuGoods> shortStockGoods;
    /**
     * Set by each showContent and sent by settleCart; it is null until the first load.
     */
    private String cartId;
    /**
     * Starts true so the first onResume loads the cart. onPause sets it again only for a logged-in
     * user.
     */
    private boolean needsRefresh = true;
    private DisableCartAdapter disableAdapter;
    private CartAdapter cartAdapter;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.iv_back)
    ImageView ivBack;


    /**
     * The lists are created once here, so the adapters built later keep valid references for the
     * fragment's whole life.
     */
    public CartFragment() {
        disableGoods = new ArrayList<>();
        goods = new ArrayList<>();
        selectedGoods = new ArrayList<>();
        shortStockGoods = new ArrayList<>();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Goes through the protected newCartPresenter factory, so a subclass can supply a
        // different presenter.
        return newCartPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cart;
    }

    @Override
    protected void lazyInitData() {

        // Shows a zero total before any data arrives.
        updateTotalPrice(0f);
        // Sizes viewBar to the status bar height. The cast requires the host activity to be
        // MainActivity.
        viewBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(getActivity())));
        // The back arrow is shown only when MainActivity's fromGoodsDetail flag is set.
        if (((MainActivity) getActivity()).fromGoodsDetail) {
            ivBack.setVisibility(View.VISIBLE);
        }

        // Both lists refuse vertical scrolling and have nested scrolling turned off, so the
        // enclosing NestedScrollView scrolls them together as one page.
        rv.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        rvDisable.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        rv.setNestedScrollingEnabled(false);
        rvDisable.setNestedScrollingEnabled(false);


        cartAdapter = new CartAdapter(getContext(), R.layout.item_cart, goods);
        rv.setAdapter(cartAdapter);


        disableAdapter = new DisableCartAdapter(getContext(), R.layout.item_cart_disable, disableGoods);
        rvDisable.setAdapter(disableAdapter);


        cartAdapter.setListener(new CartAdapter.CartItemListener() {
            @Override
            public void onItemClick(int position) {

            }

            // Sets one item's flag and moves checkedCount by one; updateCheckedState then
            // refreshes the icon, selection, button state and total.
            @Override
            public void onCheckChanged(boolean isChecked, int position) {
                goods.get(position).isChecked = isChecked;
                //更新选中个数
                if (isChecked) {
                    checkedCount++;
                } else {
                    checkedCount--;
                }

                updateCheckedState();
            }

            // Sends the ids and the new and old numbers as strings. Position and holder are passed
            // through so onNumChanged can update that row. numChanging is raised so a btnDo tap
            // waits for the reply.
            @Override
            public void onAmountChanged(int position, int number, int oldNum, BaseViewHolder holder) {
                ((CartPresenter) presenter).changeNum(new CartNumChangeParam(goods.get(position).goodsId + "", goods.get(position).id + "",
                        number + "", oldNum + ""), position, holder);
                numChanging = true;
            }
        });

        // Pull-to-refresh reloads the cart and zeroes checkedCount, because showContent replaces
        // the list with new objects.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((CartPresenter) presenter).getCartList();
                checkedCount = 0;
            }
        });

    }

    /**
     * Handles every bound click. onNumChanged also calls it with btnDo to replay a deferred tap.
     */
    @OnClick({R.id.iv_back, R.id.tv_complete, R.id.btn_do, R.id.btn_reload, R.id.btn_to_shopping, R.id.iv_cb, R.id.btn_clean_disable})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.tv_complete:

                // Switches between settle mode and delete mode and relabels both buttons. Every
                // check is cleared either way, so a selection never carries over between modes.
                if (editMode) {
                    tvComplete.setText("编辑");
                    btnDo.setText("结算");
                    rlNormal.setVisibility(View.VISIBLE);
                } else {
                    tvComplete.setText("完成");
                    btnDo.setText("删除");
                    rlNormal.setVisibility(View.GONE);
                }
                editMode = !editMode;

                for (int i = 0; i < goods.size(); i++) {
                    goods.get(i).isChecked = false;
                }
                checkedCount = 0;
                updateCheckedState();
                break;
            case R.id.btn_do:
                // Resets the adapter's focus positions and moves focus to btnDo, so any quantity
                // field being edited loses focus before the action runs.
                cartAdapter.focusedPosition = -1;
                cartAdapter.lastFocusedPosition = -1;

                //让输入框重新 选中一遍
                btnDo.setFocusable(true);
                btnDo.setFocusableInTouchMode(true);
                btnDo.requestFocus();

                // With a quantity reply still pending, the action is only deferred. Otherwise edit
                // mode asks for confirmation and deletes selectedGoods, and settle mode calls
                // settleCart.
                if (numChanging) {
                    //数量修改未返回，等回调后再结算
                    pendingSettle = true;
                } else {
                    if (editMode) {
                        final ConfirmDialog dialog = new ConfirmDialog(getActivity(), "确定从进货单中删除？",
                                new ConfirmDialog.YesClickListener() {
                                    @Override
                                    public void onYes(ConfirmDialog dialog) {
                                        dialog.dismiss();
                                        ArrayList<SimpleCartSkuGoods> deletList = new ArrayList<>();

                                        // Each selected item becomes a skuId/spuId pair, with
                                        // goodsId sent as a string.
                                        for (int i = 0; i < selectedGoods.size(); i++) {
                                            SimpleCartSkuGoods goods = new SimpleCartSkuGoods();
                                            goods.skuId = selectedGoods.get(i).id;
                                            goods.spuId = selectedGoods.get(i).goodsId + "";
                                            deletList.add(goods);
                                        }


                                        DeleteCartParam param = new DeleteCartParam();
                                        param.deletList = deletList;
                                        ((CartPresenter) presenter).delet(param);
                                        // checkedCount is zeroed as soon as the request is sent,
                                        // not when it succeeds.
                                        checkedCount = 0;
                                    }
                                }, new ConfirmDialog.NoClickListener() {
                            @Override
                            public void onNo(ConfirmDialog dialog) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else {
                        settleCart();
                    }
                }


                break;

            // Shows the loading state before fetching; showContent hides it again.
            case R.id.btn_reload:
                showLoading();
                ((CartPresenter) presenter).getCartList();
                checkedCount = 0;
                break;
            // Selects MainActivity's itemHome to leave the cart tab.
            case R.id.btn_to_shopping:
                ((MainActivity) getActivity()).itemHome.setChecked(true);

                break;

            case R.id.iv_cb:
                // Select-all toggle. If every item is checked, it unchecks all; otherwise it
                // checks all. Example: 3 goods with 1 checked become 3 checked and checkedCount 3;
                // a second tap gives 0.
                if (checkedCount == goods.size()) {
                    for (int i = 0; i < goods.size(); i++) {
                        goods.get(i).isChecked = false;
                    }
                    checkedCount = 0;

                } else {
                    for (int i = 0; i < goods.size(); i++) {
                        goods.get(i).isChecked = true;
                    }
                    checkedCount = goods.size();
                }

                updateCheckedState();

                break;
            // After confirmation, deletes every unavailable item, built into the same skuId/spuId
            // request as the edit-mode delete.
            case R.id.btn_clean_disable:

                final ConfirmDialog dialog = new ConfirmDialog(getContext());
                dialog.setMessage("清空失效商品？");
                dialog.setNoButton("取消", new ConfirmDialog.NoClickListener() {
                    @Override
                    public void onNo(ConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                });
                dialog.setYesButton("确定", new ConfirmDialog.YesClickListener() {
                    @Override
                    public void onYes(ConfirmDialog dialog) {
                        dialog.dismiss();
                        ArrayList<SimpleCartSkuGoods> deletList = new ArrayList<>();

                        for (int i = 0; i < disableGoods.size(); i++) {
                            SimpleCartSkuGoods goods = new SimpleCartSkuGoods();
                            goods.skuId = disableGoods.get(i).id;
                            goods.spuId = disableGoods.get(i).goodsId + "";
                            deletList.add(goods);
                        }

                        DeleteCartParam param = new DeleteCartParam();
                        param.deletList = deletList;
                        ((CartPresenter) presenter).delet(param);
                        checkedCount = 0;
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * Builds one SettleCartgoods per selected item, with amount as a string and promotionPrice as
     * realPrice, and sends them with cartId. skip opens the order screen with the returned data.
     */
    private void settleCart() {
        ArrayList<SettleCartgoods> dataList = new ArrayList<>();

        for (int i = 0; i < selectedGoods.size(); i++) {
            SettleCartgoods goods = new SettleCartgoods();
            goods.number = selectedGoods.get(i).amount + "";
            goods.realPrice = selectedGoods.get(i).promotionPrice;
            goods.skuId = selectedGoods.get(i).id;
            goods.spuId = selectedGoods.get(i).goodsId + "";
            dataList.add(goods);
        }
        SettleCartParam param = new SettleCartParam();
        param.cartId = cartId;
        param.dataList = dataList;

        ((CartPresenter) presenter).settle(param);
    }

    /**
     * Derives all selection output from the isChecked flags. Example: checked items with
     * promotionPrice "12.50" × 2 and "3.00" × 1 give a total of 28.0. A checked item with amount 2
     * and startedWholesaleNum 5 also goes into shortStockGoods. promotionPrice must parse as a
     * double, or Double.parseDouble throws NumberFormatException.
     */
    private void updateCheckedState() {
        selectedGoods.clear();
        shortStockGoods.clear();
        // The select-all icon shows as selected only when checkedCount equals the number of goods.
        if (checkedCount == goods.size()) {
            ivCb.setImageResource(R.drawable.shopping_icon_elect);
        } else {
            ivCb.setImageResource(R.drawable.shopping_icon_default);
        }

        cartAdapter.notifyDataSetChanged();
        // btnDo is enabled only while at least one item is checked.
        btnDo.setEnabled(checkedCount > 0);

        double totlePrice = 0;
        for (int i = 0; i < goods.size(); i++) {
            if (goods.get(i).isChecked) {
                totlePrice += Double.parseDouble(goods.get(i).promotionPrice) * goods.get(i).amount;
                selectedGoods.add(goods.get(i));

                SkuGoods goodsEntity = goods.get(i);
                if (goodsEntity.amount < goodsEntity.startedWholesaleNum) {
                    shortStockGoods.add(goodsEntity);
                }
            }
        }


        //总价等于 付款的单价*数量
        updateTotalPrice(totlePrice);

    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        srl.setRefreshing(true);
    }

    /**
     * Stops the refresh spinner in addition to the base error handling.
     */
    @Override
    public void showError() {
        super.showError();
        srl.setRefreshing(false);
    }

    /**
     * Each time the tab is shown, it reloads for a logged-in user. A logged-out user is switched
     * to the home item and sent to LoginActivity.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            if (!App.getInstance().getUserInfo().hasLogin()) {
                ((MainActivity) getActivity()).itemHome.setChecked(true);
                ActivityUtils.startActivity(getActivity(), LoginActivity.class);
            } else {
                ((CartPresenter) presenter).getCartList();
                checkedCount = 0;
            }
        }

    }

    /**
     * Acts only when needsRefresh is set. The flag is cleared before the login check, so one pause
     * and resume pair causes at most one reload.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (needsRefresh) {
            needsRefresh = false;
            if (!App.getInstance().getUserInfo().hasLogin()) {
                ((MainActivity) getActivity()).itemHome.setChecked(true);
                ActivityUtils.startActivity(getActivity(), LoginActivity.class);
            } else {
                ((CartPresenter) presenter).getCartList();
                checkedCount = 0;
            }
        }

    }

    /**
     * Arms a reload on the next onResume, but only while the user is logged in.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (App.getInstance().getUserInfo().hasLogin()) {
            needsRefresh = true;
        }
    }

    /**
     * Passes the settlement data as a Parcelable under the key "data" to ConfirmOrderActivity.
     */
    @Override
    public void skip(SettleCartData data) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        ActivityUtils.startActivity(getActivity(), ConfirmOrderActivity.class, bundle);
    }

    protected CartPresenter newCartPresenter() {
        return new CartPresenter(this);
    }

    /**
     * When both lists are empty, shows the no-data view and hides the edit button and bottom bar.
     * Otherwise it shows the middle section only when unavailable goods exist, refills both lists,
     * and calls updateCheckedState to recompute the icon and total for the new objects.
     */
    @Override
    public void showContent(String cartId, ArrayList<SkuGoods> goods, ArrayList<SkuGoods> disableGoods) {
        this.cartId = cartId;
        hideLoading();
        rv.requestFocus();
        hasContent = true;
        rlNetError.setVisibility(View.GONE);
        rv.setVisibility(View.VISIBLE);
        this.goods.clear();
        this.disableGoods.clear();

        if (CollectionUtils.isEmpty(goods) && CollectionUtils.isEmpty(disableGoods)) {
            llNoData.setVisibility(View.VISIBLE);
            srl.setVisibility(View.GONE);
            tvComplete.setVisibility(View.GONE);
            llBottom.setVisibility(View.INVISIBLE);
        } else {
            if (!CollectionUtils.isEmpty(disableGoods)) {
                llMiddle.setVisibility(View.VISIBLE);
            }else {
                llMiddle.setVisibility(View.GONE);
            }
            llNoData.setVisibility(View.GONE);
            srl.setVisibility(View.VISIBLE);
            tvComplete.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);

            this.goods.addAll(goods);
            this.disableGoods.addAll(disableGoods);

            cartAdapter.notifyDataSetChanged();
            cartAdapter.loadMoreComplete();

            disableAdapter.notifyDataSetChanged();

            updateCheckedState();

        }

    }

    /**
     * Hides the list and edit button and shows the reload panel.
     */
    @Override
    public void onNetError() {
        rv.setVisibility(View.GONE);
        rlNetError.setVisibility(View.VISIBLE);
        tvComplete.setVisibility(View.GONE);
    }

    /**
     * Writes the returned amount and unit price into the row, re-binds it from goods, and
     * recomputes the total from every checked item. selectedGoods is not rebuilt here.
     */
    @Override
    public void onNumChanged(int position, CartNumChangedData data, BaseViewHolder holder) {

        ((EditText) holder.getView(R.id.et_counts)).setText(data.amount);
        ((TextView) holder.getView(R.id.tv_price)).setText("￥" + FormatUtils.formatPrice(data.singlePrice));

        cartAdapter.convert(holder, goods.get(position));

        double totlePrice = 0;
        for (int i = 0; i < goods.size(); i++) {
            if (goods.get(i).isChecked) {
                totlePrice += Double.parseDouble(goods.get(i).promotionPrice) * goods.get(i).amount;

            }
        }
        //总价等于 付款的单价*数量
        updateTotalPrice(totlePrice);
        // Cleared here on success; onNumChangeFailed clears it when the request fails.
        numChanging = false;
        // The flag is cleared before onClick runs. Since numChanging is already false, the
        // replayed tap performs the delete or settle instead of deferring again.
        if (pendingSettle) {
            pendingSettle = false;
            onClick(btnDo);
        }

    }

    @Override
    public void onNumChangeFailed() {
        // Unblocks btnDo after a failed quantity request.
        numChanging = false;
        pendingSettle = false;
    }

    /**
     * The prefix "合计：￥" is four characters. Characters 0–4 are drawn at 14dp and the amount at
     * 18dp. Characters 0–3 are grey, and the currency sign plus the amount are red. Changing the
     * prefix means changing these indices.
     */
    private void updateTotalPrice(double price) {
        String totlePriceStr = "合计：￥" + FormatUtils.formatPrice(price);
        SpannableString spannableString = new SpannableString(totlePriceStr);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(14, true);
        AbsoluteSizeSpan SpanPirce = new AbsoluteSizeSpan(18, true);
        spannableString.setSpan(span, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(SpanPirce, 4, totlePriceStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpanGray = new ForegroundColorSpan(getResources().getColor(R.color.grey_333));
        ForegroundColorSpan colorSpanRed = new ForegroundColorSpan(getResources().getColor(R.color.colorRed));
        spannableString.setSpan(colorSpanGray, 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpanRed, 3, totlePriceStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTotle.setText("");
        tvTotle.setText(spannableString);
    }
}
