/*
 * RecyclerView holder that keeps the row view and caches its child views by id, so repeated
 * lookups skip findViewById.
 */
package com.peltaria.buyhardware.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 *
 * RecyclerView通用ViewHolder
 *
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder{

    private Context context;
    private View itemView;
    private SparseArray<View> views;

    public RecyclerViewHolder(Context context, View view, ViewGroup parent){
        super(view);
        this.context = context;
        this.itemView = view;
        views = new SparseArray<>();
    }

    /**
     * 创建ViewHolder
     * */
    public static RecyclerViewHolder create(Context context,ViewGroup parent,View view){
        return new RecyclerViewHolder(context,view,parent);
    }

    /**
     * 查找View
     * */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId){
        View view = views.get(viewId);
        // A cached view is reused; a null result is stored too, but because get also returns null
        // for it, findViewById runs again on the next call.
        if (view == null){
            view = itemView.findViewById(viewId);
            views.put(viewId,view);
        }
        // Unchecked cast: the caller's expected type must match the real view, or a
        // ClassCastException is thrown where the result is assigned.
        return (T)view;
    }

    public View getItemView(){
        return itemView;
    }

    public RecyclerViewHolder setText(int resId, String text){
        TextView textView = getView(resId);
        textView.setText(text);
        return this;
    }
}
