/*
 * Shows a two-pane category browser: first-level categories on the left, and the selected entry's
 * subcategories on the right. The right pane is a three-column icon grid, or, when any
 * second-level entry has children, a list of rows that each hold a grid of third-level entries.
 * The presenter supplies data through showContent or onNetError. showContent refills
 * firstLevelList, subCategoryMap and secondLevelList in place, and the adapters read those lists,
 * so changes appear after a notify. Tapping a leaf category opens GoodsListActivity with its id
 * and name, and the search text opens SearchActivity.
 */
package com.peltaria.buyhardware.ui.classify;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltaria.buyhardware.AppConfig;
import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.base.BaseFragment;
import com.peltaria.buyhardware.base.BasePresenter;
import com.peltaria.buyhardware.base.adapter.BaseRecyclerAdapter;
import com.peltaria.buyhardware.base.adapter.CommonAdapter;
import com.peltaria.buyhardware.base.adapter.RecyclerViewHolder;
import com.peltaria.buyhardware.base.adapter.ViewHolder;
import com.peltaria.buyhardware.model.bean.CategoryResult;
import com.peltaria.buyhardware.model.bean.FirstLevelCategory;
import com.peltaria.buyhardware.model.bean.SecondLevelCategory;
import com.peltaria.buyhardware.model.glide.ImageLoader;
import com.peltaria.buyhardware.presenter.ClassifyPresenter;
import com.peltaria.buyhardware.presenter.contract.ClassifyContract;
import com.peltaria.buyhardware.ui.goodslist.GoodsListActivity;
import com.peltaria.buyhardware.ui.search.SearchActivity;
import com.peltaria.library.util.ActivityUtils;
import com.peltaria.library.util.CollectionUtils;
import com.peltaria.library.util.ScreenUtils;
import com.peltaria.library.widget.ScrollInsideGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassifyFragment extends BaseFragment implements ClassifyContract.View {
    @BindView(R.id.tv_category_keysord)
    TextView tvCategoryKeysord;
    @BindView(R.id.lv_categpry_first)
    ListView lvLeft;
    @BindView(R.id.rv_category_last)
    RecyclerView rvRight;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R.id.view_bar)
    View viewBar;
    @BindView(R.id.rl_net_error)
    RelativeLayout rlNetError;
    private CommonAdapter leftAdapter;
    private BaseRecyclerAdapter rightAdapter;
    /**
     * Kept so lazyInitData can redraw the last result without asking the presenter again.
     */
    private CategoryResult categoryResult;
    List<FirstLevelCategory> firstLevelList = new ArrayList<>();
    /**
     * Backs the right adapter; it is cleared and refilled rather than replaced, so the adapter
     * always sees the current selection.
     */
    List<SecondLevelCategory> secondLevelList = new ArrayList<>();
    /**
     * Second-level lists keyed by first-level id; a null list is stored as an empty one, so the
     * left-click handler can always add it.
     */
    Map<Integer, ArrayList<SecondLevelCategory>> subCategoryMap = new HashMap<>();
    /**
     * Chooses the right-pane layout; showContent only ever sets it to true.
     */
    private boolean hasThreeLevels;
    /**
     * Index into firstLevelList of the highlighted entry.
     */
    private int selectedFirstIndex = 0;


    @Override
    protected BasePresenter createPresenter() {
        return createClassifyPresenter();
    }

    /**
     * createPresenter delegates here, so a subclass can override this to supply another
     * ClassifyPresenter.
     */
    protected ClassifyPresenter createClassifyPresenter() {
        return new ClassifyPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classify;
    }

    @Override
    protected void lazyInitData() {
        // The spacer is sized to the status bar height.
        viewBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(getActivity())));
        // Until a result has arrived, the presenter is asked for categories from its JSON file;
        // after that, the stored result is redrawn.
        if (categoryResult == null) {
            ((ClassifyPresenter) presenter).getCategoryFromJsonFile();
        } else {
            showContent(categoryResult);
        }

        leftAdapter = new CommonAdapter<FirstLevelCategory>(context, R.layout.item_category_first, firstLevelList) {
            @Override
            protected void convert(ViewHolder holder, FirstLevelCategory item, int position) {
                holder.setText(R.id.tv_category_first, item.categoryName);
                // The selected entry hides its divider and shows red text on grey; the others show
                // the divider and dark text on white.
                if (position == selectedFirstIndex) {
                    holder.setVisible(R.id.divider, false);
                    holder.setBackgroundColor(R.id.tv_category_first, getResources().getColor(R.color.bg_f0f0f0));
                    holder.setTextColor(R.id.tv_category_first, getResources().getColor(R.color.colorRed));
                } else {
                    holder.setVisible(R.id.divider, true);
                    holder.setBackgroundColor(R.id.tv_category_first, getResources().getColor(R.color.white));
                    holder.setTextColor(R.id.tv_category_first, getResources().getColor(R.color.text_black_333));
                }
            }
        };
        lvLeft.setAdapter(leftAdapter);
        lvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // E.g. tapping entry 2 swaps secondLevelList to the list stored under that entry's
                // id, then redraws both panes so the left highlight moves.
                selectedFirstIndex = position;
                secondLevelList.clear();
                secondLevelList.addAll(subCategoryMap.get(firstLevelList.get(position).id));
                leftAdapter.notifyDataSetChanged();
                rightAdapter.notifyDataSetChanged();
            }
        });

    }

    @OnClick({R.id.tv_category_keysord, R.id.btn_reload})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_category_keysord:
                Intent intent = new Intent(getActivity() , SearchActivity.class);
                // On SDK 23 and above, the search text is shared into SearchActivity as a scene
                // transition named "searchText".
                if (Build.VERSION.SDK_INT >= 23) {
                    ActivityOptions activityOptions =
                            ActivityOptions.makeSceneTransitionAnimation(getActivity(), tvCategoryKeysord, "searchText");
                    startActivity(intent, activityOptions.toBundle());
                } else {
                    startActivity(intent);
                }
                break;
            // Reload asks the presenter for categories from the network, not from the JSON file
            // that lazyInitData uses.
            case R.id.btn_reload:
                ((ClassifyPresenter) presenter).getCategoryFromNet();
                showLoading();
                break;
        }
    }

    @Override
    public void showContent(CategoryResult result) {
        // Stored so a later lazyInitData can redraw without loading again.
        this.categoryResult = result;
        rlNetError.setVisibility(View.GONE);
        // Both lists are emptied before refilling, so a reload does not append to the old entries.
        firstLevelList.clear();
        secondLevelList.clear();
        flLoading.setVisibility(View.GONE);
        // An empty result hides loading and empties both panes without creating rightAdapter.
        if (CollectionUtils.isEmpty(result.dataList)) {
            leftAdapter.notifyDataSetChanged();
            if (rightAdapter != null) rightAdapter.notifyDataSetChanged();
            return;
        }
        for (int i = 0; i < result.dataList.size(); i++) {
            FirstLevelCategory firstLevelCategory = result.dataList.get(i);
            // hasThreeLevels turns true as soon as any second-level entry has a non-empty
            // subCategoryList. The break ends only the inner loop, so every first-level entry is
            // still added.
            if (!CollectionUtils.isEmpty(firstLevelCategory.subCategoryList)) {
                for (int j = 0; j < firstLevelCategory.subCategoryList.size(); j++) {
                    if (!CollectionUtils.isEmpty(firstLevelCategory.subCategoryList.get(j).subCategoryList)) {
                        hasThreeLevels = true;
                        break;
                    }
                }

            }

            firstLevelList.add(firstLevelCategory);
            // E.g. an entry with a null subCategoryList maps to an empty list, so selecting it
            // shows an empty right pane.
            subCategoryMap.put(firstLevelCategory.id, firstLevelCategory.subCategoryList == null ? new ArrayList<SecondLevelCategory>() : firstLevelCategory.subCategoryList);
        }
        leftAdapter.notifyDataSetChanged();
        // selectedFirstIndex survives reloads, so the same first-level entry stays selected while
        // the list is still that long; otherwise the first one is.
        if (selectedFirstIndex >= firstLevelList.size()) selectedFirstIndex = 0;
        secondLevelList.addAll(subCategoryMap.get(firstLevelList.get(selectedFirstIndex).id));
        // The right adapter and layout manager are rebuilt on each showContent, because the layout
        // depends on hasThreeLevels.
        if (!hasThreeLevels) {
            rightAdapter = new BaseRecyclerAdapter<SecondLevelCategory>(getContext(), R.layout.item_category_three, secondLevelList) {
                @Override
                public void convert(RecyclerViewHolder holder, SecondLevelCategory item) {
                    holder.setText(R.id.tv_category_name, item.categoryName);
                    ImageView imageView = holder.getView(R.id.iv_category_icon);
                    ImageLoader.load(activity, AppConfig.serverUrl + item.icoUrl, imageView, true);
                }
            };
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            // Added only when none exists, since this branch runs on every reload and decorations
            // would stack; each cell gets 1 dp on its left and bottom.
            if (rvRight.getItemDecorationCount() == 0) rvRight.addItemDecoration(new RecyclerView.ItemDecoration() {

                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.left = ScreenUtils.dp2px(ClassifyFragment.this.getContext(), 1);
                    outRect.bottom = ScreenUtils.dp2px(ClassifyFragment.this.getContext(), 1);
                }
            });
            rvRight.setLayoutManager(gridLayoutManager);
            rvRight.setAdapter(rightAdapter);
            rightAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    Bundle bundle = new Bundle();
                    // categoryId carries the numeric id as a string, as in the three-level branch.
                    bundle.putString("categoryId", "" + secondLevelList.get(position).id);
                    bundle.putString("categoryName", secondLevelList.get(position).categoryName);
                    ActivityUtils.startActivity(getActivity(), GoodsListActivity.class, bundle);
                }
            });
        } else {
            rightAdapter = new BaseRecyclerAdapter<SecondLevelCategory>(context, R.layout.item_category_last, secondLevelList) {
                @Override
                public void convert(RecyclerViewHolder holder, SecondLevelCategory item) {
                    holder.setText(R.id.tv_level2_name, item.categoryName);
                    ScrollInsideGridView gridLayout = holder.getView(R.id.gv_level3);
                    // A new ThreeLevelCategoryAdapter is made on every bind, so a recycled row
                    // shows only its current item's third-level list.
                    gridLayout.setAdapter(new ThreeLevelCategoryAdapter(getContext(), item.subCategoryList));
                    gridLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Bundle bundle = new Bundle();
                            // Uses the third-level entry at the tapped grid position, not the
                            // enclosing second-level row.
                            bundle.putString("categoryId", "" + item.subCategoryList.get(position).id);
                            bundle.putString("categoryName", item.subCategoryList.get(position).categoryName);
                            ActivityUtils.startActivity(getActivity(), GoodsListActivity.class, bundle);
                        }
                    });
                }
            };
            rvRight.setLayoutManager(new LinearLayoutManager(getContext()));
            rvRight.setAdapter(rightAdapter);
        }

    }

    @Override
    public void onNetError() {
        // Only the error view is shown here; flLoading keeps its current visibility.
        rlNetError.setVisibility(View.VISIBLE);
    }

}
