/*
 * Small replacement of SuperTextView (com.allen.library), written for this app's callers: one row with a
 * left icon, left, center and right texts and a right icon, set from the XML attributes sLeftTextString,
 * sCenterTextString, sRightTextString, sLeftIconRes, sRightIconRes (stubs/res/values/attrs.xml) or in code.
 */
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

public class SuperTextView extends LinearLayout {

    private static final String[] ATTR_NAMES = {
            "sLeftTextString", "sCenterTextString", "sRightTextString", "sLeftIconRes", "sRightIconRes"};

    private final ImageView leftIcon;
    private final TextView leftText;
    private final TextView centerText;
    private final TextView rightText;
    private final ImageView rightIcon;

    public interface OnSuperTextViewClickListener {
        void onClickListener(SuperTextView superTextView);
    }

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int gap = (int) (8 * getResources().getDisplayMetrics().density);
        leftIcon = new ImageView(context);
        leftText = new TextView(context);
        centerText = new TextView(context);
        centerText.setGravity(Gravity.CENTER);
        rightText = new TextView(context);
        rightText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        rightIcon = new ImageView(context);
        LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconParams.rightMargin = gap;
        addView(leftIcon, iconParams);
        addView(leftText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(centerText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LayoutParams rightIconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightIconParams.leftMargin = gap;
        addView(rightIcon, rightIconParams);
        if (attrs != null) {
            readAttributes(context, attrs);
        }
    }

    /**
     * The attributes belong to the app's resources, so their ids are looked up by name and sorted, as
     * obtainStyledAttributes needs.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        // Only these five attributes are read in this stub; the library's other SuperTextView XML
        // attributes in a layout (colours, text sizes, dividers and the like) have no effect here.
        int[] ids = new int[ATTR_NAMES.length];
        for (int i = 0; i < ATTR_NAMES.length; i++) {
            ids[i] = getResources().getIdentifier(ATTR_NAMES[i], "attr", context.getPackageName());
        }
        int[] sorted = ids.clone();
        Arrays.sort(sorted);
        TypedArray a = context.obtainStyledAttributes(attrs, sorted);
        leftText.setText(a.getText(Arrays.binarySearch(sorted, ids[0])));
        centerText.setText(a.getText(Arrays.binarySearch(sorted, ids[1])));
        rightText.setText(a.getText(Arrays.binarySearch(sorted, ids[2])));
        leftIcon.setImageDrawable(a.getDrawable(Arrays.binarySearch(sorted, ids[3])));
        rightIcon.setImageDrawable(a.getDrawable(Arrays.binarySearch(sorted, ids[4])));
        a.recycle();
    }

    public SuperTextView setLeftString(CharSequence string) {
        leftText.setText(string);
        return this;
    }

    public String getLeftString() {
        return leftText.getText().toString();
    }

    public SuperTextView setRightString(CharSequence string) {
        rightText.setText(string);
        return this;
    }

    public String getRightString() {
        return rightText.getText().toString();
    }

    public SuperTextView setLeftTextColor(int color) {
        leftText.setTextColor(color);
        return this;
    }

    public SuperTextView setRightTextColor(int color) {
        rightText.setTextColor(color);
        return this;
    }

    public SuperTextView setLeftTextIsBold(boolean isBold) {
        leftText.setTypeface(null, isBold ? Typeface.BOLD : Typeface.NORMAL);
        return this;
    }

    /**
     * Any drawable resource, a colour resource too (the app passes R.color.transparent to hide the arrow).
     */
    public SuperTextView setRightIcon(int resId) {
        rightIcon.setImageResource(resId);
        return this;
    }

    public SuperTextView setOnSuperTextViewClickListener(final OnSuperTextViewClickListener listener) {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickListener(SuperTextView.this);
            }
        });
        return this;
    }
}
