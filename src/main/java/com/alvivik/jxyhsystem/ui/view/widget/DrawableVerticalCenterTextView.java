/*
 * Draws a TextView whose top compound drawable, drawable padding and text are shifted down
 * together as one block so that they sit centred in the view's height. Without a top drawable, it
 * draws as a plain TextView.
 */
package com.alvivik.jxyhsystem.ui.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class DrawableVerticalCenterTextView extends TextView {
    public DrawableVerticalCenterTextView(Context context) {
        super(context);
    }

    public DrawableVerticalCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableVerticalCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Index 1 of the compound drawables array is the top drawable, in the order left, top,
        // right, bottom.
        Drawable drawableTop = getCompoundDrawables()[1];
        if (drawableTop!=null){
            int drawableHeight = drawableTop.getIntrinsicHeight();
            int drawablePadding = getCompoundDrawablePadding();
            Rect rect = new Rect();
            // Measures the bounding box of the trimmed text with the current paint, so leading and
            // trailing whitespace adds no height.
            getPaint().getTextBounds(getText().toString().trim(), 0, getText().toString().trim().length(), rect);
            int contentHeight = drawableHeight+drawablePadding+rect.height();
            canvas.save();
            // Shifts the canvas down by half the unused height. For example, height 100, drawable
            // 24, padding 8 and text 16 give content 48 and a shift of 26. The shift is negative
            // if the content is taller than the view.
            canvas.translate(0,(getHeight()-contentHeight)/2f);
        }
        super.onDraw(canvas);
    }
}
