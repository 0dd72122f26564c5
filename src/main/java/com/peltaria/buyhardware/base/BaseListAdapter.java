/*
 * ListView base adapter over a caller-supplied list; subclasses supply getView, while the count,
 * item lookup and ids come from here.
 */
package com.peltaria.buyhardware.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.peltaria.library.util.CollectionUtils;

import java.util.List;

/**
 *
 * ListView通用Adapter
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> items;
    protected LayoutInflater inflater;

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Yields 0 when CollectionUtils.isEmpty reports the list empty, so the ListView shows no
        // rows.
        return CollectionUtils.isEmpty(items)?0:items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.isEmpty()?null:items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not follow an item when the list changes.
        return position;
    }

}
