/*
 * Shows a full-screen update prompt with content text, an update button, a close button and a
 * progress bar. onCreate finds the views, fills the text and wires the buttons. The update button
 * calls the listener and then hides itself. The public progress methods act on views found in
 * onCreate, so they must be called only after the dialog has been shown once.
 */
package com.peltaria.buyhardware.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.peltaria.buyhardware.R;
import com.peltaria.library.util.ViewClickListener;
import com.peltaria.library.util.ScreenUtils;

/**
 * 带下载进度的更新对话框
 *
 */
public class UpdateDialog extends Dialog {


    private boolean forced;
    private TextView contentView;
    private String content;
    private UpdateClickListener listener;
    private ImageButton closeButton;

    private NumberProgressBar progressBar;


    /**
     * Read only in onCreate, so it must be set before the first show; after that, use
     * hideCloseButton.
     */
    public void setForced(boolean forced) {
        this.forced = forced;
    }

    private TextView updateButton;

    public UpdateDialog(Context context, String content, UpdateClickListener listener) {
        super(context, R.style.MyDialog);
        this.content = content;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        // Outside taps don't close it; the close button, when visible, calls dismiss.
        setCanceledOnTouchOutside(false);

        bindViews();

        showContent();

        bindListeners();
    }

    private void bindListeners() {
        // 设置确定按钮
        updateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (UpdateDialog.this.listener != null) {
                    UpdateDialog.this.listener.onUpdate(UpdateDialog.this);
                }
                // Hidden after the callback returns, and nothing here shows it again, so it can be
                // pressed once per dialog.
                updateButton.setVisibility(View.GONE);
            }
        });
        closeButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                UpdateDialog.this.dismiss();
            }
        });
    }

    private void showContent() {
        if (content != null) {
            contentView.setText(content);
        }

    }

    private void bindViews() {
        updateButton = findViewById(R.id.tv_updata);
        closeButton = findViewById(R.id.ib_close);
        contentView = findViewById(R.id.tv_content);
        progressBar = findViewById(R.id.pb);
        if (forced) {
            closeButton.setVisibility(View.GONE);
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The window is sized to the whole screen as ScreenUtils reports it.
        params.width = ScreenUtils.getScreenWidth(getContext());
        params.height = ScreenUtils.getScreenHeight(getContext());
        getWindow().setAttributes(params);
    }


    /**
     * 按钮点击后的回调接口
     */
    public interface UpdateClickListener {
        void onUpdate(UpdateDialog dialog);
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideCloseButton() {
        closeButton.setVisibility(View.GONE);
    }

    public void setProgress(int progress) {
        // Progress is set, then the maximum is fixed at 100, so values act as percentages.
        progressBar.setProgress(progress);
        progressBar.setMax(100);

    }
}
