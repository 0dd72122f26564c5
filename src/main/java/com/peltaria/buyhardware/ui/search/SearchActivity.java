/*
 * Search entry screen. initData focuses the text field, opens the soft keyboard shortly
 * afterwards, and handles the keyboard's search action the same way as a tap on the search label.
 * search passes the typed text to SearchResuleActiity, animating the text field across where the
 * platform allows, and then closes this screen. Both the back icon and the back key finish with
 * the exit transition on Lollipop and later.
 */
package com.peltaria.buyhardware.ui.search;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.base.SimpleActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 搜索界面
 */

public class SearchActivity extends SimpleActivity {

    @BindView(R.id.view_bar)
    View viewBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.activity_search_good_shop)
    LinearLayout activitySearchGoodShop;
    /**
     * The last text passed to the results screen; only search sets it.
     */
    private String keyWord;

    @Override
    protected void initData() {
        setContentWithoutHead(R.layout.activity_search);
        // Binding must come after setContentWithoutHead because the lookups need the inflated
        // layout, and a missing required view throws here.
        ButterKnife.bind(this);

        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();

        // The keyboard is requested 100 ms later on the Timer's thread, after the focus request
        // above. The task cancels its own timer, so the timer thread ends after this single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                timer.cancel();
                InputMethodManager inputMethodManager = (InputMethodManager) etSearch.getContext()
                        .getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(etSearch, 0);
            }

        }, 100); //100是毫秒

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                // Returning false leaves the editor action unconsumed, even when search ran.
                return false;
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // finishAfterTransition exists from API 21 and plays the exit transition before
                // finishing; older devices simply finish.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
                break;
            case R.id.tv_search:
                search();
                break;
        }
    }

    /**
     * Runs the search: it opens the results screen with the typed text and closes this one.
     */
    private void search() {
        keyWord = etSearch.getText().toString();

        // The raw text goes under "keyWord" and may be empty, since nothing checks it first.
        Intent intent = new Intent(SearchActivity.this, SearchResuleActiity.class);
        intent.putExtra("keyWord", keyWord);

        // From API 23 the text field is passed as a shared element named "searchText", so the
        // results screen's view with that transition name animates from it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(SearchActivity.this, etSearch, "searchText");
            SearchActivity.this.startActivity(intent, activityOptions.toBundle());
        } else {
            SearchActivity.this.startActivity(intent);
        }
        // Finishing right after starting the results screen removes search from the back stack, so
        // back from the results skips it.
        finish();

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key-down is handled and consumed here, so the screen exits with the same
        // transition as the back icon instead of the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAfterTransition();
            } else {
                finish();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
