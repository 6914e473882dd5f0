/*
 * Tests the task list reached from the Me tab. openTasks logs in, checks the me_tv_task label and
 * opens TaskActivity from ll_task. The admin account gets two patrol-point rows, and tapping one
 * grows the list to three; the operator account gets the empty state.
 */
package com.dravevel.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dravevel.AppTestCase;
import com.dravevel.activity.MainActivity;
import com.dravevel.scenic.neg.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TaskTest extends AppTestCase {

    private TaskActivity openTasks(String account) {
        MainActivity main = loginAs(account);
        click(main, R.id.meLL);
        assertEquals("今日任务", text(main, R.id.me_tv_task));
        click(main, R.id.ll_task);
        return next(main, TaskActivity.class);
    }

    @Test
    public void todaysTasksListThePatrolPoints() {
        TaskActivity a = openTasks("admin");
        RecyclerView rv = a.findViewById(R.id.rv_ele_list);
        waitUntil("two tasks", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        tap(rv, "东门停车场");
        // The count is read right after the tap with no wait, so the extra third row must appear
        // as soon as the tap is handled.
        assertEquals(3, rv.getAdapter().getItemCount());
    }

    @Test
    public void dayWithoutTasksShowsEmptyState() {
        TaskActivity a = openTasks("operator");
        ViewGroup state = a.findViewById(R.id.multipleStatusView);
        waitUntil("empty state", () -> state.getChildAt(1).isShown());
    }
}
