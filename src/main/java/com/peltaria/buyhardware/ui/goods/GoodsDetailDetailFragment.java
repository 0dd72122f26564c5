/*
 * Shows the detail half of the goods screen as a nested three-page ViewPager for intro,
 * specification and after-sale service. Each page is a GoodsinfoFragment, and three TextView tabs
 * have a selected state that follows the current page. initData creates the pages and selects page
 * 0. setLinkUrl, called by the host activity once the goods data loads, gives each page a URL made
 * of AppConfig.baseUrl plus a path from the link bean. When this fragment becomes visible while
 * resumed, the intro page is asked to load its URL if needed.
 */
package com.peltaria.buyhardware.ui.goods;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltaria.buyhardware.AppConfig;
import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.base.BaseFragment2;
import com.peltaria.buyhardware.model.bean.GoodsDetail;

import java.util.ArrayList;

public class GoodsDetailDetailFragment extends BaseFragment2 {
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.tv_param)
    TextView tvParam;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.vvp)
    ViewPager vvp;


    private GoodsinfoFragment detailInfoFragment;// 详情
    private GoodsinfoFragment specFragment;// 规格
    private GoodsinfoFragment afterSaleFragment;// 售后
    private ArrayList<Fragment> fragments;
    private GoodsDetail.LinkUrlBean linkUrl;

    /**
     * Needs setupViewPager to have run, because the three page fragments are created there. A null
     * linkUrl is stored but leaves the pages' URLs unchanged.
     */
    public void setLinkUrl(GoodsDetail.LinkUrlBean linkUrl) {
        this.linkUrl=linkUrl;
        if(linkUrl!=null){
            detailInfoFragment.setUrl(AppConfig.baseUrl+linkUrl.detailInfoView);
            specFragment.setUrl(AppConfig.baseUrl+linkUrl.specParameter);
            afterSaleFragment.setUrl(AppConfig.baseUrl+linkUrl.afterSaleService);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goodsdetail_detail;
    }


    @Override
    protected void initData() {
        // The pages must exist before selectTab moves the pager to page 0.
        setupViewPager();
        selectTab(0);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // A parent pager can call this before the fragment is resumed. The isResumed check skips
        // those early calls.
        if (getUserVisibleHint() && isResumed()) {
            // Only the intro page, the one initData selects, is told to load here.
            detailInfoFragment.loadUrlIfNeeded();
        }
    }

    private void setupViewPager() {
        fragments = new ArrayList<>();
        if (detailInfoFragment == null) {
            detailInfoFragment = new GoodsinfoFragment();
        }
        if (specFragment == null) {
            specFragment = new GoodsinfoFragment();
        }
        if (afterSaleFragment == null) {
            afterSaleFragment = new GoodsinfoFragment();
        }

        fragments.add(detailInfoFragment);
        fragments.add(specFragment);
        fragments.add(afterSaleFragment);

        // The child fragment manager is needed because these pages live inside this fragment
        // rather than directly in the activity, which hosts the outer pager.
        GoodsDetailTabAdapter adapter = new GoodsDetailTabAdapter(getChildFragmentManager(), fragments);
        vvp.setAdapter(adapter);
        // selectTab also calls setCurrentItem on the page that is already current, so the pager
        // stays where it is.
        vvp.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position == 0) {
                    selectTab(0);
                } else if (position == 1) {
                    selectTab(1);
                } else {
                    selectTab(2);
                }
            }
        });
        // A limit of 2 keeps all three pages alive, so switching tabs does not recreate them and
        // each keeps its loaded content.
        vvp.setOffscreenPageLimit(2);
    }

    /**
     * Keeps exactly one tab selected and moves the pager to match. A position outside 0 to 2
     * changes nothing.
     */
    private void selectTab(int position) {
        switch (position) {
            case 0:
                tvIntro.setSelected(true);
                tvParam.setSelected(false);
                tvService.setSelected(false);
                vvp.setCurrentItem(0);

                break;
            case 1:
                tvIntro.setSelected(false);
                tvParam.setSelected(true);
                tvService.setSelected(false);
                vvp.setCurrentItem(1);

                break;
            case 2:
                tvIntro.setSelected(false);
                tvParam.setSelected(false);
                tvService.setSelected(true);
                vvp.setCurrentItem(2);

                break;
        }
    }

    @OnClick({R.id.tv_intro, R.id.tv_param, R.id.tv_service})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_intro:
                selectTab(0);
                break;
            case R.id.tv_param:
                selectTab(1);

                break;
            case R.id.tv_service:
                selectTab(2);
                break;
            default:
                break;
        }
    }
}
