package shopserver;

import android.Manifest;
import android.app.Activity;

import com.peltaria.buyhardware.ui.main.MainActivity;
import com.peltaria.buyhardware.ui.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app in its host (Robolectric) against the replacement server, from the
 * launcher screen to the home tab, then prints the texts on the screen and writes
 * target/screen.png. Run it with
 * mvn -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        ShopServer server = Host.startServer();
        System.out.println("[launch] replacement server at " + server.baseUrl());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final MainActivity main = Host.follow(splash);
        Host.waitFor("the home floors", () -> Host.texts(main.getWindow().getDecorView()).contains("热销推荐"));
        for (String text : Host.texts(main.getWindow().getDecorView())) {
            System.out.println("[screen] " + text);
        }
        Host.screenshot(main, "target/screen.png");
        System.out.println("[launch] screenshot: target/screen.png");
        server.stop();
    }
}
