/*
 * Shows the home screen as a two-column RecyclerView of mixed rows (banner, category shortcuts,
 * titles, and goods tiles at half or full width), driven by a HomePresenter that calls back into
 * showContent, showError, showEmpty and onNetworkError. On lazy init it wires pull-to-refresh, the
 * grid, span sizes and spacing, then starts two independent loads: a background read of cached
 * home.json that reaches the presenter's transform through the main-thread handler, and a fresh
 * getData request. The adapter, span lookup and item decoration all read homeBeans by adapter
 * position, so showContent rewrites that list in place. Taps open search, web, goods-list and
 * goods-detail screens with bundle extras.
 */
package com.peltaria.buyhardware.ui.home;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.peltaria.buyhardware.AppConfig;
import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.base.BaseFragment;
import com.peltaria.buyhardware.base.BasePresenter;
import com.peltaria.buyhardware.model.bean.HomeBean;
import com.peltaria.buyhardware.model.bean.HomeData;
import com.peltaria.buyhardware.model.glide.ImageLoader;
import com.peltaria.buyhardware.presenter.HomePresenter;
import com.peltaria.buyhardware.presenter.contract.HomeContract;
import com.peltaria.buyhardware.ui.goods.GoodsDetailActivity;
import com.peltaria.buyhardware.ui.goodslist.GoodsListActivity;
import com.peltaria.buyhardware.ui.search.SearchActivity;
import com.peltaria.buyhardware.ui.search.SearchResuleActiity;
import com.peltaria.buyhardware.ui.web.WebActivity;
import com.peltaria.buyhardware.view.Banner;
import com.peltaria.library.executor.BackgroundExecutor;
import com.peltaria.library.executor.Task;
import com.peltaria.library.util.ActivityUtils;
import com.peltaria.library.util.FileUtils;
import com.peltaria.library.util.FormatUtils;
import com.peltaria.library.util.ScreenUtils;
import com.peltaria.library.util.ViewClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements HomeContract.View {

    /**
     * Created in lazyInitData, so it is null before the fragment's lazy init has run.
     */
    private HomeAdapter adapter;
    /**
     * The same list object is handed to HomeAdapter and indexed by the span lookup and decoration,
     * so it must be cleared and refilled, never reassigned.
     */
    private List<HomeBean> homeBeans = new ArrayList<>();
    /**
     * Written by the background task and read on the main thread once message 100 arrives; stays
     * null until then, or if parsing yields nothing.
     */
    private HomeData homeData;

    @BindView(R.id.view_bar)
    View viewBar;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    @BindView(R.id.btn_reload)
    Button btnReload;
    @BindView(R.id.rl_net_error)
    RelativeLayout rlNetError;

    /**
     * Bound to the main looper, so transform runs on the UI thread even though the message is sent
     * from the background task.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 100 is the only message used here; it means the cache read has finished.
            if (msg.what == 100) {
                if (homeData != null)
                    ((HomePresenter) presenter).transform(homeData);
            }
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter so a subclass can supply its own; every cast to HomePresenter
        // in this class depends on it returning one.
        return newPresenter();
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        // The empty state keeps the refresh spinner showing, while showError stops it.
        srl.setRefreshing(true);
    }

    @Override
    public void showError() {
        super.showError();
        srl.setRefreshing(false);
    }

    @Override
    public void showContent(List<HomeBean> homeBeans) {
        // Hides the reload panel that onNetworkError may have shown before swapping in the new
        // rows.
        rlNetError.setVisibility(View.GONE);
        hideLoading();
        // Clearing and refilling in place keeps the adapter, span lookup and decoration all
        // pointing at the same list.
        this.homeBeans.clear();
        this.homeBeans.addAll(homeBeans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNetworkError() {
        // Shows the reload panel first, then showError stops the refresh spinner.
        rlNetError.setVisibility(View.VISIBLE);
        showError();
    }

    protected HomePresenter newPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void lazyInitData() {

        // A pull-down asks the presenter for fresh data; the result comes back through showContent
        // or the error callbacks.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((HomePresenter) presenter).getData();
            }
        });

        // The spacer bar gets exactly the status bar's height, with full width.
        viewBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(getActivity())));
        // Two spans per row; each bean's occupation becomes its span size, so 2 fills a row and 1
        // takes half.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        adapter = new HomeAdapter(homeBeans);
        rv.setAdapter(adapter);

        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // i is the adapter position, which indexes homeBeans directly because that list is
                // the adapter's data.
                return homeBeans.get(i).occupation;
            }
        });

        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only DOUBLE tiles get horizontal spacing: 10 on both sides, then the outer side
                // is zeroed.
                if (homeBeans.get(parent.getChildAdapterPosition(view)).getItemType() == HomeBean.DOUBLE) {
                    outRect.left = 10;
                    outRect.right = 10;
                    // The side follows the parity of the adapter position: position 4 gets left 0
                    // and right 10, position 5 gets left 10 and right 0.
                    if(parent.getChildAdapterPosition(view)%2==0){//左侧
                        outRect.left = 0;
                    }else{//右侧
                        outRect.right = 0;
                    }
                }
            }
        });

        // Load the cached home data off the main thread, then hand it to the presenter.
        BackgroundExecutor.getInstance().execute(new Task() {
            @Override
            public void run() {
                // The file is home.json inside the cache directory, where HomePresenter writes it.
                StringBuilder sb = FileUtils.readFile(getActivity().getCacheDir() + File.separator + "home.json", "UTF-8");
                // If parsing gives null, the message is still sent and the handler's null check
                // skips transform; the network getData that follows runs independently of this
                // task.
                homeData = new Gson().fromJson(sb.toString(), HomeData.class);
                handler.sendEmptyMessage(100);
            }
        });

        ((HomePresenter) presenter).getData();
    }

    @OnClick({R.id.tv_search, R.id.btn_reload})
    public void onClick(View view) {
        // Both the search text and the reload button are routed here by the binding.
        switch (view.getId()) {
            case R.id.btn_reload:
                ((HomePresenter) presenter).getData();
                // The request is sent first, then the loading view is shown while it is pending.
                showLoading();
                break;
            case R.id.tv_search:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                // From API 23 the search text is a shared element named searchText, so the search
                // screen must give its view the same transition name for the animation to pair
                // them.
                if (Build.VERSION.SDK_INT >= 23) {
                    startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(getActivity(), tvSearch, "searchText").toBundle());
                } else startActivity(intent);
                break;
        }
    }

    /**
     * Maps each HomeBean item type to a layout and binds one row per call to convert, switching on
     * the holder's view type.
     */
    class HomeAdapter extends BaseMultiItemQuickAdapter<HomeBean, BaseViewHolder> {

        public HomeAdapter(List<HomeBean> data) {
            super(data);
            // Every type value that getItemType can return needs a layout registered here.
            addItemType(HomeBean.BANNER, R.layout.view_home_banner);//轮播区
            addItemType(HomeBean.CATEGORY, R.layout.view_home_category);//分类
            addItemType(HomeBean.TITLE, R.layout.view_home_title);//标题
            addItemType(HomeBean.DOUBLE, R.layout.view_home_double);//推荐商品
            addItemType(HomeBean.SINGLE, R.layout.view_home_single);//推荐商品

        }

        @Override
        protected void convert(BaseViewHolder helper, HomeBean bean) {
            switch (helper.getItemViewType()) {
                case HomeBean.BANNER://轮播区
                    Banner banner = helper.getView(R.id.banner);
                    // Height keeps a 410:752 ratio to screen width, e.g. width 1080 gives
                    // 410*1080/752 = 588.8, truncated to 588.
                    int bannerHeight = (int) (410 * ScreenUtils.getScreenWidth(HomeFragment.this.getContext()) / 752f);
                    banner.getLayoutParams().height = bannerHeight;
                    // While a finger is on the banner, swipe-to-refresh is disabled; it is
                    // re-enabled on release.
                    banner.setOnTouchListener(new Banner.OnBannerTouchListener() {
                        @Override
                        public void onTouchDown() {
                            srl.setEnabled(false);
                        }

                        @Override
                        public void onTouchUp() {
                            srl.setEnabled(true);
                        }
                    });
                    // With no banner entries, only the height and touch handling are applied.
                    if (bean.partOne.size() <= 0) break;
                    List<String> urls = new ArrayList<>();
                    for (int i = 0; i < bean.partOne.size(); i++)
                        urls.add(AppConfig.serverUrl + bean.partOne.get(i).picPath);
                    banner.setData(urls, 4, 300);
                    banner.setBackgroundColor(HomeFragment.this.getActivity().getResources().getColor(R.color.bg));
                    banner.setOnItemClickListener(new Banner.OnBannerItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Bundle bundle = new Bundle();
                            // position indexes partOne in the same order the URLs were built, and
                            // that entry's content is passed to the web screen as "url".
                            bundle.putString("url",bean.partOne.get(position).content);
                            ActivityUtils.startActivity(HomeFragment.this.getActivity(), WebActivity.class,bundle);
                        }
                    });
                    break;
                case HomeBean.CATEGORY://分类
                    helper.getView(R.id.ll_all).setOnClickListener(new ViewClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            Bundle bundle = new Bundle();
                            // An empty keyword opens the search results screen with no search
                            // term.
                            bundle.putString("keyWord", "");
                            ActivityUtils.startActivity(HomeFragment.this.getActivity(), SearchResuleActiity.class, bundle);
                        }
                    });
                    helper.getView(R.id.ll_1).setOnClickListener(new ViewClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            Bundle bundle = new Bundle();
                            // Each shortcut opens the goods list with a fixed category id and
                            // display name.
                            bundle.putString("categoryId", "32");
                            bundle.putString("categoryName", "手动工具");
                            ActivityUtils.startActivity(HomeFragment.this.getActivity(), GoodsListActivity.class, bundle);
                        }
                    });
                    helper.getView(R.id.ll_2).setOnClickListener(new ViewClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putString("categoryId", "1296");
                            bundle.putString("categoryName", "电动工具");
                            ActivityUtils.startActivity(HomeFragment.this.getActivity(), GoodsListActivity.class, bundle);
                        }
                    });
                    helper.getView(R.id.ll_3).setOnClickListener(new ViewClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putString("categoryId", "626");
                            bundle.putString("categoryName", "开关");
                            ActivityUtils.startActivity(HomeFragment.this.getActivity(), GoodsListActivity.class, bundle);
                        }
                    });
                    break;
                case HomeBean.TITLE://标题
                    helper.setText(R.id.tv_title, bean.title);
                    break;
                case HomeBean.DOUBLE://推荐商品
                    LinearLayout ll_root_0 = helper.getView(R.id.ll_root);
                    ll_root_0.setOnClickListener(new ViewClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putString("goodsId", bean.goods.goodsMain.goodsId + "");
                            ActivityUtils.startActivity(HomeFragment.this.getActivity(), GoodsDetailActivity.class, bundle);
                        }
                    });
                    // Without goods, the tile is hidden and the rest of the binding is skipped.
                    if (bean.goods == null) {
                        ll_root_0.setVisibility(View.GONE);
                        break;
                    }
                    ll_root_0.setVisibility(View.VISIBLE);
                    //设置margin
                    LinearLayout.LayoutParams layoutParams_ll = (LinearLayout.LayoutParams) ll_root_0.getLayoutParams();
                    // Spacing from positionInFloor: odd positions get left 20, even ones right 20,
                    // and positions from 2 on get top 40; e.g. position 3 gives left 20, top 40,
                    // right 0.
                    layoutParams_ll.setMargins(bean.positionInFloor % 2 == 1 ? 20 : 0, bean.positionInFloor < 2 ? 0 : 40, bean.positionInFloor % 2 == 0 ? 20 : 0, 0);
                    ImageView iv_pic = helper.getView(R.id.iv_pic);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_pic.getLayoutParams();
                    ImageLoader.load(HomeFragment.this.getActivity(), AppConfig.serverUrl + bean.goods.goodsMain.url, iv_pic, true);
                    helper.setText(R.id.tv_name, bean.goods.goodsMain.goodsName);
                    // The price is split into three sizes: the currency sign at 11sp, the middle
                    // at 16sp, the last three characters at 11sp; for "￥12.50" that is ￥ | 12 |
                    // .50.
                    String price_1 = "￥" + FormatUtils.formatPrice(bean.goods.goodsMain.goodsPrice);
                    SpannableString spannableString_1 = new SpannableString(price_1);
                    AbsoluteSizeSpan ass_1 = new AbsoluteSizeSpan(11, true);
                    AbsoluteSizeSpan ass1_1 = new AbsoluteSizeSpan(16, true);
                    AbsoluteSizeSpan ass2_1 = new AbsoluteSizeSpan(11, true);
                    spannableString_1.setSpan(ass_1, 0, 1, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                    // Both inner bounds rely on price_1 being at least four characters long.
                    spannableString_1.setSpan(ass1_1, 1, price_1.length() - 3, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString_1.setSpan(ass2_1, price_1.length() - 3, price_1.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.tv_price, "");
                    helper.setText(R.id.tv_price, spannableString_1);
                    break;
                case HomeBean.SINGLE://推荐商品
                    View ll_root_1 = helper.getView(R.id.rl_root);
                    ll_root_1.setOnClickListener(new ViewClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putString("goodsId", bean.goods.goodsMain.goodsId + "");
                            ActivityUtils.startActivity(HomeFragment.this.getActivity(), GoodsDetailActivity.class, bundle);
                        }
                    });
                    // The divider is hidden on a floor's first item, so it only appears between
                    // items.
                    helper.getView(R.id.view).setVisibility(bean.positionInFloor == 0 ? View.GONE : View.VISIBLE);//下划线
                    ImageView iv_pic_1 = helper.getView(R.id.iv_pic);
                    ImageLoader.load(HomeFragment.this.getActivity(), AppConfig.serverUrl + bean.goods.goodsMain.url, iv_pic_1, true);
                    helper.setText(R.id.tv_name, bean.goods.goodsMain.goodsName);
                    // An empty or null brand name falls back to a fixed label.
                    helper.setText(R.id.tv_brand, "品牌：" + (TextUtils.isEmpty(bean.goods.goodsMain.brandName) ? "其他" : bean.goods.goodsMain.brandName));
                    // Sized the same way as the DOUBLE price: small sign, large middle, small last
                    // three characters.
                    String price_2 = "￥" + FormatUtils.formatPrice(bean.goods.goodsMain.goodsPrice);
                    SpannableString spannableString_2 = new SpannableString(price_2);
                    AbsoluteSizeSpan ass_2 = new AbsoluteSizeSpan(11, true);
                    AbsoluteSizeSpan ass1_2 = new AbsoluteSizeSpan(16, true);
                    AbsoluteSizeSpan ass2_2 = new AbsoluteSizeSpan(11, true);
                    spannableString_2.setSpan(ass_2, 0, 1, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString_2.setSpan(ass1_2, 1, price_2.length() - 3, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString_2.setSpan(ass2_2, price_2.length() - 3, price_2.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.tv_price, "");
                    helper.setText(R.id.tv_price, spannableString_2);
                    break;
            }
        }
    }
}
