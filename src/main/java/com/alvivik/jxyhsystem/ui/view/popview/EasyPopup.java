package com.alvivik.jxyhsystem.ui.view.popview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow set up through chained setters. apply() inflates the content layout, builds the
 * window and hands the content to OnViewListener; showAtAnchorView places it next to a view.
 */
public class EasyPopup implements PopupWindow.OnDismissListener {
    // Vertical positions relative to the anchor
    private static final int VERTICAL_CENTER = 0;
    private static final int VERTICAL_ABOVE = 1;
    private static final int VERTICAL_BELOW = 2;
    private static final int VERTICAL_ALIGN_TOP = 3;
    private static final int VERTICAL_ALIGN_BOTTOM = 4;
    // Horizontal positions relative to the anchor
    private static final int HORIZONTAL_CENTER = 0;
    private static final int HORIZONTAL_LEFT = 1;
    private static final int HORIZONTAL_RIGHT = 2;
    private static final int HORIZONTAL_ALIGN_LEFT = 3;
    private static final int HORIZONTAL_ALIGN_RIGHT = 4;

    private Activity context;
    private int layoutId;
    private View contentView;
    private PopupWindow popupWindow;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int animationStyle;
    private OnViewListener onViewListener;
    private boolean focusAndOutsideEnable = true;
    private boolean backgroundDimEnable;
    private float dimValue = 0.7f;
    private ViewGroup dimView;
    private ColorDrawable dimDrawable;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContext(Activity context) {
        this.context = context;
        return this;
    }

    public EasyPopup setContentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    /**
     * A size in pixels or ViewGroup.LayoutParams.MATCH_PARENT / WRAP_CONTENT.
     */
    public EasyPopup setWidth(int width) {
        this.width = width;
        return this;
    }

    public EasyPopup setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    public EasyPopup setOnViewListener(OnViewListener onViewListener) {
        this.onViewListener = onViewListener;
        return this;
    }

    /**
     * true: the popup takes focus and a touch outside it closes it.
     */
    public EasyPopup setFocusAndOutsideEnable(boolean focusAndOutsideEnable) {
        this.focusAndOutsideEnable = focusAndOutsideEnable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean backgroundDimEnable) {
        this.backgroundDimEnable = backgroundDimEnable;
        return this;
    }

    /**
     * Darkness of the dim, 0 (none) to 1 (black).
     */
    public EasyPopup setDimValue(float dimValue) {
        this.dimValue = dimValue;
        return this;
    }

    /**
     * The view darkened while the popup shows; without one the whole screen content is.
     */
    public EasyPopup setDimView(ViewGroup dimView) {
        this.dimView = dimView;
        return this;
    }

    public EasyPopup apply() {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        popupWindow = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (animationStyle != 0) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        if (focusAndOutsideEnable) {
            // Outside touches only reach the popup when it has a background.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        popupWindow.setOnDismissListener(this);
        if (onViewListener != null) {
            onViewListener.initViews(contentView, this);
        }
        return this;
    }

    /**
     * @param vertGravity  0 centred on the anchor, 1 above, 2 below, 3 top edges aligned, 4 bottom
     *                     edges aligned
     * @param horizGravity 0 centred on the anchor, 1 left of it, 2 right of it, 3 left edges
     *                     aligned, 4 right edges aligned
     * @param x            extra horizontal offset in pixels
     * @param y            extra vertical offset in pixels
     */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        int widthSpec = width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                : width == ViewGroup.LayoutParams.MATCH_PARENT
                ? View.MeasureSpec.makeMeasureSpec(anchor.getRootView().getWidth(), View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        contentView.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupWidth = contentView.getMeasuredWidth();
        int popupHeight = contentView.getMeasuredHeight();
        // showAsDropDown puts the popup's top-left corner at the anchor's bottom-left corner.
        switch (vertGravity) {
            case VERTICAL_CENTER:
                y -= anchor.getHeight() / 2 + popupHeight / 2;
                break;
            case VERTICAL_ABOVE:
                y -= anchor.getHeight() + popupHeight;
                break;
            case VERTICAL_ALIGN_TOP:
                y -= anchor.getHeight();
                break;
            case VERTICAL_ALIGN_BOTTOM:
                y -= popupHeight;
                break;
            case VERTICAL_BELOW:
            default:
                break;
        }
        switch (horizGravity) {
            case HORIZONTAL_CENTER:
                x += anchor.getWidth() / 2 - popupWidth / 2;
                break;
            case HORIZONTAL_LEFT:
                x -= popupWidth;
                break;
            case HORIZONTAL_RIGHT:
                x += anchor.getWidth();
                break;
            case HORIZONTAL_ALIGN_RIGHT:
                x += anchor.getWidth() - popupWidth;
                break;
            case HORIZONTAL_ALIGN_LEFT:
            default:
                break;
        }
        popupWindow.showAsDropDown(anchor, x, y, Gravity.NO_GRAVITY);
        if (backgroundDimEnable) {
            applyDim();
        }
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        clearDim();
    }

    private void applyDim() {
        ViewGroup target = dimView != null ? dimView : (ViewGroup) context.getWindow().getDecorView().getRootView();
        dimDrawable = new ColorDrawable(Color.BLACK);
        dimDrawable.setBounds(0, 0, target.getWidth(), target.getHeight());
        dimDrawable.setAlpha((int) (255 * dimValue));
        target.getOverlay().add(dimDrawable);
    }

    private void clearDim() {
        if (dimDrawable != null) {
            ViewGroup target = dimView != null ? dimView : (ViewGroup) context.getWindow().getDecorView().getRootView();
            target.getOverlay().remove(dimDrawable);
            dimDrawable = null;
        }
    }

    public interface OnViewListener {
        /**
         * Called once from apply() with the inflated content.
         */
        void initViews(View view, EasyPopup popup);
    }
}
