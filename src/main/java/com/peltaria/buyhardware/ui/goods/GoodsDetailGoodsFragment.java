/*
 * Shows one product as a two-column grid list: picture and price, basic info with a quantity
 * stepper, and related goods loaded page by page. lazyInitData reads goodsId and skuId from the
 * arguments and asks the presenter for page 1. The presenter answers through setContent for the
 * first page, showMoreRelevanceGooods for later pages, or onError on failure. setContent hands the
 * head item to an optional ContentCallback, and getQuantity lets callers read the count chosen in
 * the stepper.
 */
package com.peltaria.buyhardware.ui.goods;

import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltaria.buyhardware.AppConfig;
import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.base.BaseFragment;
import com.peltaria.buyhardware.base.BasePresenter;
import com.peltaria.buyhardware.model.bean.GoodsDetail;
import com.peltaria.buyhardware.model.glide.ImageLoader;
import com.peltaria.buyhardware.presenter.GoodsDetailPresenter;
import com.peltaria.buyhardware.presenter.contract.GoodsDetailContract;
import com.peltaria.library.util.ActivityUtils;
import com.peltaria.library.util.CollectionUtils;
import com.peltaria.library.util.SingleClickListener;
import com.peltaria.library.util.FormatUtils;
import com.peltaria.library.util.ScreenUtils;
import com.peltaria.library.widget.CustomViewPager;
import com.peltaria.library.widget.pager.PagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 商品详情、商品关联
 */
public class GoodsDetailGoodsFragment extends BaseFragment implements GoodsDetailContract.View {

    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Read from the arguments in lazyInitData and sent unchanged with every presenter request;
     * both stay null when there are no arguments.
     */
    private String goodsId, skuId;
    /**
     * Set each time a picture item binds; the page-change listener reads this field rather than a
     * local copy.
     */
    private PagerIndicator pagerIndicator;
    /**
     * Number of the last page requested, starting at 1; incremented before each load-more request
     * and rolled back in onError.
     */
    private int page = 1;
    /**
     * True when the last response held at least 6 entries; while false, load-more requests are
     * ignored.
     */
    private boolean hasMore;
    /**
     * Replaced by a new adapter on each non-empty setContent, since initRecyclerView runs again
     * there.
     */
    private GoodsDetailAdapter detailAdapter;
    private List<GoodsDetail> goodsList = new ArrayList<>();
    /**
     * Cleared and refilled with the head images each time a picture item binds.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Current stepper count: set to startedWholesaleNum when the basic item binds, then kept
     * within its floor by the button and text listeners.
     */
    private int quantity;
    /**
     * Set around the watcher's own setText, so the nested onTextChanged that call triggers does
     * not write the text a second time.
     */
    private boolean isUpdatingCount;
    /**
     * The count field's watcher, taken off before a new bind adds its own.
     */
    private TextWatcher countWatcher;

    /**
     * Lets a host receive the head item of each first-page response.
     */
    public interface ContentCallback {
        void onDetailLoaded(GoodsDetail detail);
    }

    private ContentCallback contentCallback;

    /**
     * The callback is read only inside setContent, so a callback set after the response arrives
     * misses that head item.
     */
    public void setContentCallback(ContentCallback callback) {
        contentCallback = callback;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter so a subclass can supply another presenter; it must still be a
        // GoodsDetailPresenter because the requests cast to that type.
        return newPresenter();
    }

    protected GoodsDetailPresenter newPresenter() {
        return new GoodsDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goodsdetail_goods;
    }

    /**
     * Returns 0 until the basic item has bound, then the last value set by binding, the buttons or
     * typing.
     */
    public int getQuantity() {
        return quantity;
    }

    @Override
    protected void lazyInitData() {
        if (getArguments() != null) {
            goodsId = getArguments().getString("goodsId");
            skuId = getArguments().getString("skuId");
        }
        // Creates the adapter before the request so onError and load-more find one; it is attached
        // to the list only in setContent.
        initRecyclerView();
        ((GoodsDetailPresenter) presenter).getData(goodsId, skuId, page);
    }

    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rv.setLayoutManager(gridLayoutManager);

        detailAdapter = new GoodsDetailAdapter(goodsList);
        detailAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // The first two positions span both columns, and each later item takes one column,
                // so positions 2 and 3 share a row, then 4 and 5, and so on.
                return position < 2 ? 2 : 1;
            }
        });
        detailAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                // With hasMore false, page stays unchanged and no request is made.
                if (hasMore) {
                    ((GoodsDetailPresenter) presenter).getData(goodsId, skuId, ++page);
                }
            }

        });
        // initRecyclerView runs again on every non-empty setContent, so without this check the
        // offsets would be added again each time.
        if (rv.getItemDecorationCount() == 0) rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Grid items get 30 px on the outer edge and 15 px on the inner edge. For example,
                // position 4 (left column) gets left 30 and right 15, and position 5 gets left 15
                // and right 30, so the gap between the columns is 30 px, the same as each outer
                // margin.
                if (parent.getChildAdapterPosition(view) >= 2) {
                    outRect.left = 30;
                    outRect.right = 30;
                    if (parent.getChildAdapterPosition(view) % 2 == 0) {
                        outRect.right = 15;
                    } else {
                        outRect.left = 15;
                    }
                }
            }
        });
        rv.setFocusableInTouchMode(false);
        rv.requestFocus();
    }

    @Override
    public void setContent(GoodsDetail head, List<GoodsDetail> goods) {
        // The head item goes to the callback even when the goods list is empty.
        if (contentCallback != null) {
            contentCallback.onDetailLoaded(head);
        }
        goodsList.clear();
        // On an empty response the cleared list is not reattached, and load-more stays off.
        if (CollectionUtils.isEmpty(goods)) {
            hasMore = false;
        } else {
            // The first response is treated as full when it has at least 6 entries, later pages
            // when they hold 6. The adapter is created again with each call; the decoration is
            // added only once.
            hasMore = goods.size() >= 6;
            goodsList.addAll(goods);
            initRecyclerView();
            // The first page ends load-more with true, while later pages pass false.
            if (!hasMore)
                detailAdapter.loadMoreEnd(true);
            rv.setAdapter(detailAdapter);
        }
    }

    @Override
    public void showMoreRelevanceGooods(List<GoodsDetail> dataList) {
        hasMore = dataList.size() >= 6;    // 如果返回数据小于6条，说明已经全部加载完了，就不需要再加载更多了
        // Appends the new page to the list already shown, then ends the loading state before
        // checking whether more pages remain.
        detailAdapter.addData(dataList);
        detailAdapter.loadMoreComplete();
        if (!hasMore)
            detailAdapter.loadMoreEnd(false);
    }

    @Override
    public void onError() {
        // A first-page failure changes nothing. A later failure rolls the counter back, so the
        // retry asks for the same page: if page 3 fails, page becomes 2, and the next ++page
        // requests 3 again.
        if (page > 1) {
            page--;
            if (detailAdapter != null) {
                detailAdapter.loadMoreFail();
            }
        }
    }

    /**
     * Maps each GoodsDetail item type to its own layout; convert fills the views by that type.
     */
    class GoodsDetailAdapter extends BaseMultiItemQuickAdapter<GoodsDetail, BaseViewHolder> {


        public GoodsDetailAdapter(List<GoodsDetail> data) {
            super(data);
            addItemType(GoodsDetail.PIC, R.layout.view_goodsdetail_pic);
            addItemType(GoodsDetail.BASIC, R.layout.view_goodsdetail_info);
            addItemType(GoodsDetail.RELEVANCE, R.layout.view_goodsdetail_relevance);
        }

        @Override
        protected void convert(BaseViewHolder holder, GoodsDetail item) {
            switch (item.getItemType()) {

                case GoodsDetail.PIC:
                    // Cleared first so that rebinding the picture item does not append the head
                    // images a second time.
                    imageUrls.clear();
                    CustomViewPager pager = holder.getView(R.id.advertViewPager);

                    RelativeLayout rlContainer = holder.getView(R.id.rl_container);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rlContainer.getLayoutParams();
                    // Makes the image area a square as wide as the screen.
                    lp.width = ScreenUtils.getScreenWidth(GoodsDetailGoodsFragment.this.getActivity());
                    lp.height = lp.width;

                    pagerIndicator = holder.getView(R.id.pagerIndicator);

                    imageUrls.addAll(item.headImgs);
                    pagerIndicator.setPagerSize(imageUrls.size());
                    pagerIndicator.setViewPager(pager);
                    pagerIndicator.initIndicators(GoodsDetailGoodsFragment.this.getActivity());
                    pager.setAdapter(new ImagePagerAdapter(GoodsDetailGoodsFragment.this.getActivity(), imageUrls));

                    // The pager and indicator are reset to the first image only when there is more
                    // than one image.
                    if (imageUrls.size() > 1) {
                        pager.setCurrentItem(0, false);
                        pagerIndicator.setCurrentPosition(0);
                    }

                    pager.setOnPageChangeListener(new CustomViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }

                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }

                        @Override
                        public void onPageSelected(int i) {
                            pagerIndicator.setCurrentPosition(i);
                        }
                    });

                    holder.setText(R.id.tv_title, item.skuCurr.displayName);

                    // Shows the promotion price when one is present, otherwise the SKU price,
                    // followed by "/" and the unit name. For example, if formatPrice gives "12.50"
                    // and the unit is one character, priceStr has length 8 and the split index is
                    // 8-1-1=6. The "￥" gets 11 dp, "12.50" (indices 1 to 6) gets 18 dp, and "/"
                    // plus the unit gets 12 dp. The first two parts are red and the last part is
                    // grey.
                    String priceStr = "￥" + FormatUtils.formatPrice(TextUtils.isEmpty(item.skuCurr.promotionPrice) ? item.skuCurr.skuPrice : item.skuCurr.promotionPrice)+"/"+item.unitName;
                    SpannableString spannableString = new SpannableString(priceStr);
                    // With the second argument true, these sizes are in dip rather than pixels.
                    AbsoluteSizeSpan prefix = new AbsoluteSizeSpan(11, true);
                    AbsoluteSizeSpan number = new AbsoluteSizeSpan(18, true);
                    AbsoluteSizeSpan subfix = new AbsoluteSizeSpan(12, true);
                    spannableString.setSpan(prefix, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(number, 1, priceStr.length()-item.unitName.length()-1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(subfix, priceStr.length()-item.unitName.length()-1, priceStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan fcsRed = new ForegroundColorSpan(GoodsDetailGoodsFragment.this.getResources().getColor(R.color.colorRed)); //制定颜色
                    ForegroundColorSpan fcsGrey = new ForegroundColorSpan(GoodsDetailGoodsFragment.this.getResources().getColor(R.color.grey_666)); //制定颜色
                    spannableString.setSpan(fcsRed, 0, priceStr.length()-item.unitName.length()-1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(fcsGrey, priceStr.length()-item.unitName.length()-1, priceStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.tv_price,"");
                    holder.setText(R.id.tv_price,spannableString);
                    // The old price is shown, struck through, only when a promotion price exists.
                    if (!TextUtils.isEmpty(item.skuCurr.promotionPrice)) {
                        holder.setText(R.id.tv_price_old, String.format("原价：￥" + FormatUtils.formatPrice(item.skuCurr.skuPrice)));
                        holder.setVisible(R.id.tv_price_old, true);
                        TextView tv = holder.getView(R.id.tv_price_old);
                        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
                    }
                    break;
                case GoodsDetail.BASIC:
                    holder.setText(R.id.tv_model, item.skuCurr.goodsCode);
                    holder.setText(R.id.tv_brand, item.brandName);
                    // Same-day shipping text when inventory is at or above the stock alert value;
                    // otherwise the 30-day text.
                    holder.setText(R.id.tv_shipment_date, item.skuCurr.inventoryCount >= item.skuCurr.stockAlertValue ? "当天发货" : "30天内发货");
                    holder.setText(R.id.tv_limit_num, item.startedWholesaleNum + "");
                    // Up to two spec rows are filled and shown, one per entry in specMsgList.
                    if (item.skuCurr.specMsgList.size() > 0) {
                        holder.setText(R.id.tv_spec1_, item.skuCurr.specMsgList.get(0).specName);
                        holder.setText(R.id.tv_spec1, item.skuCurr.specMsgList.get(0).specValue);
                        holder.setVisible(R.id.ll_spec1,true);
                    }
                    if (item.skuCurr.specMsgList.size() > 1) {
                        holder.setText(R.id.tv_spec2_, item.skuCurr.specMsgList.get(1).specName);
                        holder.setText(R.id.tv_spec2, item.skuCurr.specMsgList.get(1).specValue);
                        holder.setVisible(R.id.ll_spec2,true);
                    }

                    // The stepper starts at the minimum wholesale amount, so decrease starts
                    // disabled.
                    holder.setText(R.id.et_counts,"" + item.startedWholesaleNum);
                    quantity = item.startedWholesaleNum;
                    holder.getView(R.id.btn_decrease).setEnabled(false);
                    // The bottom section is hidden when the list holds exactly two entries.
                    if (goodsList.size()==2){
                        holder.setVisible(R.id.ll_bottom,false);
                    }
                    holder.getView(R.id.btn_decrease).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Takes one from the typed count, or from quantity when the field is
                            // empty, then clamps the result to at least 1 and at least
                            // startedWholesaleNum. With a minimum of 10, text "11" gives 10 and
                            // disables decrease, while text "15" gives 14 and enables both
                            // buttons.
                            if (!TextUtils.isEmpty(((EditText) holder.getView(R.id.et_counts)).getText().toString())) {
                                quantity = Integer.parseInt(((EditText) holder.getView(R.id.et_counts)).getText().toString()) - 1;
                            } else {
                                quantity--;
                            }
                            if (quantity <= 1) {
                                quantity = 1;
                                holder.getView(R.id.btn_decrease).setEnabled(false);
                            } else {
                                if (quantity <= item.startedWholesaleNum) {
                                    quantity = item.startedWholesaleNum;
                                    holder.getView(R.id.btn_decrease).setEnabled(false);
                                } else {
                                    holder.getView(R.id.btn_decrease).setEnabled(true);
                                    holder.getView(R.id.btn_increase).setEnabled(true);
                                }
                            }
                            holder.getView(R.id.et_counts).clearFocus();
                            // Writing the text fires the watcher, which applies the same clamp
                            // again.
                            holder.setText(R.id.et_counts,"" + quantity);
                        }
                    });
                    holder.getView(R.id.btn_increase).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(((EditText) holder.getView(R.id.et_counts)).getText().toString())) {
                                // Increase has no upper limit and always enables both buttons.
                                quantity = Integer.parseInt(((EditText) holder.getView(R.id.et_counts)).getText().toString()) + 1;
                            } else {
                                quantity++;
                            }

                            holder.getView(R.id.btn_decrease).setEnabled(true);
                            holder.getView(R.id.btn_increase).setEnabled(true);
                            holder.getView(R.id.et_counts).clearFocus();
                            holder.setText(R.id.et_counts,"" + quantity);
                        }
                    });

                    // The watcher of the last bind is taken off first, so a recycled holder keeps only
                    // one.
                    isUpdatingCount = false;
                    ((EditText) holder.getView(R.id.et_counts)).removeTextChangedListener(countWatcher);
                    ((EditText) holder.getView(R.id.et_counts)).addTextChangedListener(countWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Parses typed text and clamps it the same way decrease does; with a
                            // minimum of 10, typing "5" becomes 10. The clamped value is written
                            // back once, and the caret moves to the end. Empty text leaves
                            // quantity at its last value.
                            try {
                                if (!TextUtils.isEmpty(s.toString())) {
                                    quantity = Integer.parseInt(s.toString());
                                    if (quantity <= 1) {
                                        quantity = 1;
                                        holder.getView(R.id.btn_decrease).setEnabled(false);
                                    } else {
                                        if (quantity <= item.startedWholesaleNum) {
                                            quantity = item.startedWholesaleNum;
                                            holder.getView(R.id.btn_decrease).setEnabled(false);
                                        } else {
                                            holder.getView(R.id.btn_decrease).setEnabled(true);
                                            holder.getView(R.id.btn_increase).setEnabled(true);
                                        }
                                    }
                                    // The setText below fires onTextChanged again; the flag makes
                                    // that nested call skip the rewrite and only move the caret.
                                    if (!isUpdatingCount) {
                                        isUpdatingCount = true;
                                        ((EditText) holder.getView(R.id.et_counts)).setText(quantity + "");
                                        isUpdatingCount = false;
                                    }
                                    ((EditText) holder.getView(R.id.et_counts)).setSelection(((EditText) holder.getView(R.id.et_counts)).getText().toString().length());
                                }
                            } catch (NumberFormatException e) {
                                // Text that is not a number leaves quantity and the field as they
                                // are.
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });

                    break;
                case GoodsDetail.RELEVANCE:
                    ImageView iv = holder.getView(R.id.iv_pic);
                    // The related item's image path is relative and gets the server URL prepended.
                    ImageLoader.load(GoodsDetailGoodsFragment.this.getActivity(), AppConfig.serverUrl + item.skuBean.imageUrl, iv,true);
                    holder.setText(R.id.tv_name, item.skuBean.displayName);
                    holder.setText(R.id.tv_price, "￥" + FormatUtils.formatPrice(item.skuBean.skuPrice));
                    holder.getView(R.id.ll_root).setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            Bundle args = new Bundle();
                            // Ids are passed as strings, because lazyInitData reads them with
                            // getString.
                            args.putString("goodsId", item.skuBean.goodsId + "");
                            args.putString("skuId", item.skuBean.skuId + "");
                            ActivityUtils.startActivity(GoodsDetailGoodsFragment.this.getActivity(), GoodsDetailActivity.class, args);
                        }
                    });
                    break;
            }
        }
    }


}
