/*
 * Binds LoginActivity to its layout by looking up nine views into the activity's fields. Five
 * clickable views each get their own debouncing listener that forwards to onClick: the password
 * icon, the forgot-password text, the login button, the register text and the back icon. The back
 * icon has no activity field and is kept only by the binding. unbind clears the fields, detaches
 * all five listeners and throws if called again.
 */
package com.peltaria.buyhardware.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaria.buyhardware.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewIvLoginPsw;

  private View viewTvLoginForgetPsw;

  private View viewBtnLogin;

  private View viewTvLoginRegister;

  private View viewIvBack;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // A scratch variable reused for each clickable view: it is looked up once, cast for its field
    // and stored in a binding field for unbind.
    View view;
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.etLoginUserName = Utils.findRequiredViewAsType(source, R.id.et_login_userName, "field 'etLoginUserName'", EditText.class);
    target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etLoginPassword'", EditText.class);
    // The lookup and the cast are separate because this view is both a field and a click target;
    // the description names both uses, so a missing or wrong-typed view reports them.
    view = Utils.findRequiredView(source, R.id.iv_login_psw, "field 'ivLoginPsw' and method 'onClick'");
    target.ivLoginPsw = Utils.castView(view, R.id.iv_login_psw, "field 'ivLoginPsw'", ImageView.class);
    viewIvLoginPsw = view;
    // Each clickable view gets a new listener instance, and every one of them calls the same
    // onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forgetPsw, "field 'tvLoginForgetPsw' and method 'onClick'");
    target.tvLoginForgetPsw = Utils.castView(view, R.id.tv_login_forgetPsw, "field 'tvLoginForgetPsw'", TextView.class);
    viewTvLoginForgetPsw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_register, "field 'tvLoginRegister' and method 'onClick'");
    target.tvLoginRegister = Utils.castView(view, R.id.tv_login_register, "field 'tvLoginRegister'", TextView.class);
    viewTvLoginRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back icon is only a click target, so it is found without a cast and never assigned to
    // the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.rlBottom = null;
    target.llContent = null;
    target.etLoginUserName = null;
    target.etLoginPassword = null;
    target.ivLoginPsw = null;
    target.tvLoginForgetPsw = null;
    target.btnLogin = null;
    target.tvLoginRegister = null;

    // Listeners are detached through the binding's own references, because the activity fields
    // were already set to null above.
    viewIvLoginPsw.setOnClickListener(null);
    viewIvLoginPsw = null;
    viewTvLoginForgetPsw.setOnClickListener(null);
    viewTvLoginForgetPsw = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvLoginRegister.setOnClickListener(null);
    viewTvLoginRegister = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
