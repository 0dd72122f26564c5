/*
 * Draws a round check box: a grey ring always, and when checked a filled circle over it with a
 * white tick. setChecked(checked, animate) stores the state and, when checking with animation,
 * runs a 300ms animator that grows the circle's scale from 0 to 1 and redraws on every frame. The
 * tick appears only once the scale reaches 1.
 */
package com.peltaria.buyhardware.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round check box: a grey ring when unchecked, a filled circle with a white tick when checked.
 * Checking with animate grows the circle.
 */
public class SmoothCheckBox extends View {

    private static final int CHECKED_COLOR = 0xFFFF3D00;
    private static final int UNCHECKED_COLOR = 0xFFCCCCCC;

    private boolean checked;
    /**
     * Fraction of the full radius of the filled circle; stays 1 except while the grow animation
     * runs.
     */
    private float scale = 1f;
    private ValueAnimator animator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    public void setChecked(boolean checked, boolean animate) {
        // Cancelling first stops a running grow animation from resetting scale after a new state
        // is set.
        if (animator != null) animator.cancel();
        this.checked = checked;
        // Unanimated changes and unchecking draw at full size at once.
        scale = 1f;
        if (checked && animate) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scale = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // One dp less than half the smaller side keeps the one-dp ring stroke inside the view.
        float radius = Math.min(getWidth(), getHeight()) / 2f - density;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(UNCHECKED_COLOR);
        canvas.drawCircle(cx, cy, radius, paint);
        if (!checked) return;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(CHECKED_COLOR);
        canvas.drawCircle(cx, cy, radius * scale, paint);
        // Until the animator reaches its final value of 1, the tick stays hidden.
        if (scale < 1f) return;

        float size = radius * 2;
        float left = cx - radius;
        float top = cy - radius;
        tick.reset();
        // The tick's three points are fractions of the circle's bounding square, so the tick
        // scales with the view.
        tick.moveTo(left + size * 0.27f, top + size * 0.52f);
        tick.lineTo(left + size * 0.44f, top + size * 0.68f);
        tick.lineTo(left + size * 0.74f, top + size * 0.36f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(0xFFFFFFFF);
        canvas.drawPath(tick, paint);
    }
}
