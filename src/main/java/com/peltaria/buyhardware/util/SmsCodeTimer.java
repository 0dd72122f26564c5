/*
 * Count-down on the SMS code button. While running, it shows the remaining seconds and keeps the
 * button disabled. When done, it restores the request text, white text colour and the enabled
 * state. The caller must call start().
 */
package com.peltaria.buyhardware.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.app.App;

/**
 * 获取短信验证码等待倒计时
 */
public class SmsCodeTimer extends CountDownTimer {
    private TextView codeButton;    // 获取验证码按钮

    /**
     * @param countDownInterval 间隔
     */
    public SmsCodeTimer(TextView codeButton, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.codeButton = codeButton;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates; e.g. 59400 ms left shows 59.
        codeButton.setText(millisUntilFinished / 1000 + "秒后重新发送");
        codeButton.setSelected(false);
        codeButton.setEnabled(false);
    }

    @Override
    public void onFinish() {
        codeButton.setText(R.string.hint_register_request_msgcode);
        codeButton.setTextColor(App.getInstance().getResources().getColor(R.color.white));
        codeButton.setSelected(true);
        codeButton.setEnabled(true);
    }
}
