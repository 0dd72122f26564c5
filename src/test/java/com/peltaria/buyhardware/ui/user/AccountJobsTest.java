/*
 * Drives the account screens through their views the way a new user would: logging in,
 * registering, recovering and changing a password, viewing the account and logging out, and an
 * expired login. Each test runs against a ShopServer started in setUp, and checks both the toasts
 * shown and the server's store of tokens, users, SMS codes and captchas. The server replies
 * asynchronously, so each step waits with Host.waitFor for the result it expects. setUp gives the
 * telephony shadow the IMEI as its device id, and captcha() looks up the server's captcha under
 * that same id. loginFromMineTab stores the MainActivity it builds in the main field, and
 * loggedInMain and the account tests go on from that field.
 */
package com.peltaria.buyhardware.ui.user;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.RadioButton;
import android.widget.TextView;

import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.Ui;
import com.peltaria.buyhardware.app.App;
import com.peltaria.buyhardware.model.bean.AddCartEvent;
import com.peltaria.buyhardware.ui.main.MainActivity;
import com.peltaria.buyhardware.util.RxBus;
import com.peltaria.library.util.SpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import shopserver.Host;
import shopserver.ShopServer;

import static com.peltaria.buyhardware.Ui.click;
import static com.peltaria.buyhardware.Ui.submitLogin;
import static com.peltaria.buyhardware.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs, as a new user does them, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * This number logs in with abc123 in every test here, so the server's store already holds it
     * as a user.
     */
    private static final String PHONE = "13800000000";
    /**
     * Given to the telephony shadow in setUp, and used in captcha() as the key into the server's
     * captchas, so the two must stay the same value.
     */
    private static final String IMEI = "860000000000001";
    private ShopServer server;
    /**
     * Set by loginFromMineTab and read back by loggedInMain. logInReturnsToTheCartTab declares a
     * local of the same name, which hides this field.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        Ui.grant();
        // This is set before any screen is built, so every screen that asks for the device id gets
        // IMEI.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
    }

    @After
    public void tearDown() {
        // Each test starts its own server in setUp, so each one is stopped here.
        server.stop();
    }

    @Test
    public void logInReturnsToTheCartTab() throws Exception {
        // These extras ask for a return to the cart after a login begun from a goods screen. The
        // end of the test checks that MainActivity receives isFormGoodsDetail and opens with the
        // cart tab checked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("toWhere", "cart").putExtra("from", "goodsDetail");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // The empty user name is reported before anything else; the password is checked only once
        // a name is typed.
        click(login, R.id.btn_login);
        assertEquals("请输入用户名/手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_userName, PHONE);
        click(login, R.id.btn_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // After the wait the latest toast is still the local one, so no reply from the server has
        // replaced it.
        Host.settle(300);
        assertEquals("nothing sent", "请输入密码", ShadowToast.getTextOfLatestToast());

        submitLogin(login, PHONE, "abc999");
        Host.waitFor("the server's refusal", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login keeps the screen open, so the same screen is used again for the right
        // password.
        assertFalse(login.isFinishing());

        submitLogin(login, PHONE, "abc123");
        Host.waitFor("the login", login::isFinishing);
        // The token saved locally under "token" must be one the server issued in its tokens map.
        String token = SpHelper.getInstance(login).getString("token");
        assertTrue(server.store.tokens.containsKey(token));
        // The user info is loaded after the screen closes, so the test waits for its token to
        // match the stored one.
        Host.waitFor("the user loaded", () -> token.equals(App.getInstance().getUserInfo().token));
        MainActivity main = Host.follow(login);
        assertTrue(main.getIntent().getBooleanExtra("isFormGoodsDetail", false));
        assertTrue(((RadioButton) main.findViewById(R.id.item_cart)).isChecked());
    }

    @Test
    public void logInRunsThePendingAddToCart() throws Exception {
        final List<AddCartEvent> events = new ArrayList<>();
        // The subscription is made before the login so the posted event is caught. It is ended
        // before the assertions so later posts cannot change the count.
        Subscription subscription = RxBus.getInstance().toObservable(AddCartEvent.class).subscribe(events::add);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("", "addCart");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        submitLogin(login, PHONE, "abc123");
        Host.waitFor("the login", login::isFinishing);
        subscription.unsubscribe();
        // A login opened for the pending add posts exactly one AddCartEvent and starts no further
        // screen.
        assertEquals(1, events.size());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registerWithCaptchaAndSmsCodeLogsIn() throws Exception {
        LoginActivity login = loginFromMineTab();
        click(login, R.id.tv_login_register);
        RegisterActivity register = Host.follow(login);
        String phone = "13900000001";
        type(register, R.id.et_register_phone, phone);
        type(register, R.id.et_picode, captcha());
        click(register, R.id.btn_register_msgCode);
        Host.waitFor("the SMS code", () -> "验证码发送成功！".equals(ShadowToast.getTextOfLatestToast()));
        TextView codeButton = register.findViewById(R.id.btn_register_msgCode);
        assertTrue(codeButton.getText().toString().endsWith("秒后重新发送"));
        assertFalse(codeButton.isEnabled());
        // The server keeps each SMS code it sends under the phone followed by "/register".
        String sms = server.store.smsCodes.get(phone + "/register");

        type(register, R.id.et_register_password, "pass1234");
        // This picks a code that always differs from the real one: "111111" if the server drew
        // "000000", and "000000" otherwise.
        type(register, R.id.et_register_msgCode, sms.equals("000000") ? "111111" : "000000");
        click(register, R.id.btn_register);
        Host.waitFor("the refusal", () -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused registration leaves no user in the store.
        assertNull(server.store.userByName(phone));

        type(register, R.id.et_register_msgCode, sms);
        click(register, R.id.btn_register);
        Host.waitFor("the registration", register::isFinishing);
        // the new user is stored before the screen closes
        assertTrue(server.store.tokens.containsKey(SpHelper.getInstance(register).getString("token")));
        // The password typed earlier, before the wrong code was tried, is the one the server
        // stored.
        assertEquals("pass1234", server.store.userByName(phone).password);
        Host.waitFor("the user stored", () -> App.getInstance().getUserInfo().hasLogin());
        assertEquals(phone, App.getInstance().getUserInfo().loginName);
        // The phone number used for registration also becomes the user's mobile phone.
        assertEquals("the account screen's phone", phone, App.getInstance().getUserInfo().mobilePhone);
        assertTrue(server.store.tokens.containsKey(App.getInstance().getUserInfo().token));
    }

    @Test
    public void recoverPasswordThenLogInWithTheNewOne() throws Exception {
        LoginActivity login = loginFromMineTab();
        click(login, R.id.tv_login_forgetPsw);
        FindPswActivity find = Host.follow(login);
        type(find, R.id.et_findpsw_phone, PHONE);
        type(find, R.id.et_picode, captcha());
        click(find, R.id.btn_findpsw_msgCode);
        Host.waitFor("the SMS code", () -> "验证码发送成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Password recovery codes are kept under the phone followed by "/forgotPass".
        type(find, R.id.et_findpsw_msgCode, server.store.smsCodes.get(PHONE + "/forgotPass"));
        type(find, R.id.et_findpsw_password, "abcdef");
        // The confirm button turns on only when the new password mixes letters and digits,
        // matching InputValidator.isPassword.
        assertFalse("letters only", find.findViewById(R.id.btn_findpsw).isEnabled());
        type(find, R.id.et_findpsw_password, "new2024");
        assertTrue(find.findViewById(R.id.btn_findpsw).isEnabled());
        click(find, R.id.btn_findpsw);
        Host.waitFor("the new password", find::isFinishing);

        // The login screen that opened the recovery screen is still open. The old password is now
        // refused there, and the new one is accepted.
        submitLogin(login, PHONE, "abc123");
        Host.waitFor("the refusal", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        submitLogin(login, PHONE, "new2024");
        Host.waitFor("the login", login::isFinishing);
    }

    @Test
    public void changePasswordThenLogInAgain() throws Exception {
        MainActivity main = loggedInMain();
        AccountManagementActivity account = accountScreen(main);
        click(account, R.id.ll_modify_psw);
        ChangePswActivity change = Host.follow(account);
        // Confirm starts disabled while both password fields are empty.
        assertFalse(change.findViewById(R.id.btn_alterpsw_confirm).isEnabled());
        type(change, R.id.et_alterpsw_old, "abc000");
        type(change, R.id.et_alterpsw_new, "new2024");
        click(change, R.id.btn_alterpsw_confirm);
        Host.waitFor("the refusal", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(change, R.id.et_alterpsw_old, "abc123");
        click(change, R.id.btn_alterpsw_confirm);
        Host.waitFor("the change", change::isFinishing);
        assertEquals("new2024", server.store.userByName(PHONE).password);
        // A successful change also closes the account screen behind it and removes the local
        // token. The screen that opens next is the login screen, which accepts only the new
        // password.
        assertTrue("NotifyPswEvent closes the account screen", account.isFinishing());
        assertNull(SpHelper.getInstance(change).getString("token"));
        LoginActivity login = Host.follow(change);
        submitLogin(login, PHONE, "new2024");
        Host.waitFor("the login", login::isFinishing);
    }

    @Test
    public void accountInfoAndLogOut() throws Exception {
        MainActivity main = loggedInMain();
        AccountManagementActivity account = accountScreen(main);
        assertEquals(PHONE, ((TextView) account.findViewById(R.id.tv_account_name)).getText().toString());
        // This is the account type text the account screen shows for the seeded user.
        assertEquals("五金店", ((TextView) account.findViewById(R.id.tv_account_type)).getText().toString());
        assertEquals(PHONE, ((TextView) account.findViewById(R.id.tv_phone)).getText().toString());

        click(account, R.id.btn_logout);
        // Ui.yes confirms the logout dialog. The screen closes and the token is removed at once,
        // while the in-memory user is cleared afterwards.
        Ui.yes();
        assertTrue(account.isFinishing());
        assertNull(SpHelper.getInstance(account).getString("token"));
        Host.waitFor("the user cleared", () -> !App.getInstance().getUserInfo().hasLogin());
    }

    @Test
    public void expiredLoginOpensTheLoginScreen() throws Exception {
        MainActivity main = loggedInMain();
        AccountManagementActivity account = accountScreen(main);
        click(account, R.id.ll_modify_psw);
        ChangePswActivity change = Host.follow(account);
        // Emptying the server's tokens makes the locally stored token unknown. The next request
        // then fails as an expired login: the password stays unchanged, the token is removed and
        // the login screen opens.
        server.store.tokens.clear();
        type(change, R.id.et_alterpsw_old, "abc123");
        type(change, R.id.et_alterpsw_new, "new2024");
        click(change, R.id.btn_alterpsw_confirm);
        Host.waitFor("the expiry", change::isFinishing);
        assertEquals("abc123", server.store.userByName(PHONE).password);
        assertNull(SpHelper.getInstance(change).getString("token"));
        assertEquals(LoginActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
    }

    /** A new user opens the app and taps the Mine tab: the login screen opens. */
    private LoginActivity loginFromMineTab() throws Exception {
        // The screen is kept in the field so that loggedInMain can tap the Mine tab on it again
        // after logging in.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.item_mine);
        return Host.follow(main);
    }

    /** Logged in from the Mine tab, then back on it. */
    private MainActivity loggedInMain() throws Exception {
        Ui.logIn(server, loginFromMineTab());
        // After the login screen closes, the Mine tab is tapped again, now as a logged-in user.
        click(main, R.id.item_mine);
        return main;
    }

    private AccountManagementActivity accountScreen(MainActivity main) throws Exception {
        click(main, R.id.ll_account);
        return Host.follow(main);
    }

    /** The captcha the server drew for the image that the screen loaded. */
    private String captcha() throws Exception {
        // The store holds a captcha for IMEI only after the screen has loaded its image, so the
        // test waits for it before reading.
        Host.waitFor("the captcha image", () -> server.store.captchas.containsKey(IMEI));
        return server.store.captchas.get(IMEI);
    }
}
