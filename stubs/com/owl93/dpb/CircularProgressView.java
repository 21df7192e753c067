/*
 * Draws a ring with an arc running clockwise from the top over progress out of the maximum (30
 * unless set), with the text centred inside; the setters keep progress within 0 to the maximum,
 * turn a non-positive maximum into 1 and null text into empty, then redraw.
 */
package com.owl93.dpb;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for owl93's CircularProgressView (dpb; not served by Maven Central): a ring whose
 * arc shows progress out of a maximum (30, the seconds of a one-time code), with a text in its middle.
 */
public class CircularProgressView extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;
    private float maxValue = 30f;
    private String text = "";

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(3 * density);
        track.setColor(0xFFE3E6EB);
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(3 * density);
        arc.setStrokeCap(Paint.Cap.ROUND);
        arc.setColor(0xFF1E6FF1);
        label.setTextAlign(Paint.Align.CENTER);
        label.setTextSize(12 * density);
        label.setColor(0xFF1E6FF1);
    }

    public void setProgress(float value) {
        progress = Math.max(0f, Math.min(value, maxValue));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setMaxValue(float value) {
        maxValue = value > 0 ? value : 1f;
        invalidate();
    }

    public void setText(String value) {
        text = value == null ? "" : value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = arc.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, track);
        canvas.drawArc(bounds, -90f, 360f * progress / maxValue, false, arc);
        float y = bounds.centerY() - (label.descent() + label.ascent()) / 2f;
        canvas.drawText(text, bounds.centerX(), y, label);
    }
}
