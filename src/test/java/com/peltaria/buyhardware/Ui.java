package com.peltaria.buyhardware;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peltaria.buyhardware.app.App;
import com.peltaria.buyhardware.ui.main.MainActivity;
import com.peltaria.buyhardware.ui.main.SplashActivity;
import com.peltaria.buyhardware.ui.user.LoginActivity;
import com.peltaria.buyhardware.view.ConfirmDialog;
import com.peltaria.buyhardware.view.widget.WheelView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shopserver.Host;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The steps the tests share: taps, typing, the login, permissions, dialogs, and reading the screen. */
public final class Ui {

    /**
     * Only static steps; not built.
     */
    private Ui() {
    }

    /** Grants the permissions MainActivity asks for, and any more given. */
    public static void grant(String... more) {
        // Without these MainActivity would stop at its permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(more);
    }

    /** Starts the app at its launcher screen and follows it to the main screen. */
    public static MainActivity launch() throws Exception {
        // Follows the launcher screen to the main screen it starts.
        return Host.follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    /** Taps the view and lets the main looper run what the tap posted (ButterKnife takes the next tap only then). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /**
     * Sets the text directly; no keys are sent.
     */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Types the name and password on the login screen and taps login. */
    public static void submitLogin(LoginActivity login, String name, String password) {
        type(login, R.id.et_login_userName, name);
        type(login, R.id.et_login_password, password);
        click(login, R.id.btn_login);
    }

    /** Logs the ready user in on a new login screen. */
    public static void logIn(ShopServer server) throws Exception {
        logIn(server, Robolectric.buildActivity(LoginActivity.class).setup().get());
    }

    /** Logs the ready user in on the login screen; returns once the app holds the user and the token the server knows. */
    public static void logIn(ShopServer server, LoginActivity login) throws Exception {
        submitLogin(login, "13800000000", "abc123");
        // Done only when the login screen closed, the app holds the user, and the server knows its
        // token.
        Host.waitFor("the login", () -> login.isFinishing() && App.getInstance().getUserInfo().hasLogin()
                && server.store.tokens.containsKey(App.getInstance().getUserInfo().token));
    }

    /** Answers yes to the dialog shown last. */
    public static void yes() throws Exception {
        // The dialog's own yes button; the short settle lets its action and the next tap run.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Host.settle(50);
    }

    /** Answers yes to the confirm dialog, after checking its question. */
    public static void answer(String question) throws Exception {
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        // Fails here if the dialog asks something else.
        assertEquals(question, ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        yes();
    }

    /** Waits for the child screen to close and hands its result to the screen that started it. */
    public static void returnTo(Activity parent, Activity child) throws Exception {
        Host.waitFor("the screen to close", child::isFinishing);
        // Robolectric does not hand the result back by itself, so it is passed on here.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Fills the address screen: a receiver and phone, the area picked (see pick) and the detail. */
    public static void fillAddress(Activity edit, int province, int city, int district, String detail) {
        type(edit, R.id.et_consignee_name, "王五");
        type(edit, R.id.et_phone, "13700000000");
        pick(edit, province, city, district);
        type(edit, R.id.et_detail_address, detail);
    }

    /** Opens the area picker, turns its wheels to the given rows (-1 leaves one) and confirms. */
    public static void pick(Activity edit, int province, int city, int district) {
        click(edit, R.id.ll_chooes);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        // A row of -1 leaves that wheel where it is.
        int[] rows = {province, city, district};
        int[] wheels = {R.id.id_province, R.id.id_city, R.id.id_district};
        for (int i = 0; i < 3; i++) {
            if (rows[i] >= 0) {
                ((WheelView) content.findViewById(wheels[i])).setCurrentItem(rows[i]);
            }
        }
        click(content.findViewById(R.id.tv_confirm));
        // Confirming must close the picker.
        assertFalse(popup.isShowing());
    }

    /** Tells the layout's listener to refresh, as the end of the spinner's animation would (this host draws no frames). */
    public static void refresh(SwipeRefreshLayout view) throws Exception {
        // Reads the private field by name, so this depends on that name in the support library.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(view)).onRefresh();
    }

    /** The activity's fragment of the type, once the main looper has run. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Lets pending fragment transactions run before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Fails when the activity has no fragment of that type.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The shown texts of the activity's window. */
    public static List<String> texts(Activity activity) {
        return Host.texts(activity.getWindow().getDecorView());
    }

    /** Waits until the screen shows all the texts. */
    public static void see(Activity activity, String... texts) throws Exception {
        try {
            Host.waitFor(Arrays.toString(texts), () -> texts(activity).containsAll(Arrays.asList(texts)));
        } catch (AssertionError e) {
            // Adds what the screen did show to the failure.
            throw new AssertionError(e.getMessage() + " on " + texts(activity));
        }
    }

    /** The texts of the view with the id in each row of a shown list, top to bottom. */
    public static List<String> column(ViewGroup list, int id) {
        List<String> out = new ArrayList<>();
        // A hidden list gives no texts; only laid-out rows are read, not every adapter item.
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    /** The row of the list whose view with the id shows the text, or null. */
    public static View row(ViewGroup list, int id, String text) {
        // indexOf gives -1 when no row shows the text, and getChildAt then returns null.
        return list.getChildAt(column(list, id).indexOf(text));
    }
}
