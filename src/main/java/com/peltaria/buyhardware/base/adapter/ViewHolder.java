/*
 * ListView row holder that owns the row view, caches child views by id and offers chainable
 * setters that each return this. CommonAdapter creates one for each new row and later reads it
 * back from the row's tag.
 */
package com.peltaria.buyhardware.base.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 *
 * ListView通用ViewHolder
 *
 */
public class ViewHolder {

    protected int layoutId;
    protected int position;
    private Context context;
    private View itemView;
    private SparseArray<View> views;

    public ViewHolder(Context context, View itemView, ViewGroup parent, int position) {
        this.context = context;
        this.itemView = itemView;
        this.position = position;
        views = new SparseArray<>();
        // Storing the holder as the tag is what lets CommonAdapter recover it from a recycled
        // convertView.
        itemView.setTag(this);
    }

    /**
     * 查找View!
     * */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        // Returns the cached view for this id, or looks it up once with findViewById and caches
        // the result.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId,view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return itemView;
    }

    /**
     * 设置文本
     * */
    public ViewHolder setText(int resId, String text) {
        TextView textView = findView(resId);
        textView.setText(text);
        return this;
    }

    /**
     * 设置背景颜色
     * */
    public ViewHolder setBackgroundColor(int viewId,int color){
        // The argument is passed as a color value, not a resource id.
        findView(viewId).setBackgroundColor(color);
        return this;
    }

    /**
     * 设置文本颜色
     * */
    public ViewHolder setTextColor(int viewId, int color){
        TextView view = findView(viewId);
        view.setTextColor(color);
        return this;
    }


    /**
     * 设置可视状态
     * */
    public ViewHolder setVisible(int viewId,boolean visible){
        // false uses GONE rather than INVISIBLE, so the hidden view also gives up its layout
        // space.
        findView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

}
