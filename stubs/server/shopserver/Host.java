package shopserver;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltaria.buyhardware.AppConfig;
import com.peltaria.buyhardware.model.http.RetrofitHelper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part (Robolectric is the app's host here): starts the replacement server in this JVM,
 * points the app's setting (AppConfig's addresses) at it, follows the Intents that activities start,
 * waits for answers while running the main looper, and reads the screen.
 */
public final class Host {

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private Host() {
    }

    /** A new replacement server with fresh data, and the app pointed at it. */
    public static ShopServer startServer() throws Exception {
        ShopServer server = ShopServer.start();
        AppConfig.baseUrl = server.baseUrl();
        AppConfig.serverUrl = server.baseUrl();
        AppConfig.pageUrl = server.baseUrl() + "p/";
        // The app builds its HTTP client once, from pageUrl, when RetrofitHelper loads (the JVM
        // keeps it between tests): build it again for this address.
        Method init = RetrofitHelper.class.getDeclaredMethod("initOkHttp");
        init.setAccessible(true);
        init.invoke(null);
        // ButterKnife takes no click until a runnable it posted has run, and Robolectric drops the
        // main looper's queue between tests: let clicks through again.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        opened.clear();
        return server;
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads). */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** Runs the main looper for a while, for work that shows nothing to wait on. */
    public static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Creates, starts and resumes the activity that the given one started last, as a phone would. */
    public static <T extends Activity> T follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        return open(next);
    }

    /** Creates, starts and resumes the activity that the Intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        ActivityController<T> activity = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        opened.add(activity);
        return activity.setup().get();
    }

    /** Pauses, stops and destroys the activities opened here since the server started (they leave RxBus, which outlives a test). */
    public static void closeActivities() {
        for (ActivityController<?> activity : opened) {
            activity.pause().stop().destroy();
        }
        opened.clear();
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window at a phone's size into a PNG file (needs native graphics). */
    public static void screenshot(Activity activity, String file) throws IOException {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
