/*
 * ListView base adapter that inflates one layout per row, reuses rows through a ViewHolder kept in
 * the view's tag, and calls convert for every position. getView creates a holder only when the
 * ListView supplies no recycled view, and calls onItemViewCreated once for that new row.
 */
package com.peltaria.buyhardware.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 *
 * 通用的ListView Adapter
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    private Context context;
    private List<T> items;
    private int layoutId;

    public CommonAdapter(Context context, int layoutId, List<T> items) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new ViewHolder(context, convertView, parent, position);
            holder.layoutId = layoutId;
            // Runs once per inflated row, not once per bind, so listeners set here are not stacked
            // when the row is reused.
            onItemViewCreated(holder, holder.getConvertView());
        } else {
            // The ViewHolder constructor stored itself as the row's tag, so a recycled view's tag
            // is its holder; its position is then updated to the row now shown.
            holder = (ViewHolder) convertView.getTag();
            holder.position = position;
        }
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    /**
     * 当item view创建完之后这个方法方便给每个view设置点击事件
     * */
    public void onItemViewCreated(ViewHolder holder, View itemView){

    }

    /**
     * 填充值填充数据的抽象方法
     * */
    protected abstract void convert(ViewHolder holder, T item, int position);
}
