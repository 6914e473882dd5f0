/*
 * Robolectric tests that log in as a role with loginAs and check MainActivity's four tabs. They
 * cover the home weather header and notice flipper with pull-to-refresh, and the contacts list
 * with its letter headers, call dialog, side-bar jump and search. They also cover the message list
 * and the profile page. Tabs other than home are opened through tab(), which clicks the tab-bar
 * item before reading that fragment's view. Data arrives asynchronously, so most tests first wait
 * with waitUntil for the rows or text they need and only then assert.
 */
package com.dravevel.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravevel.AppTestCase;
import com.dravevel.activity.MainActivity;
import com.dravevel.scenic.neg.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TabsTest extends AppTestCase {

    /**
     * The index must match the tab's position in main.getFragments(): these tests use 1 for
     * contacts, 2 for messages and 3 for me, while home is read directly at 0 without a click.
     */
    private static View tab(MainActivity main, int tab, int index) {
        click(main, tab);
        return main.getFragments().get(index).getView();
    }

    @Test
    public void homeShowsWeatherAndNoticesAndRefreshes() throws Exception {
        MainActivity main = loginAs("guide");
        View home = main.getFragments().get(0).getView();
        ViewFlipper notices = home.findViewById(R.id.noticeVF);
        // Both the temperature range and the notice flipper fill in after loading, so the test
        // waits until the range text is non-empty and exactly one notice is present.
        waitUntil("weather and notices", () -> !text(home, R.id.head_tv_tmp_thread).isEmpty() && notices.getChildCount() == 1);
        assertEquals(View.INVISIBLE, home.findViewById(R.id.headerBackIV).getVisibility());
        // The China locale makes the EEEE part a Chinese weekday name, matching the date header
        // built from today's date.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd EEEE", Locale.CHINA).format(new Date()), text(home, R.id.dateTV));
        assertEquals("若尔盖", text(home, R.id.cityNameTV));
        assertEquals("空气质量 良", text(home, R.id.head_tv_qlty));
        assertEquals("湿度 45%", text(home, R.id.head_tv_hum));
        assertEquals(new SimpleDateFormat("MM-dd").format(new Date()) + " 晴", text(home, R.id.head_tvweather_first));
        assertEquals("-8~3℃", text(home, R.id.head_tv_tmp_thread));
        // shown() returns the image resource on each of the three forecast icons: sunny, cloudy,
        // then snow.
        assertEquals(R.mipmap.weather_sunny, shown(home.findViewById(R.id.head_img_first)));
        assertEquals(R.mipmap.weather_cloudy, shown(home.findViewById(R.id.head_img_second)));
        assertEquals(R.mipmap.weather_snow, shown(home.findViewById(R.id.head_img_thread)));
        assertEquals("国庆开园通知", ((TextView) notices.getChildAt(0)).getText().toString());

        // The Chinese title and content are URL-encoded as UTF-8 so that they survive the query
        // string.
        String title = URLEncoder.encode("明日闭园", "UTF-8"), content = URLEncoder.encode("明日全天闭园检修", "UTF-8");
        // Opening and closing the stream is enough to send the GET request that publishes a second
        // notice; the response body is not read.
        new URL("http://api.example/api/rest/sendInfo/insertSendInfo?vcode=RZG001&infoType=1&ditchType=app&notice=1&title="
                + title + "&content=" + content).openStream().close();
        SwipeRefreshLayout refresh = home.findViewById(R.id.sl_refresh);
        // The spinner is turned on first, so the later !isRefreshing check proves that the
        // fragment's refresh handler turned it off again.
        refresh.setRefreshing(true);
        // SwipeRefreshLayout has no getter for its listener, so the listener is read from the
        // mListener field, and onRefresh is called directly in place of a pull gesture.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        waitUntil("new notice", () -> notices.getChildCount() == 2 && !refresh.isRefreshing());
        // The newly published notice is expected at child 0, ahead of the earlier one.
        assertEquals("明日闭园", ((TextView) notices.getChildAt(0)).getText().toString());
    }

    /**
     * A screen only 320dp high gives the list room to scroll, so the side-bar jump below can
     * change its first visible row.
     */
    @Test
    @Config(qualifiers = "h320dp")
    public void contactsAreSortedSearchedJumpedToAndCalled() {
        MainActivity main = loginAs("admin");
        View v = tab(main, R.id.contactLL, 1);
        RecyclerView rv = v.findViewById(R.id.rv_contacts);
        waitUntil("contacts", () -> rv.getAdapter().getItemCount() == 7);
        // Each expected entry is the letter field followed by the name, for example "C" + "陈静",
        // listed in the order the adapter must hold them.
        String[] sorted = {"C陈静", "L李娜", "L刘洋", "W王伟", "W吴磊", "Z张强", "Z赵敏"};
        List<JSONObject> people = ((BaseQuickAdapter<JSONObject, ?>) rv.getAdapter()).getData();
        for (int i = 0; i < 7; i++) {
            assertEquals(sorted[i], people.get(i).getString("letter") + people.get(i).getString("name"));
        }
        // A letter header shows only on the first row of each letter group: row 0 shows C, row 1
        // (the first L) is visible, and row 2 (the second L) is gone.
        assertEquals("C", text(row(rv, 0), R.id.letterTV));
        assertEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.letterTV).getVisibility());
        assertEquals(View.GONE, row(rv, 2).findViewById(R.id.letterTV).getVisibility());
        // The department line joins department and post with a space.
        assertEquals("安保部 巡查员", text(row(rv, 0), R.id.departmentTV));

        // Tapping row 0 (陈静) opens a dialog showing that contact's number; its call button must
        // start an ACTION_DIAL intent carrying the same number as a tel: URI.
        row(rv, 0).performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("13800001008", text(call.getWindow().getDecorView(), R.id.tv_dialig_content));
        call.findViewById(R.id.tv_call).performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800001008", dial.getDataString());

        View bar = v.findViewById(R.id.side_bar);
        // The press and release fall in the middle of the 12th of 27 equal bands of the bar
        // (11.5/27 of its height), which must bring the first L contact, position 1, to the top.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 11.5f / 27, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, bar.getHeight() * 11.5f / 27, 0));
        idle();
        assertEquals(1, ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition());

        ViewAnimator searchVa = v.findViewById(R.id.contact_search_va), contactVa = v.findViewById(R.id.contactVa);
        // The search icon switches searchVa to child 1, which holds the search field.
        v.findViewById(R.id.img_search2).performClick();
        assertEquals(1, searchVa.getDisplayedChild());
        EditText search = v.findViewById(R.id.searchET);
        // Filtering runs as the text changes, with no wait, so "王" leaves only 王伟.
        search.setText("王");
        assertEquals("王伟", text(row(rv, 0), R.id.nameTV));
        assertEquals(1, rv.getAdapter().getItemCount());
        // A query with no match switches contactVa to child 1 instead of showing an empty list.
        search.setText("某");
        assertEquals(1, contactVa.getDisplayedChild());
        // Cancel must clear the query, return both animators to child 0 and restore all seven
        // contacts.
        v.findViewById(R.id.contact_cancel).performClick();
        assertEquals("", search.getText().toString());
        assertEquals(0, searchVa.getDisplayedChild());
        assertEquals(0, contactVa.getDisplayedChild());
        assertEquals(7, rv.getAdapter().getItemCount());
    }

    @Test
    public void messagesListThePublishedInformationNewestFirst() {
        MainActivity main = loginAs("staff");
        View v = tab(main, R.id.messageLL, 2);
        RecyclerView rv = v.findViewById(R.id.messageRV);
        // Two published messages are expected, with 花湖花期已到 in row 0 ahead of 国庆开园通知 in row 1.
        waitUntil("messages", () -> rv.getAdapter().getItemCount() == 2);
        assertEquals("花湖花期已到", text(row(rv, 0), R.id.msgTitleTV));
        assertEquals("景区动态", text(row(rv, 0), R.id.msgTypeTV));
        assertEquals("花湖湿地花期正盛，欢迎游客前来观赏", text(row(rv, 0), R.id.contentTV));
        assertEquals("国庆开园通知", text(row(rv, 1), R.id.msgTitleTV));
        // Child 0 of messageVa is the list itself, shown because the list is not empty.
        assertEquals(0, ((ViewAnimator) v.findViewById(R.id.messageVa)).getDisplayedChild());
    }

    @Test
    public void meShowsTheProfile() {
        MainActivity main = loginAs("admin");
        View me = tab(main, R.id.meLL, 3);
        ImageView head = me.findViewById(R.id.headIV);
        // The avatar counts as loaded only once the head image holds a RoundedBitmapDrawable, so
        // the test waits for that as well as for the name.
        waitUntil("profile", () -> "张强".equals(text(me, R.id.nameTV)) && head.getDrawable() instanceof RoundedBitmapDrawable);
        assertEquals("综合办公室", text(me, R.id.departmentTV));
        assertEquals("景区主任", text(me, R.id.typeTV));
        // An admin sees the 今日任务 entry; the next test checks that a staff login hides the whole
        // ll_task row.
        assertEquals("今日任务", text(me, R.id.me_tv_task));
    }

    @Test
    public void staffHasNoTaskEntry() {
        assertEquals(View.GONE, tab(loginAs("staff"), R.id.meLL, 3).findViewById(R.id.ll_task).getVisibility());
    }
}
