/*
 * Shows one category's goods in a paged pull-to-refresh list that can be sorted by default order,
 * by sales or by price. Sort clicks, refresh, reload and load-more all call the presenter's
 * getGoodsList with the category id, a sort code, a keyword and a page number. Results come back
 * through showGoodsList, showMoreGoods or onError. The flags defaultSort, sortBySold and
 * priceAscending, together with page, are shared state that refresh and load-more read to repeat
 * the last chosen sort. The nested GoodsListAdapter renders each item and opens the detail screen
 * on tap.
 */
package com.peltaria.buyhardware.ui.goodslist;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltaria.buyhardware.AppConfig;
import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.base.BaseActivity;
import com.peltaria.buyhardware.base.BasePresenter;
import com.peltaria.buyhardware.model.bean.GoodsEntity;
import com.peltaria.buyhardware.model.bean.GoodsListResult;
import com.peltaria.buyhardware.model.glide.ImageLoader;
import com.peltaria.buyhardware.presenter.GoodsListPresenter;
import com.peltaria.buyhardware.presenter.contract.GoodsListConstract;
import com.peltaria.buyhardware.ui.goods.GoodsDetailActivity;
import com.peltaria.library.util.ActivityUtils;
import com.peltaria.library.util.CollectionUtils;
import com.peltaria.library.util.FormatUtils;
import com.peltaria.library.util.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsListActivity extends BaseActivity implements GoodsListConstract.View {

    GoodsListAdapter adapter;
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
    @BindView(R.id.ll_goodsList_sort)
    LinearLayout llGoodsListSort;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swipe_list)
    SwipeRefreshLayout swipeList;
    @BindView(R.id.iv_toTop)
    ImageView ivToTop;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.dl_root)
    DrawerLayout dlRoot;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.btn_reload)
    Button btnReload;
    @BindView(R.id.rl_net_error)
    RelativeLayout rlNetError;

    /**
     * Refresh and load-more turn these flags back into a sort code: default gives 0, sales gives
     * 1, and price gives 3 when priceAscending is true and 2 when it is false.
     */
    private boolean defaultSort = true;   //默认排序
    private boolean sortBySold;           //按销量排序
    /**
     * This flag flips after each price click, so it holds the opposite of the order just
     * requested. The first click sends 2 and leaves this false, and refresh then maps false back
     * to 2.
     */
    private boolean priceAscending = true; //按价格升序
    private String categoryId;
    /**
     * Set when the last page came back with at least 16 items, which is taken to mean another page
     * may exist.
     */
    private boolean hasMore;
    private List<GoodsEntity> goodsList = new ArrayList<>();
    /**
     * Page of the latest request. Load-more increments it before requesting, and onError rolls it
     * back when that request fails.
     */
    private int page =1;
    private String keyword = "";//关键字
    private ArrayList<String> filterValues = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        // createPresenter runs through newPresenter, so overriding newPresenter changes the
        // presenter.
        return newPresenter();
    }

    protected GoodsListPresenter newPresenter() {
        return new GoodsListPresenter(this);
    }

    @Override
    protected void initData()
    {
        setContentWithHead(R.layout.activity_goodslist);
        // The drawer starts locked closed so a swipe cannot open it. The listener unlocks it while
        // it is open so it can be swiped shut, then locks it again once it closes.
        dlRoot.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        dlRoot.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                dlRoot.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                dlRoot.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.transparent));
        }
        // The category id and name come from the launch extras. Every request parses the id with
        // Long.parseLong, so it must be a plain number.
        if(ObjectUtils.isNotNull(extras)){
            categoryId = extras.getString("categoryId");
            String categoryName = extras.getString("categoryName");
            titleView.setText(categoryName);
        }

        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The back-to-top button shows once the first visible row is at index 8 or later,
                // for example after scrolling past eight items, and hides above that.
                if (((LinearLayoutManager) rvList.getLayoutManager()).findFirstVisibleItemPosition() >= 8) {
                    ivToTop.setVisibility(View.VISIBLE);
                } else {
                    ivToTop.setVisibility(View.GONE);
                }
            }
        });
        swipeList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                int sortType;
                // Refresh requests page 1 again with the current sort and resets page, so the next
                // load-more asks for page 2.
                if (!defaultSort) {
                    sortType = sortBySold ? 1 : (priceAscending ? 3 : 2);
                } else {
                    sortType = 0;
                }
                ((GoodsListPresenter) presenter).getGoodsList(Long.parseLong(categoryId),sortType,keyword,1,true);
                page = 1;
            }
        });
        ((GoodsListPresenter) presenter).getGoodsList(Long.parseLong(categoryId),0,"",1,true);//默认条件下批量加载数据
    }

    @Override
    public void showGoodsList(GoodsListResult result) {
        rlNetError.setVisibility(View.GONE);
        // A fresh result replaces the whole list, and a new adapter is built each time, so earlier
        // pages and the old load-more listener are dropped.
        goodsList.clear();
        // An empty first page hides the list, shows the no-data view and disables pull-to-refresh.
        if(CollectionUtils.isEmpty(result.dataList)) {
            hasMore =false;
            rlNoData.setVisibility(View.VISIBLE);
            rlContent.setVisibility(View.GONE);
            swipeList.setEnabled(false);
        }else{
            swipeList.setEnabled(true);
            rlNoData.setVisibility(View.GONE);
            rlContent.setVisibility(View.VISIBLE);
            // A page of 16 or more items means more may follow. For example, 16 items sets hasMore
            // true, while 10 sets it false and ends load-more at once.
            hasMore = result.dataList.size()>=16;
            goodsList.addAll(result.dataList);
            adapter = new GoodsListAdapter(R.layout.item_list_goods,goodsList);
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Load-more requests only while hasMore is set, and it increments page first
                    // (for example from 1 to 2). onError undoes that step if the request fails.
                    if(hasMore) {
                        int sortType;
                        if (!defaultSort) {
                            sortType = sortBySold ? 1 : (priceAscending ? 3 : 2);
                        } else {
                            sortType = 0;
                        }
                        ((GoodsListPresenter) presenter).getGoodsList(Long.parseLong(categoryId),sortType,keyword, ++page,false);
                    }
                }
            });
            if(!hasMore) {
                // Passing true makes the end-of-list footer gone when the first page is already
                // the last; showMoreGoods passes false instead.
                adapter.loadMoreEnd(true);
            }
            rvList.setLayoutManager(new LinearLayoutManager(activity));
            rvList.setAdapter(adapter);
        }
    }

    @Override
    public void showMoreGoods(GoodsListResult result) {
        // Appends the next page to the adapter that showGoodsList built, so a first page must have
        // been shown before this runs.
        hasMore = result.dataList.size()>=16;
        adapter.addData(result.dataList);
        adapter.loadMoreComplete();
        if(!hasMore) {
            adapter.loadMoreEnd(false);
        }
    }

    @Override
    public void onError() {
        //加载更多失败
        if(page>1){
            page--;
            if(null!=adapter){
                adapter.loadMoreFail();
            }
        }else{
            rlNetError.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.btn_back, R.id.tv_goodsList_default, R.id.ll_price, R.id.tv_goodsList_sold, R.id.iv_toTop, R.id.btn_reload})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_goodsList_default:
                // Each sort tab recolors the three labels, requests page 1 with its own sort code,
                // and then updates the flags that refresh and load-more read.
                tvGoodsListDefault.setTextColor(getResources().getColor(R.color.colorRed));
                tvGoodsListSold.setTextColor(getResources().getColor(R.color.text_black_333));
                tvGoodsListPrice.setTextColor(getResources().getColor(R.color.text_black_333));
                ivGoodsListPriceTag.setImageResource(R.drawable.searchgoos_price_default);
                ((GoodsListPresenter) presenter).getGoodsList(Long.parseLong(categoryId), 0,keyword,1,false);
                defaultSort = true;
                sortBySold = false;
                page =1;
                break;
            case R.id.tv_goodsList_sold:
                tvGoodsListDefault.setTextColor(getResources().getColor(R.color.text_black_333));
                tvGoodsListSold.setTextColor(getResources().getColor(R.color.colorRed));
                tvGoodsListPrice.setTextColor(getResources().getColor(R.color.text_black_333));
                ivGoodsListPriceTag.setImageResource(R.drawable.searchgoos_price_default);
                ((GoodsListPresenter) presenter).getGoodsList(Long.parseLong(categoryId),1,keyword,1,false);
                sortBySold = true;
                defaultSort = false;
                page =1;
                break;
            case R.id.ll_price:
                tvGoodsListDefault.setTextColor(getResources().getColor(R.color.text_black_333));
                tvGoodsListSold.setTextColor(getResources().getColor(R.color.text_black_333));
                tvGoodsListPrice.setTextColor(getResources().getColor(R.color.colorRed));
                // The icon and sort code come from priceAscending before it flips: true shows
                // price_rise and sends 2, and false shows price_down and sends 3.
                ivGoodsListPriceTag.setImageResource(priceAscending ? R.drawable.price_rise : R.drawable.price_down);
                ((GoodsListPresenter) presenter).getGoodsList(Long.parseLong(categoryId), priceAscending?2:3,keyword,1,false);
                defaultSort = false;
                sortBySold = false;
                priceAscending = priceAscending ? false : true;
                page =1;
                break;
            case R.id.iv_toTop:
                rvList.scrollToPosition(0);
                ivToTop.setVisibility(View.GONE);
                break;
            // Reload repeats the first request from initData (sort 0, empty keyword, page 1) and
            // shows the base loading view.
            case R.id.btn_reload:
                ((GoodsListPresenter) presenter).getGoodsList(Long.parseLong(categoryId), 0,"",1,true);//默认条件下批量加载数据
                showLoading();
                page =1;
                break;
        }
    }


    @Override
    public void showEmpty() {
        super.showEmpty();
        swipeList.setRefreshing(true);
    }

    @Override
    public void showError() {
        super.showError();
        swipeList.setRefreshing(false);
    }

    /**
     * Binds one goods entity per row: the image from the server URL plus imgUrl, the name, the
     * brand (其他 when blank) and the price prefixed with ￥. Tapping the row opens
     * GoodsDetailActivity with goodsId passed as a string.
     */
    class GoodsListAdapter extends BaseQuickAdapter<GoodsEntity,BaseViewHolder>{

        public GoodsListAdapter(int layoutResId, List<GoodsEntity> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder helper, final GoodsEntity item) {
            ImageView icon = helper.getView(R.id.iv_goodsList_goodsIcon);
            ImageLoader.load(GoodsListActivity.this, AppConfig.serverUrl+item.imgUrl,icon,true);
            helper.setText(R.id.tv_goodsList_goods_name,item.goodsName);
            helper.setText(R.id.tv_goodsList_location,"品牌："+(TextUtils.isEmpty(item.brandName)?"其他":item.brandName));
            helper.setOnClickListener(R.id.rl_root, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("goodsId",item.goodsId+"");
                            ActivityUtils.startActivity(GoodsListActivity.this, GoodsDetailActivity.class,bundle);
                        }
                    });
            helper.setText(R.id.tv_goodsList_goodsPrice,"￥"+FormatUtils.formatPrice(item.goodsPrice));
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through
        // GoodsListActivity_ViewBinding.
        ButterKnife.bind(this);
    }
}
