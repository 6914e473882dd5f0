// Stand-in for AndroidPicker's DatePicker: a dialog of year/month(/day) NumberPickers within a range; 确定 gives
// the listener "yyyy", "MM"(, "dd").
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker {
    public static final int YEAR_MONTH_DAY = 0;
    public static final int YEAR_MONTH = 1;
    private final Activity activity;
    private final int mode;
    private int gravity = Gravity.CENTER, width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int sy = 2010, sm = 1, sd = 1, ey = 2030, em = 12, ed = 31, y = 2010, m = 1, d = 1;
    private OnDatePickListener listener;
    private NumberPicker yp, mp, dp;

    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }

    public DatePicker(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getScreenWidthPixels() {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public void setRangeStart(int year, int month, int day) {
        sy = year;
        sm = month;
        sd = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        ey = year;
        em = month;
        ed = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        y = year;
        m = month;
        d = day;
    }

    public void setSelectedItem(int year, int month) {
        y = year;
        m = month;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.listener = listener;
    }

    public void show() {
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        yp = add(row, "年", sy, ey, y, true);
        mp = add(row, "月", 1, 12, m, true);
        dp = add(row, "日", 1, 31, d, mode != YEAR_MONTH);
        refresh();
        NumberPicker.OnValueChangeListener onChange = (picker, oldVal, newVal) -> refresh();
        yp.setOnValueChangedListener(onChange);
        mp.setOnValueChangedListener(onChange);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(row)
                .setPositiveButton("确定", (di, which) -> {
                    setSelectedItem(yp.getValue(), mp.getValue(), dp.getValue());
                    confirm();
                })
                .setNegativeButton("取消", null)
                .show();
        dialog.getWindow().setGravity(gravity);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private NumberPicker add(LinearLayout row, String label, int min, int max, int value, boolean shown) {
        NumberPicker p = new NumberPicker(activity);
        p.setMinValue(min);
        p.setMaxValue(max);
        p.setWrapSelectorWheel(false);
        p.setValue(value);
        if (shown) {
            TextView t = new TextView(activity);
            t.setText(label);
            row.addView(p);
            row.addView(t);
        }
        return p;
    }

    private void refresh() {
        int year = yp.getValue();
        range(mp, year == sy ? sm : 1, year == ey ? em : 12);
        int month = mp.getValue();
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, 1);
        range(dp, year == sy && month == sm ? sd : 1,
                year == ey && month == em ? ed : c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private static void range(NumberPicker p, int min, int max) {
        p.setMinValue(min);
        p.setMaxValue(max);
    }

    private void confirm() {
        String year = String.format(Locale.US, "%04d", y), month = String.format(Locale.US, "%02d", m);
        if (listener instanceof OnYearMonthDayPickListener) {
            ((OnYearMonthDayPickListener) listener).onDatePicked(year, month, String.format(Locale.US, "%02d", d));
        } else if (listener instanceof OnYearMonthPickListener) {
            ((OnYearMonthPickListener) listener).onDatePicked(year, month);
        }
    }
}
