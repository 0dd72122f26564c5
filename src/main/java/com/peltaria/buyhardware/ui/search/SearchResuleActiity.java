/*
 * Shows the goods found for a search keyword as a paged list with pull-to-refresh, load-more and
 * three sort tabs (default, sold, price). initData reads the keyword and asks SearchPresenter for
 * page 1; the presenter answers through showGoodsList for a first page, showMoreGoods for later
 * pages and onError when a request fails. The sort state in defaultSortActive, soldSortActive and
 * priceDescending, together with pageIndex, is shared by the tab clicks, refresh, reload and
 * load-more, so each of them rebuilds its request from the same fields. The back icon, the back
 * key and the search box all close this screen, and the box opens SearchActivity first.
 */
package com.peltaria.buyhardware.ui.search;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltaria.buyhardware.AppConfig;
import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.base.BaseActivity;
import com.peltaria.buyhardware.base.BasePresenter;
import com.peltaria.buyhardware.model.bean.SearchGoods;
import com.peltaria.buyhardware.model.bean.SearchGoodsResult;
import com.peltaria.buyhardware.model.bean.SearchShop;
import com.peltaria.buyhardware.model.glide.ImageLoader;
import com.peltaria.buyhardware.presenter.SearchPresenter;
import com.peltaria.buyhardware.presenter.contract.SearchContract;
import com.peltaria.buyhardware.ui.goods.GoodsDetailActivity;
import com.peltaria.library.util.ActivityUtils;
import com.peltaria.library.util.CollectionUtils;
import com.peltaria.library.util.FormatUtils;
import com.peltaria.library.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表（搜索商品）
 */
public class SearchResuleActiity extends BaseActivity implements SearchContract.View {
    @BindView(R.id.view_bar)
    View viewBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    TextView tvSearch;
    @BindView(R.id.rl_no_shop_data)
    RelativeLayout rlNoShopData;
    @BindView(R.id.rl_no_goods_data)
    RelativeLayout rlNoGoodsData;
    @BindView(R.id.tv_goodsList_default)
    TextView tvGoodsListDefault;
    @BindView(R.id.tv_goodsList_sold)
    TextView tvGoodsListSold;
    @BindView(R.id.tv_goodsList_price)
    TextView tvGoodsListPrice;
    @BindView(R.id.iv_goodsList_priceTag)
    ImageView ivGoodsListPriceTag;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.include_tab)
    LinearLayout includeTab;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swipe_list)
    SwipeRefreshLayout swipeList;
    @BindView(R.id.iv_toTop)
    ImageView ivToTop;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;//加载中或暂无数据的图片
    @BindView(R.id.tv_empty)
    TextView tvEmpty;//加载中或暂无数据文字
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;//加载中或暂无数据布局
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.btn_reload)
    Button btnReload;//重新加载按钮
    @BindView(R.id.rl_net_error)
    RelativeLayout rlNetError;//网络错误布局


    /**
     * Created anew for each non-empty first page in showGoodsList; showMoreGoods and onError
     * append to or signal whichever adapter is current.
     */
    private MAdapter goodsAdapter;
    private BaseQuickAdapter headerAdapter;

    /**
     * Set when a page returns at least 16 items; LoadMoreListener sends a request only while it is
     * true.
     */
    private boolean hasMore;//是否还有更多的数据
    private String keyWord;//搜索关键字

    private List<SearchShop> shopList = new ArrayList<>();//商家集合
    private List<SearchGoods> goodsList = new ArrayList<>();//商品集合

    /**
     * With soldSortActive and priceDescending this picks the sort code sent with each request: ""
     * for default, "1" for sold, otherwise "2" when priceDescending is true and "3" when it is
     * false. Neither the default nor the sold tab resets priceDescending, so the next price tap
     * flips from its last value.
     */
    private boolean defaultSortActive = true;//是否采用默认排序
    private boolean priceDescending = false;//价格排序方向，每次点击价格时切换
    private boolean soldSortActive;//是否采用根据销量排序

    private boolean searchEnabled = true;
    /**
     * Page most recently requested: reset to 1 by each refresh, reload and tab tap, raised by
     * LoadMoreListener before its request, and lowered again by onError when a later page fails.
     */
    private int pageIndex = 1;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter returns whatever this builds, and every request casts presenter to
     * SearchPresenter, so an override must still return one.
     */
    protected SearchPresenter newPresenter(){
        return new SearchPresenter(this);
    }

    @Override
    protected void initData() {
        setContentWithoutHead(R.layout.activity_search_result);
        // Sizes the top bar to the status bar height so the content below starts under the status
        // bar.
        viewBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        swipeList.setPadding(0, 0, 0, 0);

        // The keyword comes from the launch extras under "keyWord" and is reused by every later
        // request on this screen.
        keyWord = extras.getString("keyWord");//获取关键字
        tvSearch.setText(keyWord);

        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
            * 当RecyclerView滚动的时候调用,dx水平移动距离
            */
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) rvList.getLayoutManager();
                //找到顶部的位置
                int firstPosition = layoutManager.findFirstVisibleItemPosition();//第八个起显示回到顶部
                // E.g. once the list is scrolled so that item 8 or later is at the top, the
                // back-to-top button shows; scrolling back above it hides the button again.
                if (firstPosition >= 8) {
                    ivToTop.setVisibility(View.VISIBLE);
                } else {
                    ivToTop.setVisibility(View.GONE);
                }
            }
        });

        //刷新数据
        swipeList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh rebuilds the sort code from the current state and asks for page 1 again;
                // unlike reload it does not call showLoading, since the pull gesture already shows
                // the swipe spinner.
                String sortType = "";//默认排序
                if (searchEnabled && !defaultSortActive) {
                    if (soldSortActive) {
                        sortType = "1";
                    } else {
                        sortType = priceDescending ? "2" : "3";
                    }
                }
                if (searchEnabled) {
                    ((SearchPresenter) presenter).searchGoods(keyWord, sortType, 1);
                }
                pageIndex = 1;
            }
        });

        //开启搜索
        searchEnabled = true;
        // Shows the sort tabs and starts the first search with the default sort, page 1.
        includeTab.setVisibility(View.VISIBLE);
        tvGoodsListDefault.setText("默认");
        ((SearchPresenter) presenter).searchGoods(keyWord, "", 1);
    }

    @OnClick({R.id.iv_back, R.id.tv_goodsList_default, R.id.tv_goodsList_sold, R.id.ll_price, R.id.iv_toTop, R.id.btn_reload,R.id.et_search})
    public void onClick(View view) {
        String sortType;//排序类型
        switch (view.getId()) {
            case R.id.et_search://点击传输动画跳转
                Intent searchIntent = new Intent(this,SearchActivity.class);
                // On API 23 and above the search text view is shared with SearchActivity under the
                // transition name "searchText"; in both branches this screen then finishes, which
                // removes it from the back stack.
                if(Build.VERSION.SDK_INT>=23){//android M
                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this,tvSearch,"searchText");
                    startActivity(searchIntent,options.toBundle());
                }else{
                    startActivity(searchIntent);
                }
                finish();
                break;
            case R.id.btn_reload://重新加载
                // Reload repeats the current sort from page 1 and calls showLoading, because no
                // swipe gesture has started a spinner.
                sortType = "";//默认排序
                if (searchEnabled && !defaultSortActive) {
                    if (soldSortActive) {
                        sortType = "1";
                    } else {
                        sortType = priceDescending ? "2" : "3";
                    }
                }
                if (searchEnabled) {
                    ((SearchPresenter) presenter).searchGoods(keyWord, sortType, 1);
                    showLoading();
                }
                pageIndex = 1;
                break;
            case R.id.iv_back:
                // On API 21 and above finishAfterTransition lets a shared-element return
                // transition run before the screen closes.
                if (Build.VERSION.SDK_INT >= 21) {
                    finishAfterTransition();
                } else {
                    finish();
                }
                break;
            case R.id.iv_toTop://回到顶部
                // Jumps to the first row without animation and hides the button at once.
                rvList.scrollToPosition(0);
                ivToTop.setVisibility(View.GONE);
                break;
            case R.id.tv_goodsList_default:
                // Highlights only the default tab, resets the price arrow and requests page 1 with
                // no sort code.
                tvGoodsListDefault.setTextColor(getResources().getColor(R.color.colorRed));
                tvGoodsListSold.setTextColor(getResources().getColor(R.color.text_black_333));
                tvGoodsListPrice.setTextColor(getResources().getColor(R.color.text_black_333));
                ivGoodsListPriceTag.setImageResource(R.drawable.searchgoos_price_default);
                ((SearchPresenter) presenter).searchGoods(keyWord, "", 1);
                defaultSortActive = true;
                soldSortActive = false;
                pageIndex = 1;
                break;
            case R.id.tv_goodsList_sold:
                // Highlights only the sold tab, resets the price arrow and requests page 1 with
                // sort code "1".
                tvGoodsListDefault.setTextColor(getResources().getColor(R.color.text_black_333));
                tvGoodsListSold.setTextColor(getResources().getColor(R.color.colorRed));
                tvGoodsListPrice.setTextColor(getResources().getColor(R.color.text_black_333));
                ivGoodsListPriceTag.setImageResource(R.drawable.searchgoos_price_default);
                ((SearchPresenter) presenter).searchGoods(keyWord, "1", 1);
                soldSortActive = true;
                defaultSortActive = false;
                pageIndex = 1;
                break;
            case R.id.ll_price:
                tvGoodsListDefault.setTextColor(getResources().getColor(R.color.text_black_333));
                tvGoodsListSold.setTextColor(getResources().getColor(R.color.text_black_333));
                tvGoodsListPrice.setTextColor(getResources().getColor(R.color.colorRed));
                ivGoodsListPriceTag.setImageResource(priceDescending ? R.drawable.price_rise : R.drawable.price_down);
                // The arrow is chosen from the old direction before it flips, as the one it flips to,
                // which the request uses; e.g. from false, the down arrow shows and "2" is sent.
                priceDescending = !priceDescending;
                ((SearchPresenter) presenter).searchGoods(keyWord, priceDescending ? "2" : "3", 1);
                defaultSortActive = false;
                soldSortActive = false;
                pageIndex = 1;
                break;
            default:
                break;
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is handled on key-down and consumed by returning true, so it closes the
        // screen the same way as the back icon and the default back handling never runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (Build.VERSION.SDK_INT >= 21) {
                finishAfterTransition();
            } else {
                finish();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void showGoodsList(SearchGoodsResult result) {
        // goodsList is the list handed to the new adapter, so clearing and refilling it here
        // resets the rows shown.
        goodsList.clear();
        rlNetError.setVisibility(View.GONE);
        if (result != null && !CollectionUtils.isEmpty(result.dataList)) {
            swipeList.setEnabled(true);
            rlNoGoodsData.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);

            // E.g. a page of 16 items sets hasMore and leaves load-more active; a page of 10
            // clears it and loadMoreEnd stops further requests.
            hasMore = result.dataList.size() >= 16;
            goodsList.addAll(result.dataList);
            // A fresh layout manager and adapter are attached for every first page, so a re-sort
            // or refresh starts at the top with a new load-more state.
            rvList.setLayoutManager(new LinearLayoutManager(activity));
            goodsAdapter = new MAdapter(R.layout.item_list_goods, goodsList);
            goodsAdapter.setOnLoadMoreListener(new LoadMoreListener());
            if (!hasMore) {
                goodsAdapter.loadMoreEnd(true);
            }
            rvList.setAdapter(goodsAdapter);
        } else {
            // A null or empty result shows the no-goods layout and disables pull-to-refresh, which
            // stays off until a later non-empty first page enables it again.
            hasMore = false;
            rlNoGoodsData.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.GONE);
            swipeList.setEnabled(false);
        }
    }

    @Override
    public void showMoreGoods(SearchGoodsResult result) {
        // Uses the same 16-item rule; loadMoreComplete ends the current load so the adapter can
        // ask again, and a short page ends loading for good.
        hasMore = result.dataList.size() >= 16;
        goodsAdapter.addData(result.dataList);
        goodsAdapter.loadMoreComplete();
        if (!hasMore) {
            goodsAdapter.loadMoreEnd(false);
        }
    }

    @Override
    public void onError() {
        // A pageIndex above 1 means a load-more failed, so the page is stepped back to undo
        // LoadMoreListener's increment. E.g. a failed page 3 leaves pageIndex at 2, and the next
        // load-more sends 3 again. A failed first page shows the network error layout instead.
        if(pageIndex>1){
            pageIndex--;
            if (goodsAdapter != null) {
                goodsAdapter.loadMoreFail();
            }
            if (headerAdapter != null) {
                headerAdapter.loadMoreFail();
            }
        }else{
            rlNetError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示正在加载
     */
    @Override
    public void showEmpty() {
        super.showEmpty();
        // Starts the swipe spinner along with the base class's loading view.
        swipeList.setRefreshing(true);
    }

    /**
     * 停止刷新动画
     */
    @Override
    public void showError() {
        super.showError();
        // Stops the swipe spinner that showEmpty or a pull gesture started.
        swipeList.setRefreshing(false);
    }

    //加载更多
    class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
        @Override
        public void onLoadMoreRequested() {
            // Called by the adapter when the list reaches its end. pageIndex is raised before the
            // call, so from page 1 the request is for page 2 and the field already holds the page
            // in flight.
            if (hasMore) {
                String sortType = "";//默认排序
                if (searchEnabled && !defaultSortActive) {
                    if (soldSortActive) {
                        sortType = "1";
                    } else {
                        sortType = priceDescending ? "2" : "3";
                    }
                }
                if (searchEnabled)
                    ((SearchPresenter) presenter).searchGoods(keyWord, sortType, ++pageIndex);
            }
        }
    }

    class MAdapter extends BaseQuickAdapter<SearchGoods, BaseViewHolder> {
        public MAdapter(int layoutResId, List<SearchGoods> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder helper, SearchGoods item) {
                //商品图片
                ImageView ivGoodsIcon = helper.getView(R.id.iv_goodsList_goodsIcon);
                // The image URL is AppConfig.serverUrl with item.imgUrl appended. The brand falls
                // back to "其他" when it is null or empty, and the price is formatted by FormatUtils
                // after "￥".
                ImageLoader.load(SearchResuleActiity.this, AppConfig.serverUrl + item.imgUrl, ivGoodsIcon, true);
                helper.setText(R.id.tv_goodsList_goods_name, item.goodsName);
                helper.setText(R.id.tv_goodsList_location, "品牌：" + (TextUtils.isEmpty(item.brandName) ? "其他" : item.brandName));
                //商品价格
                helper.setText(R.id.tv_goodsList_goodsPrice, "￥" + FormatUtils.formatPrice(item.goodsPrice));
                // Tapping a row opens GoodsDetailActivity with the goods id, converted to a
                // string, under "goodsId".
                helper.setOnClickListener(R.id.rl_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", item.goodsId + "");
                        ActivityUtils.startActivity((Activity) mContext, GoodsDetailActivity.class, bundle);
                    }
                });
            }
    }

}
