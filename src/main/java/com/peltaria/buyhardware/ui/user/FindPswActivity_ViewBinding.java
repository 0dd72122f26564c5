/*
 * Connects FindPswActivity's annotated fields and its onClick handler to the views of an inflated
 * layout. The constructor looks up every bound id under the source view and casts each view to the
 * field's type. For the four clickable ids it also stores the view and installs a listener that
 * forwards to target.onClick. unbind reverses this: it clears the activity's fields, detaches the
 * four listeners and drops the target, so a second call fails.
 */
package com.peltaria.buyhardware.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaria.buyhardware.R;

public class FindPswActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private FindPswActivity target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners after the
   * target's fields have been cleared.
   */
  private View viewBtnFindpsw;

  private View viewBtnFindpswMsgCode;

  private View viewIvCode;

  private View viewIvFindpswIsPswVisiable;

  public FindPswActivity_ViewBinding(final FindPswActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is missing from
    // the layout or the view has another type.
    target.etFindpswPhone = Utils.findRequiredViewAsType(source, R.id.et_findpsw_phone, "field 'etFindpswPhone'", EditText.class);
    target.etFindpswMsgCode = Utils.findRequiredViewAsType(source, R.id.et_findpsw_msgCode, "field 'etFindpswMsgCode'", EditText.class);
    // The description names both the field and the method, so a missing view reports both uses in
    // its error.
    view = Utils.findRequiredView(source, R.id.btn_findpsw_msgCode, "field 'btnFindpswMsgCode' and method 'onClick'");
    target.btnFindpswMsgCode = Utils.castView(view, R.id.btn_findpsw_msgCode, "field 'btnFindpswMsgCode'", TextView.class);
    viewBtnFindpswMsgCode = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, which limits double submissions from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etFindpswPassword = Utils.findRequiredViewAsType(source, R.id.et_findpsw_password, "field 'etFindpswPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_findpsw_isPswVisiable, "field 'ivFindpswIsPswVisiable' and method 'onClick'");
    target.ivFindpswIsPswVisiable = Utils.castView(view, R.id.iv_findpsw_isPswVisiable, "field 'ivFindpswIsPswVisiable'", ImageView.class);
    viewIvFindpswIsPswVisiable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_findpsw, "field 'btnFindpsw' and method 'onClick'");
    target.btnFindpsw = Utils.castView(view, R.id.btn_findpsw, "field 'btnFindpsw'", Button.class);
    viewBtnFindpsw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etPicode = Utils.findRequiredViewAsType(source, R.id.et_picode, "field 'etPicode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onClick'");
    target.ivCode = Utils.castView(view, R.id.iv_code, "field 'ivCode'", ImageView.class);
    viewIvCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FindPswActivity target = this.target;
    // A second unbind call throws here instead of touching already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFindpswPhone = null;
    target.etFindpswMsgCode = null;
    target.btnFindpswMsgCode = null;
    target.etFindpswPassword = null;
    target.ivFindpswIsPswVisiable = null;
    target.btnFindpsw = null;
    target.etPicode = null;
    target.ivCode = null;

    // Detaching the listeners removes their references to the activity, so the views no longer
    // keep it alive or call into it after unbinding.
    viewBtnFindpswMsgCode.setOnClickListener(null);
    viewBtnFindpswMsgCode = null;
    viewIvFindpswIsPswVisiable.setOnClickListener(null);
    viewIvFindpswIsPswVisiable = null;
    viewBtnFindpsw.setOnClickListener(null);
    viewBtnFindpsw = null;
    viewIvCode.setOnClickListener(null);
    viewIvCode = null;
  }
}
