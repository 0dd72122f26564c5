/*
 * Shows the login form and submits the user name and password to LoginPesenter. Before the first
 * login, if the shared AppConfig.deviceId is empty, the READ_PHONE_STATE request is started
 * instead. Its success callback fills the device id, resets the Retrofit token and resumes the
 * login kept in accountParam. A keyboard listener makes room on screen by hiding the bottom area
 * or sliding the content up. On success, the toWhere and pending-action values read from the
 * launch extras decide where to go and which RxBus event to post before the screen closes.
 */
package com.peltaria.buyhardware.ui.user;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltaria.buyhardware.AppConfig;
import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.base.BaseActivity;
import com.peltaria.buyhardware.base.BasePresenter;
import com.peltaria.buyhardware.model.bean.AddCartEvent;
import com.peltaria.buyhardware.model.bean.SettleEvent;
import com.peltaria.buyhardware.model.http.RetrofitHelper;
import com.peltaria.buyhardware.model.requestParam.AccountParam;
import com.peltaria.buyhardware.presenter.LoginPesenter;
import com.peltaria.buyhardware.presenter.contract.LoginConstract;
import com.peltaria.buyhardware.ui.main.MainActivity;
import com.peltaria.buyhardware.util.RxBus;
import com.peltaria.library.util.ActivityUtils;
import com.peltaria.library.util.KeyboardHelper;
import com.peltaria.library.util.ToastUtils;
import com.peltaria.library.util.ViewUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

/**
 * 登录页面
 */

public class LoginActivity extends BaseActivity implements LoginConstract.View {
    /**
     * Reports keyboard show and hide events with the keyboard height to keyboardListener.
     */
    private KeyboardHelper keyboardHelper;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.et_login_userName)
    EditText etLoginUserName;
    @BindView(R.id.et_login_password)
    EditText etLoginPassword;
    @BindView(R.id.iv_login_psw)
    ImageView ivLoginPsw;
    @BindView(R.id.tv_login_forgetPsw)
    TextView tvLoginForgetPsw;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_login_register)
    TextView tvLoginRegister;

    private boolean passwordVisible = false;//是否显示密码标识
    /**
     * Stays 0 until the posted runnable measures the bottom area, and onKeyboardPop does nothing
     * while it is 0.
     */
    private int bottomHeight;
    private ValueAnimator topMarginAnimator;
    /**
     * Shared by the pop and close handlers. It stays null until the first animation, which is why
     * onKeyboardClose checks for null.
     */
    private ViewGroup.MarginLayoutParams contentParams;

    private String toWhere = "";
    private String fromPage = "";
    private String pendingAction = "";
    /**
     * Kept in a field so that onPermissionYes can resume the login the user already submitted once
     * the device id becomes available.
     */
    private AccountParam accountParam;
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected LoginPesenter newPresenter() {
        return new LoginPesenter(this);
    }

    @Override
    protected void initData() {
        setContentWithoutHead(R.layout.activity_login);
        // Makes the status bar translucent so the layout can draw beneath it.
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, null);
        if (extras != null) {
            // Only the value "cart" for toWhere, and "goodsDetail" for the from value, change what
            // onLoginSuccess does; other values fall through to its default branches.
            toWhere = extras.getString("toWhere", "");
            fromPage = extras.getString("from", "");
            pendingAction = extras.getString("", "");
        }

        keyboardHelper = new KeyboardHelper(this);
        keyboardHelper.init();
        keyboardHelper.setOnKeyboardStatusChangeListener(keyboardListener);

        // Posted so the height is read after the first layout pass; reading it directly here would
        // return 0.
        rlBottom.post(new Runnable() {
            @Override
            public void run() {
                bottomHeight = rlBottom.getHeight();
            }
        });
    }

    private KeyboardHelper.OnKeyboardStatusChangeListener keyboardListener = new KeyboardHelper.OnKeyboardStatusChangeListener() {
        @Override
        public void onKeyboardPop(int keyboardHeight) {
            // There are two strategies. If the bottom area is taller than the keyboard, it is
            // hidden. Otherwise, once it has been measured, the content's top margin is animated
            // to a negative value instead.
            if (bottomHeight > keyboardHeight) {
                rlBottom.setVisibility(View.GONE);
            } else if (bottomHeight > 0) {
                // Example: with a bottom height of 300 px and a keyboard of 800 px, leftHeight is
                // -500. The top margin then goes from its current value to -500 over 200 ms,
                // lifting the content by 500 px.
                int leftHeight = bottomHeight - keyboardHeight;
                contentParams = (ViewGroup.MarginLayoutParams) llContent.getLayoutParams();
                topMarginAnimator = ValueAnimator.ofInt(contentParams.topMargin, leftHeight);
                topMarginAnimator.setDuration(200);
                topMarginAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        contentParams.topMargin = (int) animation.getAnimatedValue();
                        llContent.setLayoutParams(contentParams);
                    }
                });
                topMarginAnimator.start();
            }
        }

        @Override
        public void onKeyboardClose(int keyboardHeight) {
            // Undoes both pop strategies, whichever was used. The margin is reset at once, without
            // an animation.
            if (rlBottom.getVisibility() != View.VISIBLE) {
                rlBottom.setVisibility(View.VISIBLE);
            }
            if (contentParams != null && contentParams.topMargin != 0) {
                contentParams.topMargin = 0;
                llContent.setLayoutParams(contentParams);
            }
        }
    };

    @OnClick({R.id.btn_login, R.id.tv_login_forgetPsw, R.id.tv_login_register, R.id.iv_login_psw, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login: {
                // Hides the keyboard before validating, which triggers onKeyboardClose and
                // restores the layout.
                ViewUtil.hideKeyboard(this, LoginActivity.this);
                // Each empty field is reported by showing its own hint text as the toast, so the
                // message follows the layout's wording.
                if (TextUtils.isEmpty(etLoginUserName.getText().toString().trim())) {
                    ToastUtils.show(this, "" + etLoginUserName.getHint().toString());
                } else if (TextUtils.isEmpty(etLoginPassword.getText().toString().trim())) {
                    ToastUtils.show(this, etLoginPassword.getHint().toString());
                } else {
                    //点击登录
                    accountParam = new AccountParam();
                    accountParam.loginName = etLoginUserName.getText().toString().trim();
                    accountParam.loginPassword = etLoginPassword.getText().toString().trim();
                    // Without a device id the login waits: the permission request runs, and
                    // onPermissionYes sends the stored accountParam.
                    if (TextUtils.isEmpty(AppConfig.deviceId)) {
                        requestPhoneState();
                    }else {
                        ((LoginPesenter) presenter).toLogin(accountParam);
                    }
                }

            }
            break;

            case R.id.iv_back: {
                finish();
            }
            break;

            case R.id.tv_login_forgetPsw: {
                ActivityUtils.startActivity(activity, FindPswActivity.class);
            }
            break;

            case R.id.iv_login_psw: {
                // togglePassword receives the state from before the tap. The flag and the icon are
                // then switched to match the new state.
                ViewUtil.togglePassword(passwordVisible, etLoginPassword);
                if (passwordVisible) {
                    passwordVisible = false;
                    ivLoginPsw.setImageResource(R.drawable.login_icon_open);
                } else {
                    ivLoginPsw.setImageResource(R.drawable.login_icon_close);
                    passwordVisible = true;
                }
            }
            break;

            case R.id.tv_login_register: {
                ActivityUtils.startActivity(activity, RegisterActivity.class);
            }
            break;
        }
    }

    /**
     * Starts the READ_PHONE_STATE request under code 100. The outcome is routed by annotation to
     * onPermissionYes or PermissionNo, and the settings dialogs reuse the same code.
     */
    public void requestPhoneState() {
        AndPermission.with(LoginActivity.this).requestCode(100)
                .permission(new String[]{Manifest.permission.READ_PHONE_STATE})
                .callback(this)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(LoginActivity.this, rationale).show();
                    }
                })
                .start();
    }

    @PermissionYes(100)
    public void onPermissionYes(List<String> list) {
        if (AndPermission.hasPermission(LoginActivity.this, new String[]{})) {
            AppConfig.deviceId = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE))
                    .getDeviceId();
            // The token is reset right after the device id has been set, before the pending login
            // is resent.
            RetrofitHelper.resetToken();
            // accountParam is null when no login has been attempted yet. In that case only the
            // device id and the token are updated.
            if (accountParam!=null){
                ((LoginPesenter)presenter).toLogin(accountParam);
            }
        } else if (AndPermission.hasAlwaysDeniedPermission(LoginActivity.this, list)) {
            AndPermission.defaultSettingDialog(LoginActivity.this, 100).show();
        }

    }

    @PermissionNo(100)
    public void PermissionNo(List<String> list) {
        if (AndPermission.hasAlwaysDeniedPermission(LoginActivity.this, list)) {
            AndPermission.defaultSettingDialog(LoginActivity.this, 100).show();
        }

    }

    /**
     * 从权限设置页返回后重新检查权限
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 100:

                // After a return from system settings, the device id and token are refreshed, but
                // the pending login is not resent. The next tap on login goes straight to the
                // presenter because deviceId is now set.
                if (AndPermission.hasPermission(LoginActivity.this, new String[]{})) {
                    AppConfig.deviceId = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE))
                            .getDeviceId();
                    RetrofitHelper.resetToken();
                }
                break;
        }
    }

    @Override
    public void onLoginSuccess() {
        ToastUtils.show(activity, "");

        // Only "cart" navigates: it opens MainActivity on the cart. isFormGoodsDetail is added
        // only when the screen was opened from goodsDetail.
        switch (toWhere) {
            case "cart": {
                Bundle bundle = new Bundle();
                if ("goodsDetail".equals(fromPage)) {
                    bundle.putBoolean("isFormGoodsDetail", true);
                }
                bundle.putString("toWhere", "cart");
                ActivityUtils.startActivity(activity, MainActivity.class, bundle);
            }
            break;

            default:
                break;
        }

        // The event is posted after any navigation has started, so subscribers such as a goods
        // screen can retry the add-to-cart or settle action the user attempted before logging in.
        switch (pendingAction) {
            case "addCart": {
                RxBus.getInstance().post(new AddCartEvent());
            }
            break;

            case "settle": {
                RxBus.getInstance().post(new SettleEvent());
            }
            break;

            default:
                break;
        }
        // Finishing last lets the navigation and the event posting above run while this screen
        // still exists.
        finish();
    }

    /**
     * 打开登录界面；若从MainActivity启动，则把底部导航切回首页，
     * 否则关闭启动它的页面
     *
     * @param startActivity 启动登录界面的页面
     */
    public static void start(Activity startActivity) {
        // A caller that is not MainActivity is finished right away and removed from the back
        // stack. Leaving the login screen therefore does not return to it.
        startActivity.startActivity(new Intent(startActivity, LoginActivity.class));
        if (startActivity instanceof MainActivity) {
            ((MainActivity) startActivity).itemHome.setChecked(true);
        } else {
            startActivity.finish();
        }
    }
}
