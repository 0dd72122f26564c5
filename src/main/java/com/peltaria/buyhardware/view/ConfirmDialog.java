/*
 * Shows a two-button confirmation dialog whose message, button labels and yes/no callbacks are
 * stored in fields by the constructors and setters. onCreate then copies them into the views once.
 * Because Dialog runs onCreate only when it is first created, text set after the first show does
 * not reach the screen. Neither button closes the dialog by itself; each callback receives the
 * dialog and decides whether to dismiss it.
 */
package com.peltaria.buyhardware.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.peltaria.buyhardware.R;
import com.peltaria.library.util.ViewClickListener;

public class ConfirmDialog extends Dialog {

    private Button yesButton;
    private Button noButton;
    private TextView messageView;
    private String messageText;

    private ConfirmDialog.YesClickListener yesListener;

    private ConfirmDialog.NoClickListener noListener;
    private TextView titleView;
    private String titleText;

    private String yesText;
    private String noText;

    /**
     * 设置按钮名称
     *
     * @param title    名称
     * @param listener 回调
     */
    public void setNoButton(String title, ConfirmDialog.NoClickListener listener) {
        // A null title keeps the earlier label, or the layout's own text if none was set, while
        // the listener is replaced even when null.
        if (title != null) {
            noText = title;
        }
        noListener = listener;
    }

    /**
     * 设置按钮名称
     *
     * @param title    名称
     * @param listener 回调
     */
    public void setYesButton(String title, ConfirmDialog.YesClickListener listener) {

        if (title != null) {
            yesText = title;
        }
        this.yesListener = listener;
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public ConfirmDialog(Context context) {
        // Leaves the message and both listeners null, so the setters must be used before the
        // dialog is shown.
        super(context, R.style.MyDialog);
    }

    /**
     * 构造函数
     *
     * @param context  上下文
     * @param message  对话显示内容
     * @param yesListener 回调
     */
    public ConfirmDialog(Context context, String message, ConfirmDialog.YesClickListener yesListener, ConfirmDialog.NoClickListener noListener) {
        super(context, R.style.MyDialog);
        this.messageText = message;
        this.yesListener = yesListener;
        this.noListener = noListener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_exercise_sure_dialog_layout);
        // Touches outside don't cancel it; the back key still can, since cancelable is left
        // unchanged.
        setCanceledOnTouchOutside(false);
        // Order matters: fillTexts and setListeners use the views found here.
        findViews();

        fillTexts();
        setListeners();
    }

    private void setListeners() {
        yesButton.setOnClickListener(new ViewClickListener() {

            @Override
            public void onViewClick(View v) {
                // With a null listener the button does nothing and the dialog stays open.
                if (ConfirmDialog.this.yesListener != null) {
                    ConfirmDialog.this.yesListener.onYes(ConfirmDialog.this);
                }
            }
        });
        // 设置返回按钮
        noButton.setOnClickListener(new ViewClickListener() {

            @Override
            public void onViewClick(View v) {
                if (ConfirmDialog.this.noListener != null) {
                    ConfirmDialog.this.noListener.onNo(ConfirmDialog.this);
                }

            }
        });
    }

    /**
     * 根据文本内容设置各文本控件
     */
    private void fillTexts() {
        // Only non-null values replace the layout's default texts.
        if (titleText != null) {
            titleView.setText(titleText);
        }
        if (messageText != null) {
            messageView.setText(messageText);
        }
        if (yesText != null) {
            yesButton.setText(yesText);
        }
        if (noText != null) {
            noButton.setText(noText);
        }

    }

    private void findViews() {
        yesButton = findViewById(R.id.yes);
        noButton = findViewById(R.id.no);
        messageView = findViewById(R.id.message);

    }

    /**
     * 更新对话显示内容
     *
     * @param message 对话内容
     */
    public void setMessage(String message) {
        // Stores the text only; it appears only if set before the first show, since fillTexts runs
        // just in onCreate.
        messageText = message;
    }

    /**
     * 按钮点击后的回调接口
     */
    public interface YesClickListener {
        void onYes(ConfirmDialog dialog);
    }

    /**
     * 按钮点击后的回调接口
     */
    public interface NoClickListener {
        void onNo(ConfirmDialog dialog);
    }
}
