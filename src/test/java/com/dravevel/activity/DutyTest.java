/*
 * Drives the duty screens through the app's own navigation and checks the calendar grid, the duty
 * lists and the month panel. Helpers read the CustomCalendar's private "days" list by reflection,
 * turn a cell index into a touch point, and change the month through the header panel's wheels.
 * Expected duties: for the signed-in staff member, even days of this month; for the picked
 * employee next month, odd days. No day is on duty last month.
 */
package com.dravevel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.dravevel.AppTestCase;
import com.dravevel.entity.DutyDay;
import com.dravevel.scenic.neg.R;
import com.dravevel.util.DateUtil;
import com.dravevel.view.CustomCalendar;
import com.dravevel.view.PickTimeView;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DutyTest extends AppTestCase {

    /**
     * The user opens the Me tab, then the duty entry. next() asserts that DutyActivity is the
     * screen started, then launches it.
     */
    private DutyActivity duty(String account) {
        MainActivity main = loginAs(account);
        click(main, R.id.meLL);
        click(main, R.id.dutyLL);
        return next(main, DutyActivity.class);
    }

    /**
     * Reads the grid cells from a private field, so renaming that field breaks every test here.
     * The grid is whole weeks starting on a Sunday.
     */
    private static List<DutyDay> days(DutyActivity d) {
        return ReflectionHelpers.getField(d.findViewById(R.id.dutyCC), "days");
    }

    private static String ymd(DutyDay day, String pattern) {
        return DateUtil.formatDate(day.getDate(), pattern);
    }

    private static void tap(DutyActivity d, int cell) {
        CustomCalendar cc = d.findViewById(R.id.dutyCC);
        // Column is cell % 7 and row is cell / 7, with days.size() / 7 rows. Example: cell 9 on a
        // 700×300 view with 35 cells (5 rows) gives x = 2.5 × 100 = 250 and y = 1.5 × 60 = 90. A
        // single ACTION_UP event stands for the tap.
        float x = (cell % 7 + 0.5f) * cc.getWidth() / 7, y = (cell / 7 + 0.5f) * cc.getHeight() / (days(d).size() / 7);
        long t = SystemClock.uptimeMillis();
        cc.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void waitMonth(DutyActivity d, Calendar month) {
        String m = DateUtil.formatDate(month.getTime(), "yyyy-MM");
        // Cell 7 opens the second row, which always lies inside the shown month. The first row
        // ends on the Saturday on or after the 1st, so the next cell falls between the 2nd and the
        // 8th. Requiring more than 7 cells keeps index 7 valid.
        waitUntil("calendar of " + m, () -> days(d).size() > 7 && ymd(days(d).get(7), "yyyy-MM").equals(m));
    }

    // Turns the panel's month wheel to the given month as a user would, then taps OK or cancel.
    private static void pickMonth(Activity a, Calendar month, int button) {
        click(a, R.id.headerRightIV2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.calendarLL).getVisibility());
        PickTimeView pv = a.findViewById(R.id.pickDatePV);
        NumberPicker y = (NumberPicker) pv.getChildAt(0), m = (NumberPicker) pv.getChildAt(1);
        y.setValue(month.get(Calendar.YEAR));
        m.setValue(month.get(Calendar.MONTH) + 1);
        // NumberPicker.setValue notifies no listener, so the panel's handler is called here once
        // both wheels are set, as a user's scroll would.
        pv.onValueChange(m, 0, m.getValue());
        click(a, button);
        // OK and cancel both close the panel.
        assertEquals(View.GONE, a.findViewById(R.id.calendarLL).getVisibility());
    }

    @Test
    public void myDutyMonthDaysAndPanel() {
        DutyActivity d = duty("staff");
        assertEquals(View.VISIBLE, d.findViewById(R.id.normalRL).getVisibility());
        assertEquals("我的值班安排", text(d, R.id.headerTitleTV));
        Calendar now = Calendar.getInstance(), first = Calendar.getInstance();
        first.set(Calendar.DATE, 1);
        // DAY_OF_WEEK counts Sunday as 1, so off is the 1st's cell. Example: a 1st on a Wednesday
        // gives 4 − 1 = 3, and cells 0 to 2 hold the previous month's Sunday to Tuesday.
        int off = first.get(Calendar.DAY_OF_WEEK) - 1;
        String month = DateUtil.formatDate(now.getTime(), "yyyy-MM");
        ListView list = d.findViewById(R.id.duty_list);
        waitMonth(d, now);
        waitUntil("today's duty", () -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        for (DutyDay day : days(d)) {
            boolean inMonth = ymd(day, "yyyy-MM").equals(month);
            // The date is the failure message, so a mismatch names the day. Cells from
            // neighbouring months must never be on duty.
            assertEquals(ymd(day, "yyyy-MM-dd"), inMonth && Integer.parseInt(ymd(day, "d")) % 2 == 0, day.isOnDuty());
        }
        tap(d, off);
        waitUntil("duty of the 1st", () -> "李娜".equals(row(list, 0, R.id.nameTV)));
        tap(d, off + 1);
        waitUntil("duty of the 2nd", () -> "张强".equals(row(list, 0, R.id.nameTV)));
        // Only the last tapped cell is selected; selecting the 2nd cleared the 1st.
        for (int i = 0; i < days(d).size(); i++) assertEquals(i == off + 1, days(d).get(i).isSelect());
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        pickMonth(d, last, R.id.cancelTV);
        idle();
        // After cancel and a full idle, the grid still shows this month, so cancel starts no
        // reload.
        assertEquals(month, ymd(days(d).get(7), "yyyy-MM"));
        pickMonth(d, last, R.id.okTV);
        waitMonth(d, last);
        for (DutyDay day : days(d)) assertFalse(day.isOnDuty());
        // Cell 10 is in the second row, so it is a day of the shown month, and it has no duty.
        tap(d, 10);
        waitUntil("empty duty list hidden", () -> d.findViewById(R.id.ll_duty_list).getVisibility() == View.GONE);
        // the redraw after the tap greys the days outside the month shown, not outside today's month
        assertEquals(last.get(Calendar.MONTH), (int) ReflectionHelpers.getField(d.findViewById(R.id.dutyCC), "month"));
    }

    @Test
    public void leaderPicksEmployeeDuty() {
        DutyActivity d = duty("admin");
        // An admin gets the leader header (leaderRL) in place of normalRL.
        assertEquals(View.VISIBLE, d.findViewById(R.id.leaderRL).getVisibility());
        assertEquals("我的值班安排", text(d, R.id.headerTitleTV2));
        ListView drop = d.findViewById(R.id.dropDownLV);
        click(d, R.id.headerTitleTV2);
        assertEquals(View.VISIBLE, drop.getVisibility());
        // Drop-down item 0 only closes the list and keeps the screen. Item 1 finishes it and
        // starts EmployeeDutyActivity.
        drop.performItemClick(null, 0, 0);
        assertEquals(View.GONE, drop.getVisibility());
        assertFalse(d.isFinishing());
        click(d, R.id.dropDownIV);
        drop.performItemClick(null, 1, 1);
        assertTrue(d.isFinishing());
        EmployeeDutyActivity e = next(d, EmployeeDutyActivity.class);
        ListView members = e.findViewById(R.id.departmentMemberLV), deps = e.findViewById(R.id.departmentLV),
                pos = e.findViewById(R.id.positionLV);
        waitUntil("staff and filters", () -> members.getAdapter() != null && members.getAdapter().getCount() == 7
                && deps.getAdapter() != null && pos.getAdapter() != null);
        click(e, R.id.departmentTV);
        assertEquals(View.VISIBLE, deps.getVisibility());
        // Department item 2 narrows the 7 staff to 2. The position filter then applies on top of
        // it: item 3 leaves none, and item 2 gives the same 2 again.
        deps.performItemClick(null, 2, 2);
        assertEquals("安保部", text(e, R.id.departmentTV));
        waitUntil("安保部", () -> members.getAdapter().getCount() == 2);
        click(e, R.id.positionIV);
        pos.performItemClick(null, 3, 3);
        waitUntil("安保部 保洁员", () -> members.getAdapter().getCount() == 0);
        click(e, R.id.positionTV);
        pos.performItemClick(null, 2, 2);
        waitUntil("安保部 巡查员", () -> members.getAdapter().getCount() == 2);
        assertEquals("陈静", row(members, 1, R.id.nameTV));
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        // The month chosen here carries into the duty screen opened for the member; waitMonth(p,
        // next) checks that.
        pickMonth(e, next, R.id.okTV);
        members.performItemClick(null, 1, 1);
        DutyActivity p = next(e, DutyActivity.class);
        assertEquals(1, p.getIntent().getIntExtra("type", 0));
        // Row 1 (陈静) opens DutyActivity with type 1 and her phone. That screen's title then drops
        // the "我的" prefix.
        assertEquals("13800001008", p.getIntent().getStringExtra("phone"));
        assertEquals("值班安排", text(p, R.id.headerTitleTV));
        waitMonth(p, next);
        assertEquals(Integer.parseInt(ymd(days(p).get(7), "d")) % 2 == 1, days(p).get(7).isOnDuty());
        click(e, R.id.headerTitleTV2);
        e.<ListView>findViewById(R.id.dropDownLV).performItemClick(null, 0, 0);
        assertTrue(e.isFinishing());
        // The employee screen's own drop-down item 0 finishes it and goes back to the user's own
        // duty screen.
        next(e, DutyActivity.class);
    }

    @Test
    public void calendarStartsOnTheSundayOnOrBeforeThe1st() {
        loginAs("staff");
        // Each row gives the month, the expected cell count and the first cell. February 2026
        // starts on a Sunday and has 28 days, so it fills exactly 4 rows. March 2025 starts on a
        // Saturday, so 6 leading days plus 31 days make 37 cells, rounded up to 6 rows (42).
        String[][] months = {{"2026-02", "28", "2026-02-01"}, {"2025-03", "42", "2025-02-23"}};
        for (String[] m : months) {
            DutyActivity d = launch(DutyActivity.class, new Intent().putExtra("personId", "1005").putExtra("dutyDate", m[0]));
            waitUntil(m[0], () -> !days(d).isEmpty());
            assertEquals(Integer.parseInt(m[1]), days(d).size());
            assertEquals(m[2], ymd(days(d).get(0), "yyyy-MM-dd"));
        }
    }
}
