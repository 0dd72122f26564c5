/*
 * Draws a vertical wheel of adapter items with the current item centred between two lines. Touches
 * go to a GestureDetector: drags move the items by pixels through scrollItems, which changes the
 * current item every half row, flings jump several items, and taps select the tapped row. All
 * changes pass through setCurrentItem, which clamps the index and tells the listeners. On release
 * the drag offset is zeroed, so the wheel snaps to the current item.
 */
package com.peltaria.buyhardware.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.peltaria.buyhardware.view.widget.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items with the current item in the middle. Dragging moves it item by item,
 * a fling jumps several items, a tap on a row above or below selects that row.
 */
public class WheelView extends View {

    private ArrayWheelAdapter<?> adapter;
    private int visibleItems = 5;
    private int currentItem;
    private float offset; // 拖动中文字的偏移
    private int itemHeight;
    private Paint textPaint;
    private Paint linePaint;
    private GestureDetector detector;
    private List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Each row is 40dp high; the view is visibleItems rows tall.
        itemHeight = (int) (40 * density);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint = new Paint();
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(density);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector go on to report scrolls, flings and
                // taps.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the old position minus the new one, so it is negated to make a
                // downward drag positive.
                scrollItems(-distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                offset = 0;
                // A fling moves one item per itemHeight * 8 px/s: with 80px rows, 2000 px/s gives
                // round(3.125) = 3, and a downward fling (positive velocity) moves to earlier
                // items.
                setCurrentItem(currentItem - Math.round(velocityY / (itemHeight * 8)));
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Rounds the tap's distance from the centre in rows: 85px below the centre with
                // 80px rows gives round(1.06) = 1, the next item.
                setCurrentItem(currentItem + Math.round((e.getY() - getHeight() / 2f) / itemHeight));
                return true;
            }
        });
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        offset = 0;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // Out-of-range indexes are clamped to the first or last item, and listeners hear only real
        // changes, with the old and new index.
        index = Math.max(0, Math.min(index, count - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
        }
        invalidate();
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** Moves the items by dy pixels, stepping the current item each half item height. */
    private void scrollItems(float dy) {
        offset += dy;
        int count = getItemsCount();
        // With 80px rows, a 50px drag down makes offset 50 > 40, so the item before becomes
        // current and offset becomes -30, keeping the drawing where it was.
        while (offset > itemHeight / 2f && currentItem > 0) {
            offset -= itemHeight;
            setCurrentItem(currentItem - 1);
        }
        while (offset < -itemHeight / 2f && currentItem < count - 1) {
            offset += itemHeight;
            setCurrentItem(currentItem + 1);
        }
        // 首尾项不再越过中间
        if (currentItem == 0 && offset > 0 || currentItem >= count - 1 && offset < 0) {
            offset = 0;
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            offset = 0; // 停在最近的一项上
            invalidate();
        }
        // Always claims the event so the whole gesture arrives here.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float baseline = -(textPaint.descent() + textPaint.ascent()) / 2;
        int count = getItemsCount();
        // One row more than half on each side, so rows partly moved in during a drag are drawn: 5
        // visible items draw rows -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            // Indexes outside the adapter and null items give no text and leave that row empty.
            CharSequence text = index >= 0 && index < count ? adapter.getItemText(index) : null;
            if (text == null) {
                continue;
            }
            textPaint.setColor(i == 0 ? 0xFF333333 : 0xFF999999);
            canvas.drawText(text.toString(), centerX, centerY + i * itemHeight + offset + baseline, textPaint);
        }
        float top = centerY - itemHeight / 2f;
        // The two lines frame the middle row, where the current item sits when offset is 0.
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }
}
