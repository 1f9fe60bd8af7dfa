/*
 * Small replacement of Android-PickerView's TimePickerView, written for this app's callers: one NumberPicker
 * per shown column (year, month, day, hour, minute, second), each followed by its label, in a row put into
 * the custom layout's "timepicker" ViewGroup, starting at the current time kept inside the range;
 * returnData() hands the chosen date (columns not shown keep the start value) to the OnTimeSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {0, 1, 1, 0, 0, 0};
    private static final int[] MAX = {0, 12, 31, 23, 59, 59};

    private final OnTimeSelectListener listener;
    private final Calendar startDate;
    private final Calendar endDate;
    private final Calendar initial;
    private final NumberPicker[] wheels = new NumberPicker[6];

    public TimePickerView(Context context, int layoutRes, CustomListener customListener, OnTimeSelectListener listener,
                          boolean[] type, String[] labels, int textSize, boolean cyclic,
                          Calendar startDate, Calendar endDate) {
        super(context, layoutRes, customListener, true);
        this.listener = listener;
        this.startDate = startDate;
        this.endDate = endDate;
        initial = clamp(Calendar.getInstance());
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        findPickerGroup("timepicker").addView(row, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < FIELDS.length; i++) {
            if (!type[i]) {
                continue;
            }
            // The library draws its own wheel views, but here each shown column is a platform
            // NumberPicker, so the builder's line-spacing, divider and centre-label settings have
            // nothing to act on.
            NumberPicker wheel = new NumberPicker(context);
            if (i == 0) {
                wheel.setMinValue(startDate != null ? startDate.get(Calendar.YEAR) : 1900);
                wheel.setMaxValue(endDate != null ? endDate.get(Calendar.YEAR) : 2100);
            } else {
                // Months, days and times always span their full range, even in the first or last
                // year of the range. The library narrows these columns there instead. Here, a
                // choice outside the range is only pulled back to the nearer end by clamp in
                // returnData.
                wheel.setMinValue(MIN[i]);
                wheel.setMaxValue(MAX[i]);
            }
            wheel.setValue(initial.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            wheel.setWrapSelectorWheel(cyclic);
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (labels != null && !TextUtils.isEmpty(labels[i])) {
                TextView label = new TextView(context);
                label.setText(labels[i]);
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                label.setGravity(Gravity.CENTER);
                row.addView(label, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        NumberPicker.OnValueChangeListener monthChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (wheels[2] != null) {
                    wheels[2].setMaxValue(selected().getActualMaximum(Calendar.DAY_OF_MONTH));
                }
            }
        };
        for (int i = 0; i < 2; i++) {
            if (wheels[i] != null) {
                wheels[i].setOnValueChangedListener(monthChange);
            }
        }
        monthChange.onValueChange(null, 0, 0);
    }

    /**
     * The wheels' values over the start value; the day is kept within the chosen month.
     */
    private Calendar selected() {
        Calendar c = (Calendar) initial.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null && i != 2) {
                c.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        int day = wheels[2] != null ? wheels[2].getValue() : initial.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    private Calendar clamp(Calendar c) {
        if (startDate != null && c.before(startDate)) {
            return (Calendar) startDate.clone();
        }
        if (endDate != null && c.after(endDate)) {
            return (Calendar) endDate.clone();
        }
        return c;
    }

    public void returnData() {
        listener.onTimeSelect(clamp(selected()).getTime(), null);
    }
}
