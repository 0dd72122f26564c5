/*
 * Launches the app at its launcher screen against a fresh shop server. It then checks that the
 * home tab lists each floor's title followed by that floor's goods names, in the server's order.
 * The server is started before the test and stopped after it.
 */
package com.peltaria.buyhardware;

import com.peltaria.buyhardware.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import shopserver.Host;
import shopserver.ShopServer;
import shopserver.Store;

import static org.junit.Assert.assertEquals;

/** The start: from the launcher screen to the home tab, which shows the server's floors. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class StartTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startReachesTheHomeTabWithTheServersFloors() throws Exception {
        MainActivity main = Ui.launch();
        // each floor's title and its goods, in the server's order
        final List<String> expected = new ArrayList<>();
        for (Store.Floor floor : server.store.floors) {
            expected.add(floor.name);
            for (int id : floor.goods) {
                expected.add(server.store.goods(id).name);
            }
        }
        // Waits for the first floor's title, so the screen's texts are read only once the floors
        // have appeared.
        Ui.see(main, expected.get(0));
        List<String> shown = Ui.texts(main);
        // Everything above the first floor's title is cut off, then only texts found in the
        // expected list are kept. Other screen texts are therefore ignored, while order and
        // repeats still count in the comparison.
        shown = new ArrayList<>(shown.subList(shown.indexOf(expected.get(0)), shown.size()));
        shown.retainAll(expected);
        assertEquals(expected, shown);
    }
}
