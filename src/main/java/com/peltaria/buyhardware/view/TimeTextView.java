/*
 * Counts down to an end time by inflating a days, hours and minutes layout into this view and
 * refreshing it each second. start stores the start and end times in milliseconds. showCountdown
 * splits their difference into days, hours, minutes and seconds and calls run, which ticks once,
 * writes days, hours and minutes (seconds are tracked but not shown) and reposts itself a second
 * later. Once the count reaches zero, stop clears running; run then keeps refreshing and reposting
 * but no longer ticks.
 */
package com.peltaria.buyhardware.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltaria.buyhardware.R;

public class TimeTextView extends LinearLayout implements Runnable {

    private int hours;
    private int minutes;
    private int seconds;
    private long remainingMillis;
    private long startTime = 0L;
    private long endTime = 0L;
    private int days;

    /**
     * Starts true and is never set back to true here, so after stop a later start shows its values
     * without counting down.
     */
    private boolean running = true;

    private View contentView;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_minute)
    TextView tvMinute;

    public TimeTextView(Context context) {
        super(context);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start(Context context,long start, long end) {
        startTime = start;
        endTime = end;

      showCountdown(context);
    }

    private void showCountdown(Context context) {


        contentView = View.inflate(context, R.layout.textview_time, null);
        ButterKnife.bind(this, contentView);

        remainingMillis = endTime - startTime;
        // Example: 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second.
        days = (int) (remainingMillis / (1000 * 60 * 60 * 24));
        hours = (int) ((remainingMillis % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60));
        minutes = (int) ((remainingMillis % (1000 * 60 * 60)) / (1000 * 60));
        seconds = (int) ((remainingMillis % (1000 * 60)) / (1000));

        if (getChildCount() > 0) {
            removeAllViews();
        }

        addView(contentView);

        // The run posted by an earlier start is dropped, so the display ticks once per second.
        removeCallbacks(this);
        // run ticks once before the first display, so the view starts one second below the
        // computed time.
        run();
    }

    /**
     * 使时间每秒都减少1000毫秒
     */
    private void tick() {
        seconds--;
        if (seconds < 0) {
            // minutes is checked only after seconds goes negative; with minutes at 0 this takes
            // the else branch, sets seconds to 59, and normalizeTime borrows an hour once minutes
            // drops to -1.
            if (minutes < 0) {
                if (hours < 0) {
                    if (days < 0) {
                        days = 0;
                        hours = 0;
                        minutes = 0;
                        seconds = 0;
                        stop();
                    } else {
                        hours = 23;
                        days--;
                        normalizeTime();

                    }
                } else {
                    minutes = 59;
                    hours--;
                    normalizeTime();
                }
            } else {
                seconds = 59;
                minutes--;
                normalizeTime();
            }
        }
    }

    public void normalizeTime() {
        if (minutes < 0) {
            hours--;
            minutes = 59;
        }
        if (hours < 0) {
            days--;
            hours = 23;
        }
        if (days < 0) {
            days = 0;
            hours = 0;
            minutes = 0;
            seconds = 0;
        }
    }

    /**
     * 停止倒计时
     */
    public void stop() {
        running = false;
    }

    @Override
    public void run() {
        if (running) {
            tick();
        }

        tvDay.setText(days + "");
        tvHour.setText(hours + "");
        tvMinute.setText(minutes + "");

        //以每隔1000ms运行一次
        postDelayed(this, 1000);
    }
}
