/*
 * Drives a password-reset form with four inputs: a phone number, an image captcha, an SMS code and
 * a new password. The captcha image is loaded only on the READ_PHONE_STATE permission success
 * path. Its URL carries the device id read at that point and stored in the shared static
 * AppConfig.deviceId, which LoginActivity also reads. A FormTextWatcher on each input updates one
 * validity flag and recomputes whether the submit button is enabled. Taps go through one onClick
 * switch that hands values to FindPswPresenter. onSendCodeSuccess and onSuccess are the
 * FindPswConstract view callbacks that react to its results.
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
import com.peltaria.buyhardware.AppConfig;
import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.base.BaseActivity;
import com.peltaria.buyhardware.base.BasePresenter;
import com.peltaria.buyhardware.model.requestParam.AccountParam;
import com.peltaria.buyhardware.model.requestParam.FindPswParam;
import com.peltaria.buyhardware.model.requestParam.PicCodeParam;
import com.peltaria.buyhardware.presenter.FindPswPresenter;
import com.peltaria.buyhardware.presenter.contract.FindPswConstract;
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
 * 找回密码页面
 */

public class FindPswActivity extends BaseActivity implements FindPswConstract.View {
    @BindView(R.id.et_findpsw_phone)
    EditText etFindpswPhone;
    @BindView(R.id.et_findpsw_msgCode)
    EditText etFindpswMsgCode;
    /**
     * Acts as the send-SMS button, and it is also the view that the countdown timer drives after a
     * code is sent.
     */
    @BindView(R.id.btn_findpsw_msgCode)
    TextView btnFindpswMsgCode;
    @BindView(R.id.et_findpsw_password)
    EditText etFindpswPassword;
    @BindView(R.id.iv_findpsw_isPswVisiable)
    ImageView ivFindpswIsPswVisiable;
    @BindView(R.id.btn_findpsw)
    Button btnFindpsw;
    @BindView(R.id.et_picode)
    EditText etPicode;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    private boolean passwordVisible=false;//密码是否可见状态

    /**
     * These four flags start false and are written only by FormTextWatcher.afterTextChanged, each
     * by the watcher of its own field. A field the user never edits therefore keeps its flag
     * false.
     */
    private boolean phoneValid;//手机号是否合法
    private boolean picodeValid;//图片验证码是否已填写
    private boolean msgCodeValid;//短信验证码是否合法
    private boolean passwordValid;//密码是否合法
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter delegates here, and onClick casts the stored presenter back to
     * FindPswPresenter. A subclass can override this to supply a different FindPswPresenter
     * instance.
     */
    protected FindPswPresenter newPresenter(){
        return new FindPswPresenter(this);
    }

    @Override
    protected void initData() {
        setContentWithHead(R.layout.activity_find_psw);
        setTitle(getString(R.string.hint_findpsw_title));
        // Requested on open because the captcha image is loaded only from the permission
        // callbacks, not directly here.
        requestPhoneState();
        // Each field gets its own watcher instance, which remembers that field so afterTextChanged
        // can tell which flag to update.
        etFindpswPhone.addTextChangedListener(new FormTextWatcher(etFindpswPhone));
        etFindpswMsgCode.addTextChangedListener(new FormTextWatcher(etFindpswMsgCode));
        etPicode.addTextChangedListener(new FormTextWatcher(etPicode));
        etFindpswPassword.addTextChangedListener(new FormTextWatcher(etFindpswPassword));
    }

    private void requestPhoneState(){
        AndPermission.with(FindPswActivity.this).requestCode(100)
                .permission(new String[]{Manifest.permission.READ_PHONE_STATE})
                .callback(this)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        // Shown when the system asks for an explanation before re-requesting. The
                        // dialog is built from the Rationale the library hands in, so it can
                        // resume or cancel that request.
                        AndPermission.rationaleDialog(FindPswActivity.this, rationale).show();
                    }
                })
                .start();
    }
    @SuppressLint("MissingPermission")
    @PermissionYes(100)
    public void onPermissionYes(List<String> list){
        if (AndPermission.hasPermission(FindPswActivity.this, new String[]{})) {
            // Written into the static AppConfig.deviceId, so later screens and requests see the
            // same value without reading it again.
            AppConfig.deviceId=((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE))
                    .getDeviceId();
            // Both the disk cache and the memory cache are bypassed. The URL is identical on every
            // load, so caching would keep showing the first captcha instead of fetching a new one.
            Glide.with(FindPswActivity.this).load(AppConfig.pageUrl+"myCaptcha.jpg?deviceId="+AppConfig.deviceId).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE) // 验证码图片不缓存
                    .skipMemoryCache(true).into(ivCode);
        }

        else if (AndPermission.hasAlwaysDeniedPermission(FindPswActivity.this,list)){
            // Passing code 100 to the settings dialog makes the return from the system settings
            // page arrive in onActivityResult under the same case 100.
            AndPermission.defaultSettingDialog(FindPswActivity.this, 100).show();
        }

    }
    @PermissionNo(100)
    public void PermissionNo(List<String> list){
        // The settings dialog is offered only when the denial is permanent. For an ordinary denial
        // the next requestPhoneState call simply asks again.
        if (AndPermission.hasAlwaysDeniedPermission(FindPswActivity.this,list)){
            AndPermission.defaultSettingDialog(FindPswActivity.this, 100).show();
        }

    }
    /**
     * 从权限设置页返回后重新检查权限
     */
    @Override
    @SuppressLint("MissingPermission")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 100:

                // Repeats the onPermissionYes steps for a user who granted the permission in
                // system settings, so the captcha appears without another tap.
                if (AndPermission.hasPermission(FindPswActivity.this, new String[]{})) {
                    AppConfig.deviceId=((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE))
                            .getDeviceId();
                    Glide.with(FindPswActivity.this).load(AppConfig.pageUrl+"myCaptcha.jpg?deviceId="+AppConfig.deviceId).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE) // 验证码图片不缓存
                            .skipMemoryCache(true).into(ivCode);
                }
                break;
        }
    }

    @Override
    public void onSendCodeSuccess() {
        ToastUtils.show(this,"验证码发送成功！");
        // Passes 60000 ms in total and a 1000 ms step, so the countdown on the send button ticks
        // once a second for a minute.
        new SmsCodeTimer(btnFindpswMsgCode, 60000L, 1000L).start();
    }

    @Override
    public void onSuccess() {
        // Closing the screen is the only reaction to a successful reset; the user returns to
        // whatever screen opened it.
        finish();
    }

    @OnClick({R.id.btn_findpsw, R.id.btn_findpsw_msgCode, R.id.iv_code,R.id.iv_findpsw_isPswVisiable})
    public void onClick(View view) {
        AccountParam accountParam=new AccountParam();
        switch (view.getId()) {
            case R.id.btn_findpsw_msgCode:{
                // This path re-checks the phone and captcha fields directly instead of reading the
                // watcher flags, so it works even before the submit button is enabled. The captcha
                // and the phone are then passed to the presenter together in one call.
                if (InputValidator.isMobileNumber(etFindpswPhone.getText().toString().trim())){
                    if (TextUtils.isEmpty(etPicode.getText().toString().trim())){
                        ToastUtils.show(FindPswActivity.this,"");
                    }else {
                        ((FindPswPresenter) presenter).checkPicCode(new PicCodeParam(etPicode.getText().toString().trim()), etFindpswPhone.getText().toString().trim());
                    }
                }else {
                    ToastUtils.show(FindPswActivity.this,"请输入正确的手机号码！");
                }


            }
            break;

            case R.id.btn_findpsw:{
                // Only the password is re-checked here, and against the untrimmed text. The phone,
                // SMS code and captcha rely on the watcher flags that enable this button. All four
                // values are trimmed before they go into FindPswParam.
                if (InputValidator.isPassword(etFindpswPassword.getText().toString())){

                    ((FindPswPresenter)presenter).commit(new FindPswParam(etFindpswPhone.getText().toString().trim(),
                            etFindpswPassword.getText().toString().trim(),etFindpswMsgCode.getText().toString().trim(),etPicode.getText().toString().trim()));
                }else {
                    ToastUtils.show(this,"请输入6-20位由数字和字母组成的密码",1);
                }

            }

            break;
            case R.id.iv_findpsw_isPswVisiable:{
                // togglePassword receives the state from before the tap. The flag and the eye icon
                // are then flipped to match the new state.
                ViewUtil.togglePassword(passwordVisible,etFindpswPassword);
                if (passwordVisible) {
                    passwordVisible=false;
                    ivFindpswIsPswVisiable.setImageResource(R.drawable.icon_disl_see);
                }else {
                    ivFindpswIsPswVisiable.setImageResource(R.drawable.icon_normal_see);
                    passwordVisible=true;
                }
            }
            break;

            case R.id.iv_code:{
                // Tapping the captcha reruns the permission request, whose success callback
                // reloads the image. That is how a new captcha is fetched.
                requestPhoneState();
            }
            break;



        }
    }
    /**
     * Shares the activity's validity flags, so every instance writes to the same four fields and
     * reads all four when it recomputes the button state.
     */
    class FormTextWatcher implements TextWatcher{

        private EditText editText;
        public FormTextWatcher(EditText editText) {
            this.editText=editText;
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The id of the stored EditText, not the Editable, decides which flag this change
            // updates.
            switch (editText.getId()){
                case R.id.et_findpsw_phone:{
                    phoneValid=InputValidator.isMobileNumber(s.toString().trim());
                }
                break;
                case R.id.et_findpsw_msgCode:{
                    msgCodeValid=!TextUtils.isEmpty(s.toString().trim());
                }
                break;
                case R.id.et_findpsw_password:{
                    passwordValid=InputValidator.isPassword(s.toString().trim());
                }
                break;
                case R.id.et_picode:{
                    // A non-blank captcha counts as valid; its correctness is checked only when it
                    // is sent.
                    picodeValid=!TextUtils.isEmpty(s.toString().trim());
                }
                break;
            }

            // The non-short-circuit & still needs all four flags true. For example, with a valid
            // phone, captcha "ab", an empty SMS code and a valid password, the result is false and
            // the button stays disabled.
            btnFindpsw.setEnabled(phoneValid&picodeValid&msgCodeValid&passwordValid);

        }
    }
}
