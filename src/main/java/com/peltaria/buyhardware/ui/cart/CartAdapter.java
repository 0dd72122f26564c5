/*
 * Binds each cart row to a SkuGoods item: check mark, image, name, up to three detail lines,
 * price, and an editable amount with decrease and increase buttons. Amounts change through the
 * text watcher, the Done key, focus loss and the two buttons. Each path clamps the value with
 * adjustAmount and reports real changes to the CartItemListener with the new and previous counts.
 * Per-row state lives in view tags on the amount field. focusedPosition and lastFocusedPosition
 * are shared by all rows, so focus survives rebinding and focus loss knows which row was just
 * left.
 */
package com.peltaria.buyhardware.ui.cart;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltaria.buyhardware.AppConfig;
import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.model.bean.Sku;
import com.peltaria.buyhardware.model.bean.SkuGoods;
import com.peltaria.buyhardware.model.glide.ImageLoader;
import com.peltaria.library.util.FormatUtils;
import com.peltaria.library.util.ViewUtil;

import java.util.List;

public class CartAdapter extends BaseQuickAdapter<SkuGoods, BaseViewHolder> {
    /**
     * The Done-key and focus-loss paths call this directly, so it must be set before an amount is
     * typed; the click paths skip their callbacks while it is null.
     */
    private CartItemListener listener;
    /**
     * Layout position of the amount field touched most recently, or -1 before any touch; convert
     * gives focus back to the row at this position.
     */
    public int focusedPosition = -1;
    /**
     * The value focusedPosition had before its last change; focus loss reports a typed amount only
     * for the row at this position. It starts at -2 so it differs from -1, and on the first touch
     * it takes that -1, which matches no row.
     */
    public int lastFocusedPosition = -2;
    /**
     * Must be an Activity, as convert casts it to load images and to hide the keyboard.
     */
    private Context context;
    /**
     * The list given to the constructor; CartClickListener reads and updates items in it by
     * position.
     */
    private List<SkuGoods> goodsList;

    public void setListener(CartItemListener listener) {
        this.listener = listener;
    }

    public CartAdapter(Context context, int layoutResId, List<SkuGoods> data) {
        super(layoutResId, data);
        this.context = context;
        goodsList = data;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final SkuGoods item) {
        holder.setImageResource(R.id.iv_cb, item.isChecked ? R.drawable.shopping_icon_elect : R.drawable.shopping_icon_default);
        ImageView imageView = holder.getView(R.id.iv_goods);
        ImageLoader.load((Activity) context, AppConfig.serverUrl + item.url, imageView, true);
        holder.setText(R.id.tv_goods_name, item.displayName);
        // i counts the detail lines, and at most three are written: the model line if goodsCode is
        // set, always one shipping line, then spec lines. With a model code only the first spec
        // appears; without one, the first two do.
        StringBuilder stringBuilder = new StringBuilder();
        int i = 0;
        if (!TextUtils.isEmpty(item.goodsCode)) {
            stringBuilder.append("商品型号：" + item.goodsCode + "\n");
            i++;
        }
        // E.g. 10 in stock with alert value 10 gives same-day shipping; 9 in stock gives the
        // 30-day text.
        if (item.inventoryCount >= item.stockAlertValue) {
            stringBuilder.append("预计发货日：当天发货" + "\n");
            i++;
        } else {
            stringBuilder.append("预计发货日：30天内发货" + "\n");
            i++;
        }
        for (int x = 0; x < item.specMsgList.size(); x++) {
            Sku sku = item.specMsgList.get(x);
            if (i > 2) {
                break;
            }
            stringBuilder.append(sku.specName + "：" + sku.specValue + "\n");
            i++;
        }
        holder.setText(R.id.tv_param, stringBuilder.toString());
        holder.setText(R.id.tv_price, "￥" + FormatUtils.formatPrice(item.promotionPrice));
        // Each listener captures the holder.getLayoutPosition() value read at bind time, and CartClickListener
        // uses it to index goodsList.
        holder.getView(R.id.rl_root).setOnClickListener(new CartClickListener(holder.getLayoutPosition(), holder));
        holder.getView(R.id.iv_cb).setOnClickListener(new CartClickListener(holder.getLayoutPosition(), holder));
        holder.getView(R.id.btn_decrease).setOnClickListener(new CartClickListener(holder.getLayoutPosition(), holder));
        holder.getView(R.id.btn_increase).setOnClickListener(new CartClickListener(holder.getLayoutPosition(), holder));
        // Clamps the bound amount before it is shown and sets whether decrease is enabled.
        adjustAmount(holder, item);


        // While tag_has_init is false, a watcher still attached from this view's previous bind
        // ignores the setText below. That keeps the old item from taking this item's amount; the
        // old watcher is removed further down.
        holder.getView(R.id.et_counts).setTag(R.id.tag_has_changed, false);
        holder.getView(R.id.et_counts).setTag(R.id.tag_has_init, false);
        holder.setText(R.id.et_counts, item.amount + "");
        holder.getView(R.id.et_counts).setTag(R.id.tag_has_init, true);
        // tag_before holds the amount at bind time; the Done key and focus loss compare the
        // current amount with it to decide whether to report.
        holder.getView(R.id.et_counts).setTag(R.id.tag_before, item.amount);
        // The untagged tag holds the holder.getLayoutPosition() value that onTouch reads as currentPosition.
        holder.getView(R.id.et_counts).setTag(holder.getLayoutPosition());

        holder.getView(R.id.et_counts).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //获取当前被点击条目的位置
                int currentPosition = (int) v.getTag();
                // E.g. with row 2 focused, touching row 5 sets lastFocusedPosition to 2 and
                // focusedPosition to 5; touching row 5 again changes neither.
                if (currentPosition != focusedPosition) {
                    if (lastFocusedPosition != focusedPosition) {
                        lastFocusedPosition = focusedPosition;
                    }
                    focusedPosition = currentPosition;

                }

                // Returning false leaves the touch to the EditText, so it still takes focus and
                // places the cursor.
                return false;
            }
        });

        ((EditText) holder.getView(R.id.et_counts)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ViewUtil.hideKeyboard(context, (Activity) context);
                    // item.amount already holds the typed value, because the text watcher parses
                    // every edit into it.
                    int newNum = item.amount;
                    Integer oldNum = (Integer) holder.getView(R.id.et_counts).getTag(R.id.tag_before);
                    // Items with an empty id are rolled back to oldNum when the typed amount is
                    // below startedWholesaleNum, and then nothing is reported.
                    if (TextUtils.isEmpty(item.id)) {
                        if (newNum < item.startedWholesaleNum) {
                            item.amount = oldNum;
                            newNum = oldNum;

                            ((EditText) holder.getView(R.id.et_counts)).setText(oldNum + "");


                        }
                    }
                    // Reports only a real change, compared by value after unboxing; e.g. bound at
                    // 5 and typed 8 reports (8, 5).
                    if (newNum != oldNum) {
                        listener.onAmountChanged(holder.getLayoutPosition(), newNum, oldNum, holder);
                    }
                }
                // Returning false lets the editor action go on to its default handling.
                return false;
            }
        });

        // The row view may have been bound to another item before. That bind's watcher would keep
        // writing typed counts into that item, so it is removed before this bind's is added.
        ((EditText) holder.getView(R.id.et_counts)).removeTextChangedListener((TextWatcher) holder.getView(R.id.et_counts).getTag(R.id.tag_watcher));
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Bind-time setText calls arrive here while tag_has_init is false and are ignored.
                if (!((Boolean) holder.getView(R.id.et_counts).getTag(R.id.tag_has_init))) {
                    return;
                }

                // The field may be cleared mid-edit; nothing is parsed until a digit is typed.
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                try {
                    // Typing "0" parses to 0, adjustAmount raises it to 1 (or to startedWholesaleNum),
                    // and the field is rewritten to that with the cursor at the end.
                    item.amount = Integer.parseInt(s.toString());

                    adjustAmount(holder, item);

                    // the flag keeps the setText below from being handled again
                    if (!((Boolean) holder.getView(R.id.et_counts).getTag(R.id.tag_has_changed))) {
                        holder.getView(R.id.et_counts).setTag(R.id.tag_has_changed, true);
                        ((EditText) holder.getView(R.id.et_counts)).setText("" + item.amount);
                        holder.getView(R.id.et_counts).setTag(R.id.tag_has_changed, false);
                    }

                    ((EditText) holder.getView(R.id.et_counts)).setSelection(((EditText) holder.getView(R.id.et_counts)).getText().toString().length());

                } catch (NumberFormatException e) {
                    // Text too long for an int, e.g. eleven digits, fails to parse, so item.amount
                    // keeps its previous value and the field keeps the typed text.
                    e.printStackTrace();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // Stored so the next bind of this view can remove it.
        holder.getView(R.id.et_counts).setTag(R.id.tag_watcher, watcher);
        ((EditText) holder.getView(R.id.et_counts)).addTextChangedListener(watcher);

        holder.getView(R.id.et_counts).setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override

            public void onFocusChange(View v, boolean hasFocus) {


                if (hasFocus) {

                    // A field showing exactly "0" is emptied when it gains focus.
                    if ("0".equals(((EditText) holder.getView(R.id.et_counts)).getText().toString())) {

                        ((EditText) holder.getView(R.id.et_counts)).setText("");

                    }

                } else {

                    // If the field is left empty, the last valid amount is restored; adjustAmount
                    // enables decrease only above the minimum.
                    if (TextUtils.isEmpty(((EditText) holder.getView(R.id.et_counts)).getText().toString())) {

                        ((EditText) holder.getView(R.id.et_counts)).setText("" + item.amount);
                        adjustAmount(holder, item);

                    } else if (holder.getLayoutPosition() == lastFocusedPosition) {
                        // Leaving the field commits the amount with the same check as the Done
                        // key, comparing against the bind-time tag_before value.
                        int newNum = item.amount;
                        Integer oldNum = (Integer) holder.getView(R.id.et_counts).getTag(R.id.tag_before);
                        if (TextUtils.isEmpty(item.id)) {
                            if (newNum < item.startedWholesaleNum) {
                                item.amount = oldNum;
                                newNum = oldNum;
                                ((EditText) holder.getView(R.id.et_counts)).setText(oldNum + "");
                            }
                        }

                        if (newNum != oldNum) {
                            listener.onAmountChanged(holder.getLayoutPosition(), newNum, oldNum, holder);
                        }
                    }

                }

            }

        });




        // Rebinding, e.g. after a notify, may move focus. This puts focus back on the row at
        // focusedPosition with the cursor at the end, and clears it in every other row.
        if (focusedPosition == holder.getLayoutPosition()) {
            holder.getView(R.id.et_counts).requestFocus();
            ((EditText) holder.getView(R.id.et_counts)).setSelection(((EditText) holder.getView(R.id.et_counts)).getText().length());
        } else {
            holder.getView(R.id.et_counts).clearFocus();
        }
    }

    // Raises the amount to at least 1 and the minimum wholesale quantity; returns false if it had to be raised.
    public boolean adjustAmount(BaseViewHolder holder, SkuGoods item) {
        // E.g. amount 0 with minimum 1 becomes 1 and returns false; amount 1 with minimum 0 stays
        // 1 and returns true. Decrease is disabled in both cases.
        if (item.amount <= 1 && item.startedWholesaleNum <= 1) {
            holder.getView(R.id.btn_decrease).setEnabled(false);
            boolean amountUnchanged = item.amount >= 1;
            item.amount = 1;

            return amountUnchanged;
        } else if (item.amount <= item.startedWholesaleNum) {
            holder.getView(R.id.btn_decrease).setEnabled(false);
            boolean amountUnchanged = item.amount >= item.startedWholesaleNum;
            item.amount = item.startedWholesaleNum;

            return amountUnchanged;
        } else {
            // Only this branch touches the increase button, and only to enable it.
            holder.getView(R.id.btn_decrease).setEnabled(true);
            holder.getView(R.id.btn_increase).setEnabled(true);
        }
        return true;
    }

    /**
     * onAmountChanged gets the row position, the new amount, the previous amount and the row's
     * holder.
     */
    public interface CartItemListener {
        void onItemClick(int position);

        void onAmountChanged(int position, int num, int oldNum, BaseViewHolder helper);

        void onCheckChanged(boolean isChecked, int position);
    }

    //RecyclerView里的每个item的点击事件
    class CartClickListener implements View.OnClickListener {
        private int position;
        private BaseViewHolder holder;

        public CartClickListener(int position, BaseViewHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            SkuGoods nowGoods = goodsList.get(position);
            //item内部控件点击事件
            switch (v.getId()) {
                case R.id.rl_root:
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                    break;
                case R.id.iv_cb:    //点击选择框
                    if (listener != null) {
                        // This does not redraw the check image; convert sets it from isChecked on
                        // the next bind.
                        goodsList.get(position).isChecked = !goodsList.get(position).isChecked;
                        listener.onCheckChanged(goodsList.get(position).isChecked, position);
                    }
                    break;
                case R.id.btn_decrease:
                    holder.getView(R.id.et_counts).requestFocus();

                        // The step starts from the text in the field when it has any, and from the
                        // stored amount when the field is empty.
                        if (!TextUtils.isEmpty(((EditText) holder.getView(R.id.et_counts)).getText().toString())) {
                            // E.g. field "5" with minimum 1 gives 4, which is kept, and (4, 5) is
                            // reported. Field "1" gives 0, which is raised back to 1, and nothing
                            // is reported.
                            nowGoods.amount = Integer.parseInt(((EditText) holder.getView(R.id.et_counts)).getText().toString()) - 1;
                        } else {
                            nowGoods.amount--;
                        }

                    // The old amount is rebuilt as one more than the result; it is reported only
                    // when adjustAmount left the value as stepped.
                    if (adjustAmount(holder, nowGoods)) {
                        if (listener != null) {
                            listener.onAmountChanged(position, nowGoods.amount, nowGoods.amount + 1, holder);
                        }
                    }
                    break;
                case R.id.btn_increase:
                    holder.getView(R.id.et_counts).requestFocus();

                        if (!TextUtils.isEmpty(((EditText) holder.getView(R.id.et_counts)).getText().toString())) {
                            // E.g. field "5" with minimum 1 reports (6, 5). Field "3" with minimum
                            // 10 gives 4, which is raised to 10, so nothing is reported.
                            nowGoods.amount = Integer.parseInt(((EditText) holder.getView(R.id.et_counts)).getText().toString()) + 1;
                        } else {
                            nowGoods.amount ++;
                        }

                    if (adjustAmount(holder, nowGoods)) {
                        if (listener != null) {
                            listener.onAmountChanged(position, nowGoods.amount, nowGoods.amount - 1, holder);
                        }
                    }
                    break;
            }


        }
    }
}
