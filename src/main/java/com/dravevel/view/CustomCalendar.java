/*
 * Draws a month grid from a list of DutyDay cells and reports taps on them. init or setData stores
 * the shown year and month, which decide whether a cell is painted dark or grey, and the list,
 * whose length divided by 7 gives the row count for measuring, drawing and hit-testing alike. The
 * Calendar is reused by setData and for every cell in onDraw. Call init when the row count may
 * change, since only it requests a new layout.
 */
package com.dravevel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dravevel.entity.DutyDay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Month grid of DutyDay cells: 7 columns from Sunday, days.size()/7 rows filling the view; duty days get a red dot,
 * the selected day a filled circle, days outside the month are grey. A tap (ACTION_UP) reports the cell under it.
 */
public class CustomCalendar extends View {

    public interface OnItemClickListener {
        void onItemClick(int position, DutyDay day);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Calendar cal = Calendar.getInstance();
    private List<DutyDay> days = new ArrayList<>();
    private int year, month;
    private OnItemClickListener listener;

    public CustomCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void init(Date month, List<DutyDay> days) {
        setData(month, days);
        requestLayout();
    }

    public void setData(Date month, List<DutyDay> days) {
        cal.setTime(month);
        year = cal.get(Calendar.YEAR);
        this.month = cal.get(Calendar.MONTH);
        // The list is kept by reference, not copied, so changes to its DutyDay flags show on the
        // next redraw.
        this.days = days;
        invalidate();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        // Each row is 6/7 of a cell width tall: width 700 with 42 days gives 6 × 700 × 6 / 49 =
        // 514 pixels, evaluated left to right in integers.
        setMeasuredDimension(w, days.size() / 7 * w * 6 / 49);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int rows = days.size() / 7;
        if (rows == 0) return;
        float cw = getWidth() / 7f, ch = getHeight() / (float) rows, r = Math.min(cw, ch) * 0.42f;
        for (int i = 0; i < rows * 7; i++) {
            DutyDay d = days.get(i);
            cal.setTime(d.getDate());
            float x = (i % 7 + 0.5f) * cw, y = (i / 7 + 0.5f) * ch;
            boolean inMonth = cal.get(Calendar.YEAR) == year && cal.get(Calendar.MONTH) == month;
            if (d.isSelect()) {
                paint.setColor(0xFF00ACF4);
                canvas.drawCircle(x, y, r, paint);
            }
            if (d.isOnDuty()) {
                paint.setColor(0xFFE53935);
                canvas.drawCircle(x, y + r * 0.7f, r * 0.12f, paint);
            }
            paint.setColor(d.isSelect() ? 0xFFFFFFFF : inMonth ? 0xFF333333 : 0xFFBBBBBB);
            // Subtracting half of ascent plus descent centres the digits on y; they are drawn
            // after the circles so they stay on top.
            canvas.drawText(String.valueOf(cal.get(Calendar.DAY_OF_MONTH)), x, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rows = days.size() / 7;
        if (event.getAction() == MotionEvent.ACTION_UP && rows > 0 && listener != null) {
            // Width 700 and a tap at x 350 give column 350 × 7 / 700 = 3; the range check drops
            // taps outside the grid.
            int col = (int) (event.getX() * 7 / getWidth()), row = (int) (event.getY() * rows / getHeight());
            if (col >= 0 && col < 7 && row >= 0 && row < rows) {
                listener.onItemClick(row * 7 + col, days.get(row * 7 + col));
            }
        }
        // Returning true for every event, ACTION_DOWN included, is what lets the view receive the
        // later ACTION_UP.
        return true;
    }
}
