/*
 * Binds RegisterActivity's eight view fields to the layout. One shared debouncing listener that
 * forwards to onClick goes on the captcha image, the SMS send button, the password-visibility icon
 * and the register button. These four views are also kept in binding fields so unbind can detach
 * their listeners after it clears the activity's fields. A second unbind throws
 * IllegalStateException.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View viewIvCode;

  private View viewBtnRegisterMsgCode;

  private View viewIvRegisterIsPswVisiable;

  private View viewBtnRegister;

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // One listener instance serves all four clickable views; onClick chooses its action by view
    // id, and debouncing drops rapid repeat taps.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    };
    target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etRegisterPhone'", EditText.class);
    target.etPicode = Utils.findRequiredViewAsType(source, R.id.et_picode, "field 'etPicode'", EditText.class);
    // Looked up first, then cast, because the view is both a field and a click target; a widget of
    // the wrong type fails at castView.
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onClick'");
    target.ivCode = Utils.castView(view, R.id.iv_code, "field 'ivCode'", ImageView.class);
    viewIvCode = view;
    view.setOnClickListener(listener);
    target.etRegisterMsgCode = Utils.findRequiredViewAsType(source, R.id.et_register_msgCode, "field 'etRegisterMsgCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register_msgCode, "field 'btnRegisterMsgCode' and method 'onClick'");
    target.btnRegisterMsgCode = Utils.castView(view, R.id.btn_register_msgCode, "field 'btnRegisterMsgCode'", TextView.class);
    viewBtnRegisterMsgCode = view;
    view.setOnClickListener(listener);
    target.etRegisterPassword = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'etRegisterPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_register_isPswVisiable, "field 'ivRegisterIsPswVisiable' and method 'onClick'");
    target.ivRegisterIsPswVisiable = Utils.castView(view, R.id.iv_register_isPswVisiable, "field 'ivRegisterIsPswVisiable'", ImageView.class);
    viewIvRegisterIsPswVisiable = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    viewBtnRegister = view;
    view.setOnClickListener(listener);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // The first call clears target, so calling unbind again throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRegisterPhone = null;
    target.etPicode = null;
    target.ivCode = null;
    target.etRegisterMsgCode = null;
    target.btnRegisterMsgCode = null;
    target.etRegisterPassword = null;
    target.ivRegisterIsPswVisiable = null;
    target.btnRegister = null;

    // Listeners are removed through the binding's own references, since the activity's fields were
    // set to null above.
    viewIvCode.setOnClickListener(null);
    viewIvCode = null;
    viewBtnRegisterMsgCode.setOnClickListener(null);
    viewBtnRegisterMsgCode = null;
    viewIvRegisterIsPswVisiable.setOnClickListener(null);
    viewIvRegisterIsPswVisiable = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
  }
}
