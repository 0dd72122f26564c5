/*
 * Shows GoodsAttrValue entries as a list of buttons, one per value, each labeled with its
 * attrValue. Rows are recycled through a ViewHolder kept in the view's tag, with ButterKnife
 * binding its button. Selected values get white text on a red shape and the others grey text on a
 * grey shape. A click reports the row position to the listener set with setOnItemClickListener.
 */
package com.peltaria.buyhardware.ui.goodslist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.base.BaseListAdapter;
import com.peltaria.buyhardware.model.bean.GoodsAttrValue;

public class GoodsFitterAdapter extends BaseListAdapter<GoodsAttrValue> {
    private GoodsFitterAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(GoodsFitterAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    protected GoodsFitterAdapter()
    {
        super(null,null);
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final GoodsFitterAdapter.ViewHolder holder;
        // A recycled convertView already carries its holder in the tag, so inflating and binding
        // happen only for new rows.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_goods_fitter, parent, false);
            holder = new GoodsFitterAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GoodsFitterAdapter.ViewHolder) convertView.getTag();
        }
        // Text, colors and the listener are reset on every call because a reused row may still
        // show another position's state.
        holder.btn.setText(items.get(position).attrValue);
        if (items.get(position).selected) {
            holder.btn.setTextColor(context.getResources().getColor(R.color.white));
            holder.btn.setBackgroundResource(R.drawable.shape_red_small_corner);
        } else {
            holder.btn.setTextColor(context.getResources().getColor(R.color.text_grey_666));
            holder.btn.setBackgroundResource(R.drawable.shape_grey_small_corner);
        }
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is never null-checked, so it must be set with setOnItemClickListener
                // before any click or this throws.
                onItemClickListener.onItemClick(position);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.btn)
        Button btn;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    public interface OnItemClickListener {

        void onItemClick(int position);

    }
}
