/*
 * Draws a horizontal progress bar as three pieces in a row: a thin coloured bar for the done part,
 * the percentage text, and a grey bar for the rest. setProgress and setMax clamp their input and
 * redraw; onMeasure makes the view as tall as the text plus padding. onDraw derives everything
 * from progress/max on every draw.
 */
package com.peltaria.buyhardware.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar with the percentage written at the end of the done part.
 */
public class NumberProgressBar extends View {

    private static final int REACHED_COLOR = 0xFFFF3D00;
    private static final int UNREACHED_COLOR = 0xFFCCCCCC;

    private int max = 100;
    private int progress = 0;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barHeight;
    private final float textGap;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The bar is 2dp thick and the text has 3dp of space on each side.
        barHeight = 2 * density;
        textGap = 3 * density;
        textPaint.setColor(REACHED_COLOR);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress) {
        // Clamped to 0..max.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public void setMax(int max) {
        // A non-positive max is ignored, keeping onDraw's divisions by max away from zero.
        if (max <= 0) return;
        this.max = max;
        this.progress = Math.min(progress, max);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (textPaint.descent() - textPaint.ascent()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer percentage: progress 37 of max 200 gives 3700 / 200 = 18, so "18%".
        String text = progress * 100 / max + "%";
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        // The bar length leaves room for the text and both gaps so the text still fits at 100%.
        // Example: 300px wide, no padding, text 30px, gap 6px gives 258px; at 50 of 100 the done
        // part ends at 129, the text spans 135-165, and grey runs from 171 to 300.
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth - 2 * textGap;
        float centerY = getHeight() / 2f;
        float reachedEnd = left + width * progress / max;

        barPaint.setColor(REACHED_COLOR);
        canvas.drawRect(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, barPaint);
        float textStart = reachedEnd + textGap;
        // Shifting by half of descent plus ascent centres the text vertically on the bar.
        canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        barPaint.setColor(UNREACHED_COLOR);
        float unreachedStart = textStart + textWidth + textGap;
        canvas.drawRect(unreachedStart, centerY - barHeight / 2, getWidth() - getPaddingRight(),
                centerY + barHeight / 2, barPaint);
    }
}
