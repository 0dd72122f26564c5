/*
 * Connects ChangePswActivity's layout to its view fields and its click handler through
 * ButterKnife. The constructor finds each view by id, casts it into the matching field on the
 * target, and routes clicks on the two eye icons and the confirm button to target.onClick. unbind
 * undoes this: it clears the fields and removes the three listeners, and a second call is refused.
 */
package com.peltaria.buyhardware.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaria.buyhardware.R;

public class ChangePswActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value also marks the bindings as already cleared.
   */
  private ChangePswActivity target;

  /**
   * These keep the clicked views apart from the target's fields, so unbind can still detach the
   * listeners after those fields are nulled.
   */
  private View ivAlterpswOldView1;

  private View ivAlterpswNewView1;

  private View btnAlterpswConfirmView1;

  public ChangePswActivity_ViewBinding(final ChangePswActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has a different type;
    // the quoted text names the field in that error.
    target.etAlterpswOld = Utils.findRequiredViewAsType(source, R.id.et_alterpsw_old, "field 'etAlterpswOld'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_alterpsw_old, "field 'ivAlterpswOld' and method 'onClick'");
    target.ivAlterpswOld = Utils.castView(view, R.id.iv_alterpsw_old, "field 'ivAlterpswOld'", ImageView.class);
    ivAlterpswOldView1 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, which prevents
    // double submissions from the confirm button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etAlterpswNew = Utils.findRequiredViewAsType(source, R.id.et_alterpsw_new, "field 'etAlterpswNew'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_alterpsw_new, "field 'ivAlterpswNew' and method 'onClick'");
    target.ivAlterpswNew = Utils.castView(view, R.id.iv_alterpsw_new, "field 'ivAlterpswNew'", ImageView.class);
    ivAlterpswNewView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_alterpsw_confirm, "field 'btnAlterpswConfirm' and method 'onClick'");
    target.btnAlterpswConfirm = Utils.castView(view, R.id.btn_alterpsw_confirm, "field 'btnAlterpswConfirm'", Button.class);
    btnAlterpswConfirmView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePswActivity target = this.target;
    // A second unbind call throws instead of dereferencing the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAlterpswOld = null;
    target.ivAlterpswOld = null;
    target.etAlterpswNew = null;
    target.ivAlterpswNew = null;
    target.btnAlterpswConfirm = null;

    // Removing the listeners drops the anonymous classes' references to the activity along with
    // the views.
    ivAlterpswOldView1.setOnClickListener(null);
    ivAlterpswOldView1 = null;
    ivAlterpswNewView1.setOnClickListener(null);
    ivAlterpswNewView1 = null;
    btnAlterpswConfirmView1.setOnClickListener(null);
    btnAlterpswConfirmView1 = null;
  }
}
