/*
 * Binds EditAddressActivity's layout through ButterKnife. The constructor finds eight views and
 * casts them into the activity's fields. It routes clicks on the area row, the save button and the
 * delete icon to target.onclick through debounced listeners. The delete icon gets a listener but
 * no field on the activity. unbind clears the fields and listeners in reverse, and it throws if
 * called a second time.
 */
package com.peltaria.buyhardware.ui.user;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.view.SwitchButton;

public class EditAddressActivity_ViewBinding implements Unbinder {
  private EditAddressActivity target;

  private View llChooesView1;

  private View btnSaveView1;

  /**
   * The binding's only reference to the delete icon, since the activity has no field for it;
   * unbind needs it to remove the listener.
   */
  private View ivDeleteView1;

  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    View view;
    target.etConsigneeName = Utils.findRequiredViewAsType(source, R.id.et_consignee_name, "field 'etConsigneeName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    // The quoted description appears in the exception that findRequiredView throws when the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.ll_chooes, "field 'llChooes' and method 'onclick'");
    target.llChooes = Utils.castView(view, R.id.ll_chooes, "field 'llChooes'", LinearLayout.class);
    llChooesView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
    target.switchBeDefault = Utils.findRequiredViewAsType(source, R.id.switch_be_default, "field 'switchBeDefault'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onclick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView1 = view;
    // Debouncing drops a rapid second tap, so one press of save sends a single add or edit
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    // This lookup also throws when iv_delete is absent, so the layout needs the icon even though
    // delete applies only when editing.
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onclick'");
    ivDeleteView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EditAddressActivity target = this.target;
    // A null target means unbind already ran; the check stops a second call from touching the
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etConsigneeName = null;
    target.etPhone = null;
    target.tvArea = null;
    target.llChooes = null;
    target.etDetailAddress = null;
    target.switchBeDefault = null;
    target.btnSave = null;
    target.srl = null;

    // Detaching the listeners breaks their references to the activity, so the views no longer hold
    // it after unbinding.
    llChooesView1.setOnClickListener(null);
    llChooesView1 = null;
    btnSaveView1.setOnClickListener(null);
    btnSaveView1 = null;
    ivDeleteView1.setOnClickListener(null);
    ivDeleteView1 = null;
  }
}
