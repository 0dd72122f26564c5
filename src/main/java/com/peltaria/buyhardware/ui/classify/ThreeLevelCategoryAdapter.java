/*
 * List adapter that fills each grid cell with a third-level category's name and an icon loaded
 * from the server url joined to the item's icon path.
 */
package com.peltaria.buyhardware.ui.classify;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltaria.buyhardware.AppConfig;
import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.base.BaseListAdapter;
import com.peltaria.buyhardware.model.bean.ThreeLevelCategory;
import com.peltaria.buyhardware.model.glide.ImageLoader;

import java.util.ArrayList;

/**
 * Grid of third-level categories (icon and name); positions match the list it is given.
 */
public class ThreeLevelCategoryAdapter extends BaseListAdapter<ThreeLevelCategory> {

    public ThreeLevelCategoryAdapter(Context context, ArrayList<ThreeLevelCategory> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a cell only when no recycled one is passed in. Both the text and the image are
        // set on every call, so a reused cell never shows the data of an earlier item.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_category_grid, parent, false);
        }
        ThreeLevelCategory item = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_category_name)).setText(item.categoryName);
        // The Context is cast to Activity, so this adapter must be built with an Activity context.
        ImageLoader.load((Activity) context, AppConfig.serverUrl + item.icoUrl,
                convertView.findViewById(R.id.iv_category_icon), true);
        return convertView;
    }
}
