/*
 * Registration screen that first requests READ_PHONE_STATE, then reads the device id into
 * AppConfig and loads a captcha image keyed by it, with no caching. Sending an SMS code checks the
 * phone format and that a captcha was typed, then passes both to the presenter's picture-code
 * check; onSendCodeSuccess starts a 60-second countdown on the send button. Four text watchers
 * keep one valid flag per field and enable the register button only when all four hold. Register
 * rechecks the password before sending phone, password and SMS code, and onSuccess closes the
 * screen.
 */
package com.peltaria.buyhardware.ui.user;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.peltaria.buyhardware.AppConfig;
import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.base.BaseActivity;
import com.peltaria.buyhardware.base.BasePresenter;
import com.peltaria.buyhardware.model.requestParam.PicCodeParam;
import com.peltaria.buyhardware.model.requestParam.RegisterParam;
import com.peltaria.buyhardware.presenter.RegisterPresenter;
import com.peltaria.buyhardware.presenter.contract.RegisterConstract;
import com.peltaria.buyhardware.util.SmsCodeTimer;
import com.peltaria.library.util.InputValidator;
import com.peltaria.library.util.ToastUtils;
import com.peltaria.library.util.ViewUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

/**
 * 注册页面：图形验证码、短信验证码、手机号和密码，流程同找回密码
 */
public class RegisterActivity extends BaseActivity implements RegisterConstract.View {
    @BindView(R.id.et_register_phone)
    EditText etRegisterPhone;
    @BindView(R.id.et_picode)
    EditText etPicode;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.et_register_msgCode)
    EditText etRegisterMsgCode;
    @BindView(R.id.btn_register_msgCode)
    TextView btnRegisterMsgCode;
    @BindView(R.id.et_register_password)
    EditText etRegisterPassword;
    @BindView(R.id.iv_register_isPswVisiable)
    ImageView ivRegisterIsPswVisiable;
    @BindView(R.id.btn_register)
    Button btnRegister;
    private boolean passwordVisible = false;//密码是否可见状态

    private boolean phoneValid;//手机号是否合法
    private boolean picodeValid;//图片验证码是否已填写
    private boolean msgCodeValid;//短信验证码是否已填写
    private boolean passwordValid;//密码是否合法

    @Override
    protected BasePresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    protected void initData() {
        setContentWithHead(R.layout.activity_register);
        setTitle("注册");
        // Asking when the screen opens lets the captcha load at once; the results arrive through
        // the methods annotated with request code 100.
        requestPhoneState();
        // Every field gets its own watcher instance that knows its EditText, so each edit updates
        // only that field's flag.
        etRegisterPhone.addTextChangedListener(new FormTextWatcher(etRegisterPhone));
        etRegisterMsgCode.addTextChangedListener(new FormTextWatcher(etRegisterMsgCode));
        etPicode.addTextChangedListener(new FormTextWatcher(etPicode));
        etRegisterPassword.addTextChangedListener(new FormTextWatcher(etRegisterPassword));
    }

    /**
     * 图形验证码按设备号生成，先取得 READ_PHONE_STATE 权限
     */
    private void requestPhoneState() {
        // callback(this) sends the results to this activity's @PermissionYes and @PermissionNo
        // methods for code 100; the rationale listener shows the library's dialog when an
        // explanation is due.
        AndPermission.with(RegisterActivity.this).requestCode(100)
                .permission(new String[]{Manifest.permission.READ_PHONE_STATE})
                .callback(this)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(RegisterActivity.this, rationale).show();
                    }
                })
                .start();
    }

    @SuppressLint("MissingPermission")
    private void loadCode() {
        // The device id is stored in AppConfig.deviceId and also put into the captcha url as its
        // query value.
        AppConfig.deviceId = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE))
                .getDeviceId();
        // Skipping the memory cache as well means each load of the same url fetches a new captcha
        // instead of showing the bitmap from last time.
        Glide.with(RegisterActivity.this).load(AppConfig.pageUrl + "myCaptcha.jpg?deviceId=" + AppConfig.deviceId)
                .diskCacheStrategy(DiskCacheStrategy.NONE) // 验证码图片不缓存
                .skipMemoryCache(true).into(ivCode);
    }

    /**
     * Runs on a grant for request 100 and loads the captcha. If the permission check fails and the
     * user chose never to be asked again, the settings dialog is offered instead.
     */
    @PermissionYes(100)
    public void onPermissionYes(List<String> list) {
        if (AndPermission.hasPermission(RegisterActivity.this, new String[]{})) {
            loadCode();
        } else if (AndPermission.hasAlwaysDeniedPermission(RegisterActivity.this, list)) {
            AndPermission.defaultSettingDialog(RegisterActivity.this, 100).show();
        }
    }

    /**
     * Only a permanent denial opens the settings dialog; after a plain denial nothing happens
     * until the captcha image is tapped, which asks again.
     */
    @PermissionNo(100)
    public void PermissionNo(List<String> list) {
        if (AndPermission.hasAlwaysDeniedPermission(RegisterActivity.this, list)) {
            AndPermission.defaultSettingDialog(RegisterActivity.this, 100).show();
        }
    }

    /**
     * 从权限设置页返回后重新检查权限
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && AndPermission.hasPermission(RegisterActivity.this, new String[]{})) {
            loadCode();
        }
    }

    @Override
    public void onSendCodeSuccess() {
        ToastUtils.show(this, "验证码发送成功！");
        // 60000 ms in total with 1000 ms ticks, so the send button counts down in 60 one-second
        // steps.
        new SmsCodeTimer(btnRegisterMsgCode, 60000L, 1000L).start();
    }

    @Override
    public void onSuccess() {
        finish();
    }

    @OnClick({R.id.btn_register, R.id.btn_register_msgCode, R.id.iv_code, R.id.iv_register_isPswVisiable})
    public void onClick(View view) {
        // The phone is read and trimmed on every click, including clicks that never use it.
        String phone = etRegisterPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btn_register_msgCode:
                // Checks run in order: phone format, then a non-empty captcha, whose hint text
                // becomes the message. The presenter is called only when both pass.
                if (!InputValidator.isMobileNumber(phone)) {
                    ToastUtils.show(this, "请输入正确的手机号码！");
                } else if (TextUtils.isEmpty(etPicode.getText().toString().trim())) {
                    ToastUtils.show(this, etPicode.getHint().toString());
                } else {
                    ((RegisterPresenter) presenter).checkPicCode(new PicCodeParam(etPicode.getText().toString().trim()), phone);
                }
                break;
            case R.id.btn_register:
                // Only the password is checked again when the button is tapped; the phone and both
                // codes are sent as the watchers left them.
                if (InputValidator.isPassword(etRegisterPassword.getText().toString())) {
                    ((RegisterPresenter) presenter).register(new RegisterParam(phone,
                            etRegisterPassword.getText().toString().trim(), etRegisterMsgCode.getText().toString().trim()));
                } else {
                    ToastUtils.show(this, "请输入6-20位由数字和字母组成的密码", 1);
                }
                break;
            case R.id.iv_register_isPswVisiable:
                // togglePassword gets the state from before the flip; then the flag flips and the
                // eye icon is chosen from the new state.
                ViewUtil.togglePassword(passwordVisible, etRegisterPassword);
                passwordVisible = !passwordVisible;
                ivRegisterIsPswVisiable.setImageResource(passwordVisible ? R.drawable.icon_normal_see : R.drawable.icon_disl_see);
                break;
            case R.id.iv_code:
                // Tapping the captcha runs the permission request again, which loads a new image
                // once the permission is granted.
                requestPhoneState();
                break;
        }
    }

    /**
     * After each edit, recomputes the flag for its own field and then sets the register button's
     * enabled state from all four flags.
     */
    class FormTextWatcher implements TextWatcher {

        private EditText editText;

        public FormTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            switch (editText.getId()) {
                case R.id.et_register_phone:
                    phoneValid = InputValidator.isMobileNumber(s.toString().trim());
                    break;
                case R.id.et_register_msgCode:
                    msgCodeValid = !TextUtils.isEmpty(s.toString().trim());
                    break;
                case R.id.et_register_password:
                    passwordValid = InputValidator.isPassword(s.toString().trim());
                    break;
                case R.id.et_picode:
                    picodeValid = !TextUtils.isEmpty(s.toString().trim());
                    break;
            }
            // Non-short-circuit & on booleans gives the same result as &&; for example, with
            // phone, captcha and SMS code valid but passwordValid false, the button stays
            // disabled.
            btnRegister.setEnabled(phoneValid & picodeValid & msgCodeValid & passwordValid);
        }
    }
}
