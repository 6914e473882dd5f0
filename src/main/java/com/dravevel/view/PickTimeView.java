/*
 * Two number wheels side by side with equal weight: years from ten before to ten after the current
 * year, and months 1 to 12, both starting at today. Either wheel calls onValueChange, which
 * rebuilds a date from both current values in the Calendar and hands its millisecond value to the
 * listener.
 */
package com.dravevel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/** Year and month wheels; every wheel move reports the 1st of the picked month. */
public class PickTimeView extends LinearLayout implements NumberPicker.OnValueChangeListener {

    public interface onSelectedChangeListener {
        void onSelected(PickTimeView view, long timeMillis);
    }

    private final Calendar cal = Calendar.getInstance();
    private final NumberPicker year, month;
    private onSelectedChangeListener listener;

    public PickTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int y = cal.get(Calendar.YEAR);
        year = wheel(y - 10, y + 10, y);
        // Wheel months run 1 to 12 while Calendar months run 0 to 11, hence the +1 here and the −1
        // in onValueChange.
        month = wheel(1, 12, cal.get(Calendar.MONTH) + 1);
    }

    private NumberPicker wheel(int min, int max, int value) {
        NumberPicker p = new NumberPicker(getContext());
        p.setMinValue(min);
        p.setMaxValue(max);
        p.setValue(value);
        p.setOnValueChangedListener(this);
        addView(p, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return p;
    }

    public void setViewType(int type) {
    }

    public void setOnSelectedChangeListener(onSelectedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // The time of day stays as read at construction.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, year.getValue());
        cal.set(Calendar.MONTH, month.getValue() - 1);
        if (listener != null) listener.onSelected(this, cal.getTimeInMillis());
    }
}
