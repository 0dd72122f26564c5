/*
 * RecyclerView base adapter that inflates one row layout per item and hands each item to the
 * subclass's convert. createHolder builds holders and wires row clicks to the single
 * OnItemClickListener, and bindViewHolder forwards item positions to convert. When headerView is
 * non-null, one extra position is appended after the items and given view type 0, while item rows
 * use type 1.
 */
package com.peltaria.buyhardware.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 *
 * RecyclerView通用Adapter
 *
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    protected BaseRecyclerAdapter.OnItemClickListener listener;
    protected Context context;
    protected LayoutInflater inflater;
    protected int layoutId;
    protected List<T> items;
    private View headerView;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((RecyclerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseRecyclerAdapter(Context context, int layoutId, List<T> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.items = items;
    }

    public RecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder holder = RecyclerViewHolder.create(context, parent, LayoutInflater.from(context).inflate(layoutId, parent, false));
        // The click handler is attached to the holder inflated from layoutId, not to the holder
        // returned for headerView.
        setItemClick(parent, holder, viewType);
        //如果是头部View,viewType = 0,直接返回
        if (headerView != null && viewType == 0)
            return RecyclerViewHolder.create(context, parent, headerView);
        return holder;
    }

    public void bindViewHolder(RecyclerViewHolder holder, int position) {
        // Only type 1 rows are filled, and because the extra view sits at the last position, item
        // positions equal list indexes: with 3 items and headerView set, the count is 4, position
        // 3 is type 0, and positions 0 to 2 read items 0 to 2.
        if (getItemViewType(position) == 1)
        convert(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return  headerView != null ? items.size() + 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return headerView != null && position == getItemCount() - 1 ? 0 : 1;
    }

    /**
     * 设置item的点击事件
     * */
    public void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener listener){
        this.listener = listener;
    }

    protected void setItemClick(ViewGroup parent, final RecyclerViewHolder holder, int viewType){
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Read at click time rather than bind time, so the position reflects later
                    // inserts and removals; it can be RecyclerView.NO_POSITION while the row is
                    // being removed.
                    int position = holder.getAdapterPosition();
                    listener.onItemClick(v, holder, position);
                }
            }
        });
    }


    /**
     * 填充数据的抽象方法
     * */
    public abstract void convert(RecyclerViewHolder holder, T item);

    /**
     * RecyclerView每个条目的点击事件
     */
    public interface OnItemClickListener {

        void onItemClick(View v, RecyclerView.ViewHolder holder, int position);
    }
}
