// Stand-in for the CircleProgressView library (not served here): a View that draws a score ring
// for its progress (0 to 100) from its start angle with its ring width, and the progress as text
// with its suffix when text is enabled.
package com.eralp.circleprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

public class CircleProgressView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;
    private float startAngle;
    private float ringWidth = 10;
    private boolean textEnabled = true;
    private String textSuffix = "";
    private Interpolator interpolator;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
        invalidate();
    }

    public void setCirclerWidth(float width) {
        ringWidth = width * getResources().getDisplayMetrics().density;
        invalidate();
    }

    public void setTextEnabled(boolean enabled) {
        textEnabled = enabled;
        invalidate();
    }

    public void setTextSize(float size) {
        textPaint.setTextSize(size);
        invalidate();
    }

    public void setTextSuffix(String suffix) {
        textSuffix = suffix;
        invalidate();
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    /**
     * Only stored here, since this stub has no animated setter to use it, while the library
     * applies it when animating progress.
     */
    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = ringWidth / 2;
        bounds.set(half, half, getWidth() - half, getHeight() - half);
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setColor(Color.LTGRAY);
        canvas.drawOval(bounds, ringPaint);
        ringPaint.setColor(Color.rgb(21, 101, 192));
        canvas.drawArc(bounds, startAngle, progress * 360 / 100, false, ringPaint);
        if (textEnabled) {
            float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(Math.round(progress) + textSuffix, getWidth() / 2f, baseline, textPaint);
        }
    }
}
