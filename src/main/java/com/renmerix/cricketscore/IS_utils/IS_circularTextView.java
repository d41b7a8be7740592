/*
 * Draws a TextView on a circle. onMeasure forces a square, and draw paints a stroke-coloured disc,
 * then a solid-coloured disc inset by the stroke width, then the text. Colours and width come from
 * the setters; until set, both colours are 0 (fully transparent) and the width is 0.
 */
package com.renmerix.cricketscore.IS_utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView drawn on a filled circle with a stroke around it.
 */
public class IS_circularTextView extends TextView {
    private float strokeWidth;
    private int strokeColor;
    private int solidColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IS_circularTextView(Context context) {
        super(context);
    }

    public IS_circularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStrokeWidth(int width) {
        // Takes the width in dp and stores pixels: 2 at density 3.0 gives 6 px.
        strokeWidth = width * getResources().getDisplayMetrics().density;
    }

    public void setStrokeColor(String color) {
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse.
        strokeColor = Color.parseColor(color);
    }

    public void setSolidColor(String color) {
        solidColor = Color.parseColor(color);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the larger side so the text still fits: a measured 120x80 becomes 120x120.
        int side = Math.max(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(side, side);
    }

    @Override
    public void draw(Canvas canvas) {
        // Half the width serves as centre and radius, which only works because onMeasure made the
        // view square.
        float radius = getWidth() / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(strokeColor);
        canvas.drawCircle(radius, radius, radius, paint);
        paint.setColor(solidColor);
        // The outer disc stays visible as a ring strokeWidth wide; a width of 60 with a 6 px
        // stroke leaves an inner radius of 24.
        canvas.drawCircle(radius, radius, radius - strokeWidth, paint);
        // The text is drawn last so it sits on top of both discs.
        super.draw(canvas);
    }
}
