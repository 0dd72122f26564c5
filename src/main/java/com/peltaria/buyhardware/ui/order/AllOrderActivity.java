/*
 * Builds the signed-in user's order screen as a pager of four OrderListFragment pages with a
 * sliding tab strip above it. Each page receives its order filter as an int "type" argument. A
 * user who is not logged in is sent to the login screen instead, and this screen closes without
 * building any page. The page titles come from a string array resource and are matched to the
 * pages by position.
 */
package com.peltaria.buyhardware.ui.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.app.App;
import com.peltaria.buyhardware.base.SimpleActivity;
import com.peltaria.buyhardware.model.bean.Order;
import com.peltaria.buyhardware.ui.user.LoginActivity;
import com.peltaria.library.util.ActivityUtils;
import com.peltaria.library.widget.pager.PagerSlidingTab;

import java.util.ArrayList;

public class AllOrderActivity extends SimpleActivity {

    @BindView(R.id.pagerSlidingTab)
    PagerSlidingTab tabMain;
    @BindView(R.id.vp_main)
    ViewPager vpMain;

    private ArrayList<Fragment> fragments;
    private String[] titles;

    @Override
    protected void initData() {
        // The layout is set before the login check, so it is in place even on the path that
        // finishes at once.
        setContentWithHead(R.layout.activity_all_order);
        // When logged out, fragments and titles stay null and no adapter is attached; finish()
        // keeps the user from coming back to an empty pager.
        if (!App.getInstance().getUserInfo().hasLogin()) {
            ActivityUtils.startActivity(this, LoginActivity.class);
            finish();
        } else {
            setTitle(getString(R.string.my_order));
            // The titles array is matched to fragments by index, so it needs one entry per page in
            // the same order as the adds below.
            titles = getResources().getStringArray(R.array.all_order);
            fragments = new ArrayList<>();
            // The first page gets type 0, and the next three get Order.WAIT_PAY,
            // Order.WAIT_RECEIVE and Order.DONE; each fragment reads this from its arguments.
            OrderListFragment orderListFragment1 = new OrderListFragment();
            Bundle bundle1 = new Bundle();
            bundle1.putInt("type", 0);
            orderListFragment1.setArguments(bundle1);
            fragments.add(orderListFragment1);
            OrderListFragment orderListFragment2 = new OrderListFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putInt("type", Order.WAIT_PAY);
            orderListFragment2.setArguments(bundle2);
            fragments.add(orderListFragment2);
            OrderListFragment orderListFragment3 = new OrderListFragment();
            Bundle bundle3 = new Bundle();
            bundle3.putInt("type", Order.WAIT_RECEIVE);
            orderListFragment3.setArguments(bundle3);
            fragments.add(orderListFragment3);
            OrderListFragment orderListFragment4 = new OrderListFragment();
            Bundle bundle4 = new Bundle();
            bundle4.putInt("type", Order.DONE);
            orderListFragment4.setArguments(bundle4);
            fragments.add(orderListFragment4);

            // The adapter pairs fragments.get(i) with titles[i] and is set on the pager before the
            // tab strip is linked to that pager.
            OrderPagerAdapter adapter = new OrderPagerAdapter(this, getSupportFragmentManager(),
                    fragments, titles);
            vpMain.setAdapter(adapter);
            tabMain.setViewPager(vpMain);
            tabMain.setTabLayoutParams(0);
        }
    }

}
