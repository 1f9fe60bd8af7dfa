/*
 * A ViewPager whose swiping can be switched off from XML. When the first attribute of the
 * DispatchViewPager styleable is false, both touch hooks return false without consulting
 * ViewPager, so the pager neither intercepts nor handles drags and its children receive the
 * touches. The flag is read once in the constructors and has no setter.
 */
package com.alvivik.jxyhsystem.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.alvivik.jxyhsystem.R;

public class DispatchViewPager extends ViewPager {
    /**
     * Defaults to true, which also covers the one-argument constructor, where attrs is null.
     */
    private boolean scrollable = true;
    public DispatchViewPager(@NonNull Context context) {
        super(context);
        initAttributes(context, null);
    }

    public DispatchViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        // The short-circuit keeps ViewPager from seeing the event at all when scrolling is off.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Index 0 is the first attribute declared in the DispatchViewPager styleable; the array is
        // recycled in finally whatever happens.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DispatchViewPager, 0, 0);
        if(a == null) {
            return;
        }
        try {
            scrollable = a.getBoolean(0,true);
        } catch (Exception e) {
        } finally {
            a.recycle();
        }
    }
}
