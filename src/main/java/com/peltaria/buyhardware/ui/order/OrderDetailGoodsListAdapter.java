/*
 * Renders one row per SimpleGoods in an order's goods list. A row is inflated once, its holder is
 * kept in the view's tag and reused when the row is recycled. Each call then fills image, name,
 * spec summary, price and quantity from the item at position.
 */
package com.peltaria.buyhardware.ui.order;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.peltaria.buyhardware.AppConfig;
import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.base.BaseListAdapter;
import com.peltaria.buyhardware.model.bean.SimpleGoods;
import com.peltaria.buyhardware.model.glide.ImageLoader;
import com.peltaria.library.util.CollectionUtils;
import com.peltaria.library.util.FormatUtils;

import java.util.List;

public class OrderDetailGoodsListAdapter extends BaseListAdapter<SimpleGoods> {

    public OrderDetailGoodsListAdapter(Context context, List<SimpleGoods> items) {
        super(context, items);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A holder is created only for a freshly inflated row; a recycled convertView already
        // carries one in its tag.
        OrderListGoodsAdapter.ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_order_detail_goods, parent, false);
            holder = new OrderListGoodsAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else holder = (OrderListGoodsAdapter.ViewHolder) convertView.getTag();

        // The image address is AppConfig.serverUrl followed by the item's goodsUrlDefault path.
        // context is cast to Activity, so the adapter must be built with an Activity context.
        ImageLoader.load((Activity) context, AppConfig.serverUrl + items.get(position).goodsUrlDefault, holder.iv, true);
        holder.tvGoodsName.setText(items.get(position).goodsName);

        // Each spec is written as name:value plus two spaces, and trim drops the trailing ones.
        // For example, specs Color/Red and Size/L give "Color:Red  Size:L", and an item with no
        // specs gives an empty string.
        StringBuilder skuName = new StringBuilder();
        if (!CollectionUtils.isEmpty(items.get(position).goodsSpecMsgList)) {
            for (int j = 0; j < items.get(position).goodsSpecMsgList.size(); j++) {
                skuName.append(items.get(position).goodsSpecMsgList.get(j).specName + ":" + items.get(position).goodsSpecMsgList.get(j).specValue + "  ");
            }
        }

        // The separator is hidden on the last row only, so no line follows the final item.
        holder.view.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
        holder.tvSku.setText(skuName.toString().trim());
        holder.tvPrice.setText("￥" + FormatUtils.formatPrice(items.get(position).price));
        // A qty of 3 shows as "x3".
        holder.tvCount.setText("x" + items.get(position).qty);
        return convertView;
    }

    /**
     * Field targets for OrderDetailGoodsListAdapter$ViewHolder_ViewBinding, which fills them from
     * a row view by these IDs.
     */
    static class ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_sku)
        TextView tvSku;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.view)
        View view;
    }
}
