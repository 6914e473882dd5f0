/*
 * Drives the announcement publishing screen in two tests. The first opens it from the main menu as
 * manager and picks a message type, toggles channels and the yes/no radio pair, and publishes. It
 * then checks that the notice reaches the main screen's notice flipper and message list. The
 * second launches the screen directly with a two-channel extra and walks through each refusal and
 * failure, checking that none of them leaves the submit button disabled. pub holds the screen
 * under test; channels is set by loaded, so loaded must run before channel is called.
 */
package com.dravevel.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dravevel.AppTestCase;
import com.dravevel.net_module.NetModel;
import com.dravevel.scenic.neg.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewInfoAnnounceTest extends AppTestCase {
    /**
     * The selected and unselected mipmap ids. icon reads the resource id a drawable was created
     * from, so selection is judged by the icon shown rather than by a checked flag.
     */
    private static final int ON = R.mipmap.reported_forms_icon_danxuan_selected, OFF = R.mipmap.reported_forms_icon_danxuan;
    private NewInfoAnnounceActivity pub;
    private RecyclerView channels;

    private void loaded(int count) {
        channels = pub.findViewById(R.id.announceSelectRV);
        // Waits for the default type text and a channel adapter holding exactly count items (4
        // when opened from the menu, 2 for the two-entry array extra), then idles so the rows are
        // laid out.
        waitUntil("types and channels", () -> "通知公告".equals(text(pub, R.id.messageTypeTV))
                && channels.getAdapter() != null && channels.getAdapter().getItemCount() == count);
        idle();
    }

    private TextView channel(int i) {
        return (TextView) row(channels, i);
    }

    private static int icon(android.graphics.drawable.Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    private void submit(String title, String content) {
        ((EditText) pub.findViewById(R.id.titleET)).setText(title);
        ((EditText) pub.findViewById(R.id.contentET)).setText(content);
        click(pub, R.id.submitTV);
    }

    /**
     * Submits, waits for the given toast, and then requires the submit button to be enabled again.
     */
    private void refused(String title, String content, String message) {
        submit(title, content);
        waitForToast(message);
        assertTrue(pub.findViewById(R.id.submitTV).isEnabled());
    }

    @Test
    public void publishedNoticeShowsInMessagesAndOnTheHomePage() {
        MainActivity main = loginAs("manager");
        tap(main.findViewById(R.id.menuRV), "信息发布");
        pub = next(main, NewInfoAnnounceActivity.class);
        loaded(4);
        assertEquals(3, ((GridLayoutManager) channels.getLayoutManager()).getSpanCount());
        click(pub, R.id.messageTypeLL);
        ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.infoTypeLV);
        // Position 2, the third entry of the type dialog's list, is 安全提示.
        types.performItemClick(null, 2, 2);
        assertEquals("安全提示", text(pub, R.id.messageTypeTV));
        // Channel 0 is clicked once and ends selected; channel 1 is clicked twice and returns to
        // unselected, as the icon checks below expect.
        channel(0).performClick();
        channel(1).performClick();
        channel(1).performClick();
        idle();
        assertEquals("APP", channel(0).getText().toString());
        assertEquals(ON, icon(channel(0).getCompoundDrawables()[0]));
        assertEquals(OFF, icon(channel(1).getCompoundDrawables()[0]));
        RadioButton yes = pub.findViewById(R.id.yesRB), no = pub.findViewById(R.id.noRB);
        no.performClick();
        assertEquals(OFF, icon(yes.getButtonDrawable()));
        assertEquals(ON, icon(no.getButtonDrawable()));
        yes.performClick();
        assertEquals(ON, icon(yes.getButtonDrawable()));
        assertEquals(OFF, icon(no.getButtonDrawable()));

        submit("闭园通知", "今晚十八点闭园");
        waitForToast("发布成功");
        assertEquals(NewInfoAnnounceActivity.NEW_INFO_RESPONSE_CODE, shadowOf(pub).getResultCode());
        assertTrue(pub.isFinishing());
        // Hands pub's result code back to main as an activity result; after this the flipper is
        // expected to hold 2 children with the new title first.
        shadowOf(main).receiveResult(pub.getIntent(), shadowOf(pub).getResultCode(), null);
        ViewFlipper notices = main.findViewById(R.id.noticeVF);
        waitUntil("new notice", () -> notices.getChildCount() == 2
                && "闭园通知".equals(((TextView) notices.getChildAt(0)).getText().toString()));
        click(main, R.id.messageLL);
        RecyclerView messages = main.findViewById(R.id.messageRV);
        // The message list grows to 3, with the new notice at row 0 carrying the chosen type.
        waitUntil("new message", () -> messages.getAdapter().getItemCount() == 3);
        View row = row(messages, 0);
        assertEquals("闭园通知", text(row, R.id.msgTitleTV));
        assertEquals("安全提示", text(row, R.id.msgTypeTV));
    }

    @Test
    public void refusalsAndFailuresEnableTheButtonAgain() throws Exception {
        // The "array" extra supplies the channel list as JSON, so loaded(2) matches its two
        // entries and row 0 reads 短信.
        pub = launch(NewInfoAnnounceActivity.class, new Intent().putExtra("array", "[{\"name\":\"短信\"},{\"name\":\"微信\"}]"));
        loaded(2);
        assertEquals("短信", channel(0).getText().toString());
        refused("", "今晚十八点闭园", "请输入标题");
        // Eleven characters, one over the 10-character limit named in the toast.
        refused("一二三四五六七八九十一", "今晚十八点闭园", "请输入10个字以内的标题");
        // 今晚闭园 is four characters, below the five required.
        refused("闭园通知", "今晚闭园", "发布内容不少于5个字");
        refused("闭园通知", "今晚十八点闭园", "请选择至少一种发布渠道");
        channel(1).performClick();
        // A title of spaces is not refused by the local checks and ends in the plain publish
        // failure toast instead.
        refused("     ", "今晚十八点闭园", "发布失败");
        // With NetModel's client taken offline, a valid submit gets the network-error toast.
        offline(NetModel.class, NetModel.getInstance(), "client");
        refused("闭园通知", "今晚十八点闭园", "网络异常，发布失败");
        // No refusal or failure finishes the screen.
        assertFalse(pub.isFinishing());
    }
}
