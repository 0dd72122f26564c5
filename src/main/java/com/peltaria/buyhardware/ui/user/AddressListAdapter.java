/*
 * Adapts a list of Address beans to item_address rows for a ListView. Each row shows the receiver,
 * the joined region and street text, a formatted phone number and a default-address check box. Row
 * views are reused through a ViewHolder stored in each view's tag. Touches on the check-box area
 * and clicks on edit and delete are passed by position to an OnAddressActionListener. That
 * listener must be set with setListener before rows are used, because the handlers call it without
 * a null check.
 */
package com.peltaria.buyhardware.ui.user;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.base.BaseListAdapter;
import com.peltaria.buyhardware.model.bean.Address;
import com.peltaria.buyhardware.view.SmoothCheckBox;
import com.peltaria.buyhardware.view.WrapLinearLayout;
import com.peltaria.library.util.ObjectUtils;
import com.peltaria.library.util.FormatUtils;
import com.peltaria.library.util.ViewClickListener;
import com.peltaria.library.util.ViewTouchListener;

import java.util.ArrayList;

public class AddressListAdapter extends BaseListAdapter {
  private Context context;
  private LayoutInflater mInflater;
  /**
   * This is the same list instance the owner passed in, and getView reads it directly. After
   * changing it, the owner must call notifyDataSetChanged for the rows to update.
   */
  private ArrayList<Address> addresses;
  private OnAddressActionListener listener;

  public AddressListAdapter(Context context, ArrayList<Address> addresses) {
    super(context, addresses);
    this.context = context;
    this.addresses = addresses;
    mInflater = LayoutInflater.from(this.context);
  }


  public void setListener(OnAddressActionListener listener) {
    this.listener = listener;
  }

  /**
   * Each callback receives the row's index in addresses; onSetDefault also receives that row's
   * check box.
   */
  interface OnAddressActionListener {
    void onEdit(int position);

    void onDelete(int position);

    void onSetDefault(int position, SmoothCheckBox cb);
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    ViewHolder holder = null;
    // A new row is inflated and given a holder only when there is no view to recycle; otherwise
    // the holder is taken from the recycled view's tag.
    if (convertView == null) {
      convertView = View.inflate(context, R.layout.item_address, null);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    final Address address = addresses.get(position);
    if (ObjectUtils.isNotNull(address)) {
      holder.tvUserName.setText(address.receiver);
      // Province, city, district and detail are joined with no separator, and a null part appears
      // as the text "null".
      holder.tvAddress.setText(address.provinceName + address.cityName + address.districtName + address
          .detailAddress);
      // The mobile number is preferred; telPhone is shown only when mobilePhone is null or empty.
      holder.tvUserPhone.setText(TextUtils.isEmpty(address.mobilePhone) ? FormatUtils.formatPhone(address.telPhone) :
          FormatUtils.formatPhone(address.mobilePhone));
      // isDefault is a string compared with "1", so any other value, including null, counts as not
      // default.
      if ("1".equals(address.isDefault)) {
        holder.cb.setChecked(true, address.animate);
        // animate is used once and then cleared, so redrawing the same row while scrolling does
        // not replay the check animation.
        address.animate = false;
        holder.tvDefaultAddress.setTextColor(context.getResources().getColor(R.color.colorRed));
      } else {
        holder.cb.setChecked(false);
        holder.tvDefaultAddress.setTextColor(context.getResources().getColor(R.color.text_black_333));
      }
      // A final copy of the holder lets the anonymous touch listener pass this row's check box to
      // onSetDefault.
      final ViewHolder finalHolder = holder;
      holder.llCb.setOnTouchListener(new ViewTouchListener() {
        @Override
        public boolean onViewTouch(View view, MotionEvent motionEvent) {
          // Listeners are reattached on every getView call, so a recycled row always reports its
          // current position rather than the one it was first built for.
          AddressListAdapter.this.listener.onSetDefault(position, finalHolder.cb);
          return false;
        }
      });
      holder.llEdit.setOnClickListener(new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
          AddressListAdapter.this.listener.onEdit(position);
        }
      });
      holder.llDelete.setOnClickListener(new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
          AddressListAdapter.this.listener.onDelete(position);
        }
      });
    }


    return convertView;
  }

  static class ViewHolder {
    @BindView(R.id.ll_cb)
    WrapLinearLayout llCb;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tv_default_address)
    TextView tvDefaultAddress;
    @BindView(R.id.tvUserPhone)
    TextView tvUserPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.cb)
    SmoothCheckBox cb;
    @BindView(R.id.llDelete)
    LinearLayout llDelete;
    @BindView(R.id.llEdit)
    LinearLayout llEdit;
    @BindView(R.id.rlSetVisible)
    RelativeLayout rlSetVisible;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
