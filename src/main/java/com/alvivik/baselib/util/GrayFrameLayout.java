/*
 * Frame layout that draws itself and all of its children in grayscale: a paint with a
 * zero-saturation colour filter is applied by drawing into an offscreen layer that is composited
 * on restore.
 */
package com.alvivik.baselib.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GrayFrameLayout extends FrameLayout {
    private Paint mPaint = new Paint();

    public GrayFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 turns every colour into a shade of gray.
        colorMatrix.setSaturation(0);
        mPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // 关键代码，使绘制在一个独立的层（Layer）上进行。
        canvas.saveLayer(null, mPaint, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public void draw(Canvas canvas) {
        // Both overrides are needed, because a layout without a background can skip draw and call
        // only dispatchDraw; when both run, graying twice gives the same result.
        canvas.saveLayer(null, mPaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();
    }
}
