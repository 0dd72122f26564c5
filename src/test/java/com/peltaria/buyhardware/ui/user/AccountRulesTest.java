/*
 * Checks the rules the account screens rely on: the phone and password checks in InputValidator,
 * how ErrorCallback picks a toast's text and length and handles an expired login, how the stored
 * UserInfo is filled by a login and emptied again, and how login calls built before they run stay
 * apart. Each test gets its own ShopServer from setUp, which tearDown stops. The ErrorCallback
 * test builds screens directly and feeds the callback exceptions, so no server reply is involved
 * there.
 */
package com.peltaria.buyhardware.ui.user;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.RadioButton;
import android.widget.Toast;

import com.peltaria.buyhardware.AppConfig;
import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.Ui;
import com.peltaria.buyhardware.app.App;
import com.peltaria.buyhardware.model.bean.RootResult;
import com.peltaria.buyhardware.model.bean.UserInfo;
import com.peltaria.buyhardware.model.http.ApiException;
import com.peltaria.buyhardware.model.http.ErrorCallback;
import com.peltaria.buyhardware.model.http.RetrofitHelper;
import com.peltaria.buyhardware.model.requestParam.AccountParam;
import com.peltaria.buyhardware.presenter.LoginPesenter;
import com.peltaria.buyhardware.ui.main.MainActivity;
import com.peltaria.library.util.InputValidator;
import com.peltaria.library.util.SpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.SocketTimeoutException;

import rx.Observable;
import shopserver.Host;
import shopserver.ShopServer;
import shopserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the account jobs rest on: input checks, error handling, the stored user. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        Ui.grant();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void inputValidator() {
        assertTrue(InputValidator.isMobileNumber("13800000000"));
        // Exactly eleven digits starting with 1 pass. Ten digits, twelve digits, a leading 2 and
        // null are each rejected.
        assertFalse(InputValidator.isMobileNumber("1380000000"));
        assertFalse(InputValidator.isMobileNumber("138000000001"));
        assertFalse(InputValidator.isMobileNumber("23800000000"));
        assertFalse(InputValidator.isMobileNumber(null));

        assertTrue(InputValidator.isPassword("abc123"));
        // Passwords of 6 to 20 characters pass only when they mix letters and digits. Spaces,
        // underscores and null are rejected.
        assertTrue(InputValidator.isPassword("A1234567890123456789"));
        assertFalse("21 characters", InputValidator.isPassword("A12345678901234567890"));
        assertFalse("5 characters", InputValidator.isPassword("abc12"));
        assertFalse("letters only", InputValidator.isPassword("abcdef"));
        assertFalse("digits only", InputValidator.isPassword("123456"));
        assertFalse(InputValidator.isPassword("abc 123"));
        assertFalse(InputValidator.isPassword("abc_123"));
        assertFalse(InputValidator.isPassword(null));
    }

    @Test
    public void errorCallbackBranches() throws Exception {
        ChangePswActivity screen = Robolectric.buildActivity(ChangePswActivity.class).setup().get();
        ErrorCallback callback = new ErrorCallback(screen);
        // An ApiException shows its own message, with a duration that depends on the message: the
        // wrong old password gets a short toast, the already-registered phone a long one.
        callback.call(new ApiException("原密码错误"));
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        callback.call(new ApiException("该手机号已注册，请直接登录"));
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        // A timeout with a network shows the timeout text, and any other exception shows the
        // busy-server text. With no active network, the same timeout shows the connection error
        // instead, so the network is checked first.
        callback.call(new SocketTimeoutException());
        assertEquals("网络连接超时！", ShadowToast.getTextOfLatestToast());
        callback.call(new IllegalStateException());
        assertEquals("服务器忙！", ShadowToast.getTextOfLatestToast());
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        callback.call(new SocketTimeoutException());
        assertEquals("网络连接异常！", ShadowToast.getTextOfLatestToast());
        // None of these errors closes the screen or starts another.
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // an expired login: the stored user goes and the login screen opens in place of this one
        SpHelper.getInstance(screen).put("token", "t1");
        // The token put just before makes the removal visible. ShopServer.EXPIRED also closes this
        // screen and starts the login screen.
        callback.call(new ApiException(ShopServer.EXPIRED));
        assertNull(SpHelper.getInstance(screen).getString("token"));
        assertTrue(screen.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // from MainActivity the home tab shows under the login screen
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.item_classify)).setChecked(true);
        new ErrorCallback(main).call(new ApiException(ShopServer.EXPIRED));
        assertTrue(((RadioButton) main.findViewById(R.id.item_home)).isChecked());
        // Unlike other screens, MainActivity stays open under the login screen.
        assertFalse(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedUserRoundTrip() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AccountParam param = new AccountParam();
        param.loginName = "13800000000";
        param.loginPassword = "abc123";
        // The login goes through the presenter directly, with no typing into views.
        new LoginPesenter(login).toLogin(param);
        Host.waitFor("the login", login::isFinishing);
        Host.waitFor("the user loaded", () -> App.getInstance().getUserInfo().hasLogin());
        UserInfo info = App.getInstance().getUserInfo();
        Store.User user = server.store.userByName("13800000000");
        // Each field of the loaded user info matches the server's user, and the token is also
        // copied to AppConfig.token.
        assertEquals(user.id, info.id);
        assertEquals(user.loginName, info.loginName);
        assertEquals(user.mobilePhone, info.mobilePhone);
        assertEquals(user.memberType, info.memberType);
        assertEquals(user.corpType, info.corpType);
        assertEquals(user.createDate, info.createDate);
        assertEquals("0", info.isFreeze);
        assertEquals(info.token, AppConfig.token);
        assertTrue(server.store.tokens.containsKey(info.token));

        // Clearing the stored values and refreshing empties the user. The UserInfo read earlier is
        // itself reset to createDate 0 and a null loginName, so the app keeps the same instance
        // rather than swapping in a new one.
        SpHelper.getInstance(login).clear();
        App.getInstance().refreshUserInfo();
        Host.waitFor("the user cleared", () -> !App.getInstance().getUserInfo().hasLogin());
        assertEquals(0, info.createDate);
        assertNull(info.loginName);
    }

    @Test
    public void callsBuiltBeforeEitherRunsSendEachTheirOwnData() {
        AccountParam right = new AccountParam();
        right.loginName = "13800000000";
        right.loginPassword = "abc123";
        AccountParam wrong = new AccountParam();
        wrong.loginName = "13800000000";
        wrong.loginPassword = "abc124";
        // Both calls are built before either runs. The first succeeds with code 0 while the second
        // fails, so each sends its own password.
        Observable<RootResult<UserInfo>> first = RetrofitHelper.get().login(right);
        Observable<RootResult<UserInfo>> second = RetrofitHelper.get().login(wrong);
        assertEquals(0, first.toBlocking().first().code);
        assertTrue(second.toBlocking().first().responseError());
    }
}
