/*
 * Shows the signed-in user's account details and offers three actions: change the password, manage
 * addresses and log out. initData fills the labels from the UserInfo cached in App. It also
 * subscribes to NotifyPswEvent on RxBus, so a password change posted elsewhere closes this screen,
 * and onDestroy ends that subscription. Logging out clears SpHelper storage, the static AppConfig
 * token and the Retrofit token before the screen finishes.
 */
package com.peltaria.buyhardware.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import rx.Subscription;
import rx.functions.Action1;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltaria.buyhardware.AppConfig;
import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.app.App;
import com.peltaria.buyhardware.base.SimpleActivity;
import com.peltaria.buyhardware.model.bean.NotifyPswEvent;
import com.peltaria.buyhardware.model.bean.UserInfo;
import com.peltaria.buyhardware.model.http.RetrofitHelper;
import com.peltaria.buyhardware.util.RxBus;
import com.peltaria.buyhardware.view.ConfirmDialog;
import com.peltaria.library.util.ActivityUtils;
import com.peltaria.library.util.SpHelper;

public class AccountManagementActivity extends SimpleActivity {

  @BindView(R.id.tv_account_name)
  TextView tvAccountName;
  @BindView(R.id.tv_account_type)
  TextView tvAccountType;
  @BindView(R.id.tv_phone)
  TextView tvPhone;
  @BindView(R.id.ll_modify_psw)
  LinearLayout llModifyPsw;
  @BindView(R.id.ll_address)
  LinearLayout llAddress;
  @BindView(R.id.btn_logout)
  Button btnLogout;
  private Subscription subscription;

  @Override
  protected void initData() {
    setContentWithHead(R.layout.activity_account_management);
    setTitle(getResources().getString(R.string.account_management));
    UserInfo userInfo = App.getInstance().getUserInfo();
    tvAccountName.setText(userInfo.loginName);
    String[] corpType = getActivity().getResources().getStringArray(R.array.corpType);
    // corpType 1 to 5 maps to array index corpType minus one; for example, corpType 3 shows
    // corpType[2]. Any other value leaves the label with whatever text the layout gave it.
    switch (userInfo.corpType) {
      case 1:
        tvAccountType.setText(corpType[0]);
        break;
      case 2:
        tvAccountType.setText(corpType[1]);
        break;
      case 3:
        tvAccountType.setText(corpType[2]);
        break;
      case 4:
        tvAccountType.setText(corpType[3]);
        break;
      case 5:
        tvAccountType.setText(corpType[4]);
        break;
    }
    tvPhone.setText(userInfo.mobilePhone);
    // Close this screen once the password has been changed elsewhere
    subscription = RxBus.getInstance().toObservable(NotifyPswEvent.class)
        .subscribe(new Action1<NotifyPswEvent>() {
          @Override
          public void call(NotifyPswEvent notifyPswEvent) {
            finish();
          }
        }, new Action1() {
          // The error Action1 is raw, so the Throwable arrives as Object and is cast before
          // reaching the empty handleError. Supplying an error action at all keeps RxJava from
          // raising OnErrorNotImplementedException when the stream fails.
          @Override
          public void call(Object o) {
            handleError((Throwable) o);
          }

          // Errors from the event stream are ignored
          public void handleError(Throwable throwable) {
          }
        });
  }

  @Override
  public void showEmpty() {

  }

  @Override
  public void showError() {

  }

  @OnClick({R.id.ll_modify_psw, R.id.ll_address, R.id.btn_logout})
  public void onclick(View v) {
    switch (v.getId()) {
      case R.id.ll_modify_psw:
        ActivityUtils.startActivity(this, ChangePswActivity.class);
        break;
      case R.id.ll_address:
        ActivityUtils.startActivity(this, AddressManagementActivity.class);
        break;
      case R.id.btn_logout:
        // Logout only runs from the Yes button; No just closes the dialog and leaves the session
        // untouched.
        new ConfirmDialog(this, "退出登录？", new ConfirmDialog.YesClickListener() {
          @Override
          public void onYes(ConfirmDialog dialog) {
            dialog.dismiss();
            // Stored preferences and the static token are emptied first, then the app-wide user
            // info and the Retrofit token are reset, and only then does the screen close.
            SpHelper.getInstance(AccountManagementActivity.this).clear();
            AppConfig.token = "";
            App.getInstance().refreshUserInfo();
            RetrofitHelper.resetToken();
            finish();
          }
        }, new ConfirmDialog.NoClickListener() {
          @Override
          public void onNo(ConfirmDialog dialog) {
            dialog.dismiss();
          }
        }).show();

        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stops listening for NotifyPswEvent so the bus no longer calls finish() on, or holds a
    // reference to, this destroyed activity.
    if (!this.subscription.isUnsubscribed()) {
      this.subscription.unsubscribe();
    }
  }
}
