/*
 * Hosts five bottom tabs, requests phone-state and storage permissions to fill AppConfig.deviceId,
 * and shows update dialogs. A checked RadioButton reaches onCheckedChanged, which maps it to an
 * index for showTab; showTab creates each fragment once and switchFragment hides the current one
 * and adds or shows the new one, so tabs keep their state. A forced update downloads through
 * FileDownloader and installs here; an optional one is enqueued with DownloadManager and its id
 * saved under "DownloadReference" for DownloadWacher. Exiting by back needs two presses within two
 * seconds unless the activity was opened from goods detail.
 */
package com.peltaria.buyhardware.ui.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.peltaria.buyhardware.AppConfig;
import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.app.App;
import com.peltaria.buyhardware.base.BaseFragmentActivity;
import com.peltaria.buyhardware.model.bean.Updata;
import com.peltaria.buyhardware.model.http.RetrofitHelper;
import com.peltaria.buyhardware.presenter.MainPresenter;
import com.peltaria.buyhardware.presenter.contract.MainContract;
import com.peltaria.buyhardware.ui.cart.CartFragment;
import com.peltaria.buyhardware.ui.classify.ClassifyFragment;
import com.peltaria.buyhardware.ui.discovery.DiscoveryFragment;
import com.peltaria.buyhardware.ui.home.HomeFragment;
import com.peltaria.buyhardware.ui.mine.MineFragment;
import com.peltaria.buyhardware.view.UpdateDialog;
import com.peltaria.library.util.ObjectUtils;
import com.peltaria.library.util.SpHelper;
import com.peltaria.library.util.ToastUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener, MainContract.View {

    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.item_home)
    public RadioButton itemHome;
    @BindView(R.id.item_classify)
    RadioButton itemClassify;
    @BindView(R.id.item_discovery)
    RadioButton itemDiscovery;
    @BindView(R.id.item_cart)
    RadioButton itemCart;
    @BindView(R.id.item_mine)
    RadioButton itemMine;
    @BindView(R.id.rg_bottom_container)
    RadioGroup rgBottomContainer;
    /**
     * Each tab fragment stays null until its tab is first shown, then is reused for the life of
     * the activity.
     */
    private HomeFragment homeFragment;
    private ClassifyFragment classifyFragment;
    private DiscoveryFragment discoveryFragment;
    private CartFragment cartFragment;
    private MineFragment mineFragment;

    /**
     * Starts at 0, so the first back press always shows the exit toast: any current time minus 0
     * exceeds 2000.
     */
    private long lastBackPressTime; //按两次退出键
    private String toWhere;

    private MainPresenter mainPresenter = new MainPresenter(this);

    /**
     * Set from the "isFormGoodsDetail" extra; when true, back finishes this activity instead of
     * using the exit prompt.
     */
    public boolean fromGoodsDetail;
    private FragmentTransaction fragmentTransaction;
    /**
     * Fragment now visible in fl_container; null until the first switchFragment call, which is why
     * that call adds without hiding anything.
     */
    private Fragment currentFragment;

    //apk下载
    private DownloadManager downloadManager;
    /**
     * Id returned by DownloadManager.enqueue; also saved to SpHelper as a string so DownloadWacher
     * can match the completion broadcast.
     */
    private long downloadId;

    @Override
    protected void initData() {
        setContentWithoutHead(R.layout.activity_main);
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, null);
        requestPhoneStateAndStorage();
        if (getIntent() != null) {
            toWhere = getIntent().getStringExtra("toWhere");
            fromGoodsDetail = getIntent().getBooleanExtra("isFormGoodsDetail", false);
        }
        // The listener is attached before any button is checked, so the next setChecked call
        // already shows the home fragment.
        rgBottomContainer.setOnCheckedChangeListener(this);
        itemHome.setChecked(true);
        // For a "cart" launch home has just been added, so checking cart hides it and adds the
        // cart fragment. Re-checking home in the else branch changes nothing, because the button
        // is already checked and the listener does not fire again.
        if ("cart".equals(toWhere)) {
            itemCart.setChecked(true);
        } else {
            itemHome.setChecked(true);
        }

        mainPresenter.getCategoryFromNet();
        mainPresenter.checkUpdate();
    }

    public void requestPhoneStateAndStorage() {
        AndPermission.with(this).requestCode(100).permission(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(this).rationale(new RationaleListener() {

            @Override
            public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                AndPermission.rationaleDialog(MainActivity.this, rationale).show();
            }
        }).start();


    }

    @PermissionYes(100)
    @SuppressLint("MissingPermission")
    public void onPermissionYes(List<String> permissions) {
        // Same sequence as onActivityResult case 100: the device id is stored in AppConfig before
        // RetrofitHelper.resetToken is called.
        if (AndPermission.hasPermission(this, new String[]{})) {
            TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            //唯一的设备ID：
            //GSM手机的 IMEI 和 CDMA手机的 MEID.
            //Return null if device ID is not available.
            AppConfig.deviceId = telephonyManager.getDeviceId();
            RetrofitHelper.resetToken();
        } else {
            // A permission the user chose never to ask about again can only be granted from the
            // system settings screen, so the settings dialog is shown with code 100.
            boolean alwaysDenied = AndPermission.hasAlwaysDeniedPermission(this, permissions);
            if (alwaysDenied) {
                AndPermission.defaultSettingDialog(this, 100).show();
            }
        }
    }

    //当权限被拒绝时调用
    @PermissionNo(100)
    public void PermissionNo(List<String> permissions) {
        // Same handling as the denied branch of onPermissionYes; the settings screen's result
        // comes back to onActivityResult.
        boolean alwaysDenied = AndPermission.hasAlwaysDeniedPermission(this, permissions);
        if (alwaysDenied) {
            AndPermission.defaultSettingDialog(this, 100).show();
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Only code 100, the return from the permission settings screen, is handled; the
        // permission check is repeated because the user may or may not have granted it there.
        switch (requestCode) {
            case 100:
                if (AndPermission.hasPermission(this, new String[]{})) {
                    TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
                    //唯一的设备ID：
                    //GSM手机的 IMEI 和 CDMA手机的 MEID.
                    //Return null if device ID is not available.
                    AppConfig.deviceId = telephonyManager.getDeviceId();
                    RetrofitHelper.resetToken();
                }
                break;
        }
    }


    /**
     * Indices 0 to 4 follow the bottom buttons in order; any other index does nothing.
     */
    private void showTab(int index) {
        switch (index) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                }
                switchFragment(homeFragment);
                break;
            case 1:
                if (classifyFragment == null) {
                    classifyFragment = new ClassifyFragment();
                }
                switchFragment(classifyFragment);
                break;
            case 2:
                if (discoveryFragment == null) {
                    discoveryFragment = new DiscoveryFragment();
                }
                switchFragment(discoveryFragment);
                break;
            case 3:
                if (cartFragment == null) {
                    cartFragment = new CartFragment();
                }
                switchFragment(cartFragment);
                break;
            case 4:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                }
                switchFragment(mineFragment);
                break;
        }
    }


    /**
     * Does nothing when the fragment is already current. Fragments are only hidden, never removed
     * or replaced, so every visited tab stays in the FragmentManager with its state. Example:
     * home, then cart, then home again first adds home, then hides home and adds cart, then hides
     * cart and shows home.
     */
    private void switchFragment(Fragment fragment) {
        if (currentFragment != fragment) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (!fragment.isAdded()) {
                if (currentFragment == null) {
                    fragmentTransaction.add(R.id.fl_container, fragment);
                } else {
                    fragmentTransaction.hide(currentFragment).add(R.id.fl_container, fragment);
                }
                currentFragment = fragment;
            } else {
                fragmentTransaction.hide(currentFragment).show(fragment);
                currentFragment = fragment;
            }
            fragmentTransaction.commit();
        }
    }

    /**
     * Consumes only the back key's ACTION_DOWN. With lastBackPressTime 0, a press at 10000 ms
     * gives 10000 > 2000, so the toast appears and the time becomes 10000; a press at 11500 gives
     * 1500, so the app exits; a press at 13000 instead would show the toast again.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //按两次退出键退出
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (fromGoodsDetail) {
                finish();
            } else if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.show(this, getString(R.string.exit_app_tips));
                lastBackPressTime = System.currentTimeMillis();
            } else {
                App.getInstance().exitApp();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Maps each bottom button id to the tab index that showTab expects; other ids are ignored.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.item_home:
                showTab(0);
                break;
            case R.id.item_classify:
                showTab(1);
                break;
            case R.id.item_discovery:
                showTab(2);
                break;
            case R.id.item_cart:
                showTab(3);
                break;
            case R.id.item_mine:
                showTab(4);
                break;
        }
    }

    /**
     * Only "home" and "mine" switch tabs here; any other value, including "cart", is still stored
     * in toWhere but leaves the current tab as it is.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        if (ObjectUtils.isNotNull(bundle)) {
            toWhere = bundle.getString("toWhere");
            if ("home".equals(toWhere)) {
                itemHome.setChecked(true);
            } else if ("mine".equals(toWhere)) {
                itemMine.setChecked(true);
            }
        }
    }

    @Override
    public void showUpdataDialog(final Updata updata) {
        // Runs when the dialog's update button is tapped; it acts only if
        // AndPermission.hasPermission returns true, otherwise the dialog stays as it is.
        UpdateDialog updateDialog = new UpdateDialog(this, updata.versionDesc, new UpdateDialog.UpdateClickListener() {
            @Override
            public void onUpdate(final UpdateDialog updateDialog) {
                if (AndPermission.hasPermission(MainActivity.this, new String[]{})) {
                    // isForce equal to "1" marks a forced update; any other value, including null,
                    // takes the DownloadManager branch.
                    if ("1".equals(updata.isForce)) { //强制更新走自己下载安装的逻辑
                        // The dialog turns into a progress display with no close button until the
                        // download completes or fails.
                        updateDialog.showProgress();
                        updateDialog.hideCloseButton();
                        FileDownloader.setup(MainActivity.this);
                        File externalFiles = new File(AppConfig.externalDir + "");//删除之前的文件
                        if (externalFiles.exists()) {
                            externalFiles.delete();
                        }
                        FileDownloader.getImpl().create(updata.downloadUrl).setPath(AppConfig.externalDir + "").setListener(new FileDownloadListener() {
                            @Override
                            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                            }

                            @Override
                            protected void connected(BaseDownloadTask task, String etag,
                                                     boolean isContinue, int soFarBytes, int totalBytes) {
                            }

                            @Override
                            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                // Percentage from bytes, e.g. 2,500,000 of 10,000,000 gives 25; a
                                // total of 0 or less shows 0 and avoids dividing by zero.
                                updateDialog.setProgress(totalBytes > 0 ? (int) (soFarBytes * 100.0f / totalBytes) : 0);
                            }

                            @Override
                            protected void blockComplete(BaseDownloadTask task) {
                            }

                            @Override
                            protected void retry(BaseDownloadTask task, Throwable e, int soFarBytes, int totalBytes) {
                            }

                            @Override
                            protected void completed(BaseDownloadTask task) {
                                // The dialog is closed before installApk, which exits the app
                                // after starting the installer.
                                updateDialog.dismiss();
                                installApk(new File(task.getPath()));
                            }

                            @Override
                            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            }

                            @Override
                            protected void error(BaseDownloadTask task, Throwable e) {
                                // A new dialog, so the update can be tried again.
                                updateDialog.dismiss();
                                // The same Updata is passed, so the new dialog is forced as well
                                // and a tap on update starts a fresh download.
                                showUpdataDialog(updata);
                            }

                            @Override
                            protected void warn(BaseDownloadTask task) {

                            }

                        }).start();
                    } else { //非强制更新走下载管理器
                        // An optional update closes the dialog at once and leaves the download to
                        // the system; DownloadWacher installs it when the completion broadcast
                        // arrives.
                        updateDialog.dismiss();
                        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                        // With an empty URL nothing is enqueued and no id is saved, so no install
                        // follows.
                        if (!TextUtils.isEmpty(updata.downloadUrl)) {
                            if (!updata.downloadUrl.startsWith("http://") && !updata.downloadUrl.startsWith("https://")) {
                                updata.downloadUrl = "http://".concat(updata.downloadUrl);
                            }
                            Uri uri = Uri.parse(updata.downloadUrl);
                            DownloadManager.Request request = new DownloadManager.Request(uri);

                            request.setDestinationUri(Uri.fromFile(new File(AppConfig.externalDir + "BuyHardware.apk")))
                                    .setTitle("");
                            // Each enqueue overwrites the saved id, so DownloadWacher, which
                            // parses it back with Long.parseLong, reacts only to the latest
                            // download.
                            downloadId = downloadManager.enqueue(request);
                            SpHelper.getInstance(MainActivity.this).putString("DownloadReference", downloadId + "");
                        }
                    }

                }

            }
        });
        updateDialog.setForced("1".equals(updata.isForce));
        updateDialog.show();
        // For a forced update back exits the whole app, once per press since repeated key events
        // are skipped, and returning true keeps the dialog from handling back; for an optional
        // update false lets back behave as usual.
        updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0 && "1".equals(updata.isForce)) {
                    App.getInstance().exitApp();
                }
                return "1".equals(updata.isForce);  //如果返回true，则不响应系统事件
            }
        });
    }


    /**
     * Same check as in DownloadWacher: the archive parses, its package name matches this app, and
     * its non-empty signature array equals the installed one.
     */
    private boolean isSignedLikeThisApp(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && installed.signatures != null
                    && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Does nothing if the file is missing or fails isSignedLikeThisApp. Otherwise the installer
     * intent is started and the app exits right after; from Android N the file goes through the
     * FileProvider authority as a content URI with a read grant, before that as a file URI.
     */
    private void installApk(File file) {
        if (file.exists() && isSignedLikeThisApp(file)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(this, "com.peltaria.buyhardware.fileprovider", file);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            startActivity(intent);
            App.getInstance().exitApp();
        }
    }
}
