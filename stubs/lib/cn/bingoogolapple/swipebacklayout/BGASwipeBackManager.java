// Stand-in for BGASwipeBackLayout's BGASwipeBackManager (cn.bingoogolapple.swipebacklayout), which
// no registry here serves. Written from the app's one call, in App.onCreate.
package cn.bingoogolapple.swipebacklayout;

import android.app.Application;

/** There is no swipe gesture in this stand-in, so init has no screens to track and does nothing. */
public class BGASwipeBackManager {

    private static final BGASwipeBackManager INSTANCE = new BGASwipeBackManager();

    public static BGASwipeBackManager getInstance() {
        return INSTANCE;
    }

    /**
     * Empty here. The library's init registers activity lifecycle callbacks.
     */
    public void init(Application application) {
    }
}
