/*
 * Renders the goods lines of one order inside the order list's nested list. Each row shows an
 * image, name, price, quantity and a spec summary. Recycled views carry a tag-held ViewHolder, so
 * view binding runs only when a row view is first inflated.
 */
package com.peltaria.buyhardware.ui.order;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltaria.buyhardware.AppConfig;
import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.base.BaseListAdapter;
import com.peltaria.buyhardware.model.bean.SimpleGoods;
import com.peltaria.buyhardware.model.glide.ImageLoader;
import com.peltaria.library.util.CollectionUtils;
import com.peltaria.library.util.FormatUtils;

import java.util.ArrayList;

public class OrderListGoodsAdapter extends BaseListAdapter<SimpleGoods> {

  public OrderListGoodsAdapter(Context context, ArrayList<SimpleGoods> items) {
    super(context, items);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    // A new view is inflated and bound once. Later calls reuse the holder stored in its tag.
    if (convertView == null) {
      convertView =
          inflater.inflate(R.layout.item_order_list_goods, parent, false);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    }
    else {
      holder = (ViewHolder) convertView.getTag();
    }
    holder.tvGoodsName.setText(items.get(position).goodsName);
    StringBuilder sb = new StringBuilder();
    // The divider under each row is hidden on the last row only, so no line sits below the final
    // item.
    holder.view.setVisibility(position == items.size()-1? View.GONE:View.VISIBLE);
    // Specs are joined as "name:value" pairs, each followed by two spaces. For example, Color:Red
    // and Size:L give "Color:Red  Size:L  ", and the trim below drops the trailing spaces. When
    // the spec list is empty, the sku text is blank.
    if(!CollectionUtils.isEmpty(items.get(position).goodsSpecMsgList)){
      for (int i = 0; i <items.get(position).goodsSpecMsgList.size(); i++) {
        sb.append(items.get(position).goodsSpecMsgList.get(i).specName+":"+
            items.get(position).goodsSpecMsgList.get(i).specValue+"  ");
      }
    }
    // The adapter's context must be an Activity, or this cast throws ClassCastException. The image
    // path is relative and is prefixed with AppConfig.serverUrl.
    ImageLoader.load((Activity) context, AppConfig.serverUrl + items.get(position).goodsUrlDefault,
        holder.iv, true);
    holder.tvSku.setText(sb.toString().trim());
    holder.tvPrice.setText("￥"+FormatUtils.formatPrice(items.get(position).price));
    holder.tvCount.setText("x"+items.get(position).qty);
    return convertView;
  }

  static class ViewHolder {
    @BindView(R.id.iv) ImageView iv;
    @BindView(R.id.tv_goods_name) TextView tvGoodsName;
    @BindView(R.id.tv_price) TextView tvPrice;
    @BindView(R.id.tv_sku) TextView tvSku;
    @BindView(R.id.tv_count) TextView tvCount;
    @BindView(R.id.view) View view;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }


}
