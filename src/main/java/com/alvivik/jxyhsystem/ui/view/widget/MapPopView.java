/*
 * Draws a rounded rectangle filled with a horizontal gradient, with a triangular pointer hanging
 * from its bottom edge. The start_color and end_color attributes are read once during
 * construction, and the field defaults are used when they are absent. setColor can replace both
 * colours later and requests a redraw. onSizeChanged stores the view size that drawPopView uses
 * for the gradient span, the body and the pointer, so drawing relies on that callback having run.
 */
package com.alvivik.jxyhsystem.ui.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.alvivik.baselib.util.DisplayUtil;
import com.alvivik.jxyhsystem.R;

/**
 * 带向下箭头的渐变气泡视图
 */
public class MapPopView extends View {
    /**
     * Paint for the rounded body.
     */
    private Paint paint;
    /**
     * Paint for the downward pointer triangle.
     */
    private Paint mPaint;
    /**
     * Size last reported by onSizeChanged; it stays zero until the first layout.
     */
    private int height;
    private int width;
    /**
     * Colour at the right edge of the gradient; replaced by end_color or by setColor.
     */
    private int endColor = Color.parseColor("#3A8EFF");
    private int startColor = Color.parseColor("#23BAFF");

    public MapPopView(Context context) {
        super(context);
        init(context, null);
    }


    public MapPopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MapPopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        // Attributes are read before the paints are made; the colours only feed the shader that is
        // created at draw time.
        initAttribute(context, attrs);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(DisplayUtil.dpTopx(1));

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
    }


    private void initAttribute(Context context, AttributeSet attrs) {
        // Reads the MapPopView styleable with no default style; attrs is null when the
        // one-argument constructor is used.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MapPopView, 0, 0);
        if (a == null) {
            return;
        }
        try {

            startColor = a.getColor(R.styleable.MapPopView_start_color, startColor);
            endColor = a.getColor(R.styleable.MapPopView_end_color, endColor);
        } finally {
            // The TypedArray is recycled even if a read throws.
            a.recycle();
        }
    }

    public void setColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        // postInvalidate allows this method to be called from a thread other than the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPopView(canvas);
    }

    /**
     * 绘制PopView形状
     */
    private void drawPopView(Canvas canvas) {
        // The gradient is rebuilt on each draw so that colour and width changes take effect. It
        // runs left to right across the full width and clamps beyond it.
        LinearGradient linearGradient = new LinearGradient(0, 0, width, 0, new int[]{startColor, endColor}, null, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        mPaint.setShader(linearGradient);
        // Height reserved below the body for the pointer.
        float l = DisplayUtil.dpTopx(10);
        // The body fills the full width and the height minus the 10dp pointer zone, with 5dp
        // corner radii.
        canvas.drawRoundRect(new RectF(0, 0, width, height - l), DisplayUtil.dpTopx(5), DisplayUtil.dpTopx(5), paint);

        //向下的箭头
        float offsetX = width / 2.5f, offsetY = height - l;
        Path path = new Path();
        path.moveTo(offsetX, offsetY);
        path.lineTo(offsetX + DisplayUtil.dpTopx(20), offsetY);
        path.lineTo(offsetX, height);
        path.close();
        canvas.drawPath(path, mPaint);
    }

    private void refreshGradient(int[] gradientColor) {


    }
}
