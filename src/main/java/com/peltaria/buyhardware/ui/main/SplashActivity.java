/*
 * Shows the splash layout full screen, starts MainActivity at once and finishes, so the splash is
 * visible only while MainActivity launches.
 */
package com.peltaria.buyhardware.ui.main;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.base.SimpleActivity;

public class SplashActivity extends SimpleActivity{
    @Override
    protected void initData() {
        // 将这个Activity设置为全屏模式
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentWithoutHead(R.layout.activity_splash);
        startActivity(new Intent(this,MainActivity.class));
        finish();
    }


    /**
     * Swallows the back key's ACTION_DOWN so back cannot close the splash; other keys and
     * ACTION_UP go to the default handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }

        return super.dispatchKeyEvent(event);
    }
}
