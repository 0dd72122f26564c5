/*
 * Changes the user's login password. Both password fields share this activity as their
 * TextWatcher. Each edit caches the trimmed old and new values and enables the confirm button only
 * when the old one is non-empty and the new one passes InputValidator.isPassword. Confirming sends
 * both values to AlterPswPresenter in a ModifyPswParam. On success, onSeccess wipes the local
 * login state and opens LoginActivity. The two eye icons switch each field between masked and
 * plain text.
 */
package com.peltaria.buyhardware.ui.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltaria.buyhardware.AppConfig;
import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.app.App;
import com.peltaria.buyhardware.base.BasePresenter;
import com.peltaria.buyhardware.base.BaseActivity;
import com.peltaria.buyhardware.model.bean.NotifyPswEvent;
import com.peltaria.buyhardware.model.http.RetrofitHelper;
import com.peltaria.buyhardware.model.requestParam.ModifyPswParam;
import com.peltaria.buyhardware.presenter.AlterPswPresenter;
import com.peltaria.buyhardware.presenter.contract.AlterPswContracte;
import com.peltaria.buyhardware.util.RxBus;
import com.peltaria.library.util.ActivityUtils;
import com.peltaria.library.util.ViewUtil;
import com.peltaria.library.util.InputValidator;
import com.peltaria.library.util.SpHelper;
import com.peltaria.library.util.ToastUtils;

/**
 * Registering one watcher on both fields means an edit to either field recomputes both cached
 * strings and the button state together.
 */
public class ChangePswActivity extends BaseActivity implements TextWatcher, AlterPswContracte.View {

    @BindView(R.id.et_alterpsw_old)
    EditText etAlterpswOld;
    @BindView(R.id.iv_alterpsw_old)
    ImageView ivAlterpswOld;
    @BindView(R.id.et_alterpsw_new)
    EditText etAlterpswNew;
    @BindView(R.id.iv_alterpsw_new)
    ImageView ivAlterpswNew;
    @BindView(R.id.btn_alterpsw_confirm)
    Button btnAlterpswConfirm;

    /**
     * Each flag is passed to ViewUtil.togglePassword before the click handler flips it, so
     * the call always gets the state from before the click.
     */
    private boolean oldPasswordVisible = false;
    private boolean newPasswordVisible = false;
    /**
     * Trimmed copies of the fields, refreshed by afterTextChanged; both stay null until either
     * field is first edited.
     */
    private String oldPassword;
    private String newPassword;

    @Override
    protected BasePresenter createPresenter() {
        // The cast in onClick relies on this returning an AlterPswPresenter, so a subclass
        // overriding newPresenter must keep that type.
        return newPresenter();
    }

    protected AlterPswPresenter newPresenter() {
        return new AlterPswPresenter(this);
    }

    @Override
    protected void initData() {
        setContentWithHead(R.layout.activity_alter_psw);
        setTitle(getString(R.string.hint_alterpsw_title));
        // Both listeners point at the same afterTextChanged, so the order of these two lines does
        // not matter.
        etAlterpswNew.addTextChangedListener(this);
        etAlterpswOld.addTextChangedListener(this);
        // Passing true treats each field as currently visible, so both start masked, which matches
        // the false visibility flags.
        ViewUtil.togglePassword(true, etAlterpswNew);
        ViewUtil.togglePassword(true, etAlterpswOld);
    }

    @OnClick({R.id.btn_alterpsw_confirm, R.id.iv_alterpsw_new, R.id.iv_alterpsw_old})
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.btn_alterpsw_confirm:
                // Sends the values cached by afterTextChanged, not fresh reads of the fields, so
                // any surrounding whitespace is already gone.
                ModifyPswParam param = new ModifyPswParam();
                param.loginPassword = oldPassword;
                param.loginPasswordNew = newPassword;
                ((AlterPswPresenter) presenter).modifyPsw(param);
                ViewUtil.hideKeyboard(activity, activity);
                break;
            case R.id.iv_alterpsw_new:
                // First click: the flag is false, so the field is shown, the flag becomes true and
                // the icon changes to icon_normal_see; a second click reverses all three.
                ViewUtil.togglePassword(newPasswordVisible, etAlterpswNew);
                if( newPasswordVisible ) {
                    newPasswordVisible = false;
                    ivAlterpswNew.setImageResource(R.drawable.login_icon_open);
                } else {
                    newPasswordVisible = true;
                    ivAlterpswNew.setImageResource(R.drawable.icon_normal_see);
                }
                break;
            case R.id.iv_alterpsw_old:
                ViewUtil.togglePassword(oldPasswordVisible, etAlterpswOld);
                if( oldPasswordVisible ) {
                    oldPasswordVisible = false;
                    ivAlterpswOld.setImageResource(R.drawable.login_icon_open);
                } else {
                    oldPasswordVisible = true;
                    ivAlterpswOld.setImageResource(R.drawable.icon_normal_see);
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming means input of only spaces counts as empty, so such input keeps the button
        // disabled.
        oldPassword = etAlterpswOld.getText().toString().trim();
        newPassword = etAlterpswNew.getText().toString().trim();
        // The old password only has to be non-empty. The new one must pass
        // InputValidator.isPassword.
        btnAlterpswConfirm.setEnabled(!TextUtils.isEmpty(oldPassword) && InputValidator.isPassword(newPassword));
    }

    /**
     * Runs after the presenter reports a successful change. The steps below drop the session this
     * device holds, so the user must log in again with the new password.
     */
    @Override
    public void onSeccess() {
        ToastUtils.show(this, "密码修改成功！");
        // Clears what SpHelper stored, then blanks the in-memory token and resets RetrofitHelper's
        // token, so later requests do not reuse the old session.
        SpHelper.getInstance(this).clear();
        AppConfig.token = "";
        App.getInstance().refreshUserInfo();
        RetrofitHelper.resetToken();
        // Lets RxBus subscribers react to the password change before the login screen opens.
        RxBus.getInstance().post(new NotifyPswEvent());
        ActivityUtils.startActivity(this, LoginActivity.class);
        // Closing this screen keeps Back on the login screen from returning to the password form.
        finish();
    }
}
