/*
 * Draws a solid triangle that fills the drawable's bounds, with its tip at the middle of one edge
 * and its base along the opposite edge. The direction is fixed at construction, and the triangle
 * is rebuilt from the current bounds on every draw, so it scales with the view it backs.
 */
package com.alvivik.jxyhsystem.ui.view.popview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A filled triangle over the whole bounds, used as the arrow of a popup. The direction is where
 * the tip points: 12 up, 13 down, 14 left, 15 right.
 */
public class TriangleDrawable extends Drawable {
    /**
     * There is no constant for 15: draw sends 15, and any other value not listed here, to its
     * final branch, which points the tip right.
     */
    private static final int TOP = 12;
    private static final int BOTTOM = 13;
    private static final int LEFT = 14;

    private final int arrowDirection;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TriangleDrawable(int arrowDirection, int color) {
        this.arrowDirection = arrowDirection;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // A fresh path is built from the bounds at each draw, so a resize is followed without any
        // other call.
        Path path = new Path();
        if (arrowDirection == TOP) {
            // Up: the base runs along the bottom edge and the tip sits at the top centre. For
            // bounds 0..20 by 0..10, the corners are (0,10), (10,0) and (20,10).
            path.moveTo(b.left, b.bottom);
            path.lineTo(b.exactCenterX(), b.top);
            path.lineTo(b.right, b.bottom);
        } else if (arrowDirection == BOTTOM) {
            path.moveTo(b.left, b.top);
            path.lineTo(b.exactCenterX(), b.bottom);
            path.lineTo(b.right, b.top);
        } else if (arrowDirection == LEFT) {
            path.moveTo(b.right, b.top);
            path.lineTo(b.left, b.exactCenterY());
            path.lineTo(b.right, b.bottom);
        } else {
            // Right, and also any unknown direction value: the base is the left edge and the tip
            // is at the middle of the right edge.
            path.moveTo(b.left, b.top);
            path.lineTo(b.right, b.exactCenterY());
            path.lineTo(b.left, b.bottom);
        }
        // Closing the path adds the third side, from the last corner back to the first.
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because anti-aliased edges blend, and the area outside the triangle is left
        // undrawn.
        return PixelFormat.TRANSLUCENT;
    }
}
