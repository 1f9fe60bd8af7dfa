/*
 * Draws a two-state switch and keeps its state in a single flag. Each tap inverts the flag, asks
 * for a redraw and passes the new value to the listener. onDraw reads the flag to pick the track
 * colour and which side the knob sits on.
 */
package com.alvivik.jxyhsystem.ui.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch drawn as a rounded track with a round knob: blue with the knob on the right
 * when on, gray with the knob on the left when off. A tap flips it and tells the listener.
 */
public class SwitchView extends View {
    private static final int COLOR_ON = Color.parseColor("#2C8CF4");
    private static final int COLOR_OFF = Color.parseColor("#CCCCCC");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean opened;
    private OnStateChangedListener onStateChangedListener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state flips before the listener is called, so the listener receives the new
                // value.
                opened = !opened;
                invalidate();
                if (onStateChangedListener != null) {
                    onStateChangedListener.onStateChanged(opened);
                }
            }
        });
    }

    public void setOnStateChangedListener(OnStateChangedListener onStateChangedListener) {
        this.onStateChangedListener = onStateChangedListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The wanted size is 44 by 26 dp; at density 2 that is 88 by 52 px. resolveSize keeps an
        // exact size from the parent and shrinks to the parent's limit when that limit is smaller.
        setMeasuredDimension(resolveSize((int) (44 * density), widthMeasureSpec),
                resolveSize((int) (26 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        // A corner radius of half the height turns both track ends into full semicircles.
        float radius = height / 2;
        track.set(0, 0, width, height);
        paint.setColor(opened ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(track, radius, radius, paint);
        // The knob is inset by a tenth of the height so a rim of track colour shows around it. At
        // a height of 52 px, the radius is 26 and the knob radius is 26 − 5.2 = 20.8.
        float inset = height / 10;
        paint.setColor(Color.WHITE);
        // The knob centre sits one radius in from the right edge when on, or from the left edge
        // when off, and at half height.
        canvas.drawCircle(opened ? width - radius : radius, radius, radius - inset, paint);
    }

    public interface OnStateChangedListener {
        void onStateChanged(boolean isOpened);
    }
}
