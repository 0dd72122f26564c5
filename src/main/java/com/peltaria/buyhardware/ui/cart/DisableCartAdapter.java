/*
 * Binds read-only cart rows that show a SkuGoods image, name and price, with no check box or
 * amount controls. Every row except the first gets a 10.416 dp top margin.
 */
package com.peltaria.buyhardware.ui.cart;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltaria.buyhardware.AppConfig;
import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.model.bean.SkuGoods;
import com.peltaria.buyhardware.model.glide.ImageLoader;
import com.peltaria.library.util.ScreenUtils;
import com.peltaria.library.util.FormatUtils;

import java.util.List;

public class DisableCartAdapter extends BaseQuickAdapter<SkuGoods, BaseViewHolder> {

    /**
     * Must be an Activity, as convert casts it to load images.
     */
    private Context context;
    private List<SkuGoods> goodsList;

    public DisableCartAdapter(Context context, int layoutResId, List<SkuGoods> data) {
        super(layoutResId, data);
        this.context = context;
        goodsList = data;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final SkuGoods item) {
        ImageView imageView = holder.getView(R.id.iv_goods);
        ImageLoader.load((Activity) context, AppConfig.serverUrl + item.url, imageView, true);
        holder.setText(R.id.tv_goods_name, item.displayName);
        holder.setText(R.id.tv_price, "￥" + FormatUtils.formatPrice(item.promotionPrice));
        // The margin is set on every bind because a recycled row keeps the margin from its
        // previous position. The cast requires rl_root to be the row's root view inside the
        // RecyclerView.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.getView(R.id.rl_root).getLayoutParams();
        layoutParams.setMargins(0, holder.getLayoutPosition() == 0 ? 0 : ScreenUtils.dp2px(context, 10.416f), 0, 0);
    }

}
