/*
 * Checks the home screen after auto-login. It covers the four bottom tabs (icons, text colours and
 * which fragment shows), the unread badges, the double-back exit, the start-up dialogs for
 * notification settings and app updates, and a rebuild after recreation. TABS, ICONS and SELECTED
 * are parallel arrays indexed by tab, in the same order as getFragments().
 */
package com.dravevel.activity;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dravevel.AppTestCase;
import com.dravevel.fragment.BaseV4Fragment;
import com.dravevel.scenic.neg.R;
import com.dravevel.util.SPUtil;
import com.dravevel.util.VersionCheck;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestCase {
    private static final int[] TABS = {R.id.firstPageLL, R.id.contactLL, R.id.messageLL, R.id.meLL};
    private static final int[] ICONS = {R.mipmap.home_nav_btn_home, R.mipmap.home_nav_btn_contacts,
            R.mipmap.home_nav_btn_news, R.mipmap.home_nav_btn_user};
    private static final int[] SELECTED = {R.mipmap.home_nav_btn_home_selected, R.mipmap.home_nav_btn_contacts_selected,
            R.mipmap.home_nav_btn_news_selected, R.mipmap.home_nav_btn_user_selected};

    @Test
    public void tabsSwitchBadgesShowCountsLocationIsSavedAndBackTwiceExits() {
        MainActivity main = loginAs("admin");
        // The fix from setLocation (33.5790, 102.9630) is saved as strings without trailing zeros.
        // The wait lets the save happen after start-up.
        waitUntil("location saved", () -> "33.579".equals(SPUtil.getString("myLat")) && "102.963".equals(SPUtil.getString("myLon")));
        // Counting down from 3 makes every click change the selection, ending back on the first
        // tab.
        for (int t = 3; t >= 0; t--) {
            click(main, TABS[t]);
            for (int i = 0; i < 4; i++) {
                LinearLayout ll = main.findViewById(TABS[i]);
                // shown() gives the resource an icon was created from. Only the selected tab shows
                // its _selected mipmap.
                assertEquals(i == t ? SELECTED[i] : ICONS[i], shown((ImageView) ll.getChildAt(0)));
                assertEquals(i == t ? 0xFF00ACF4 : 0xFF999999, ((TextView) ll.getChildAt(1)).getCurrentTextColor());
                // Only the chosen tab's fragment is visible.
                assertEquals(i != t, main.getFragments().get(i).isHidden());
            }
        }
        // Only the positive count, 3, shows a badge. The badges left at 0 or −1 are INVISIBLE, not
        // GONE.
        main.showMessageCount(new int[]{0, 3, -1, 0});
        assertEquals(View.VISIBLE, main.findViewById(R.id.contactRedTV).getVisibility());
        assertEquals("3", text(main, R.id.contactRedTV));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.messageRedTV).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.firstPageRedTV).getVisibility());
        back(main);
        assertEquals("再按一次退出!", toast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void startOffersNotificationSettingsAndOnlyANewerVersion() {
        // Notifications are turned off before login so the start-up check finds them disabled.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity main = loginAs("admin");
        // The wait covers the notice flipper and head_tv_qlty so the start-up network work is done
        // before the dialogs are counted.
        waitUntil("home loaded", () -> ((ViewFlipper) main.findViewById(R.id.noticeVF)).getChildCount() > 0
                && !text(main, R.id.head_tv_qlty).isEmpty());
        AlertDialog notify = ShadowAlertDialog.getLatestAlertDialog();
        // At the installed version only the notification prompt appears, so no update is offered.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals("检测到您没有打开通知权限，是否去打开?", shadowOf(notify).getMessage().toString());
        notify.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        // The positive button opens this package's app-details settings page.
        assertEquals("package:com.dravevel.scenic.neg", settings.getDataString());

        // Lowering the installed version to 0.9.9 makes the server's 1.0.0 newer, so the offer
        // appears. Its title shows the server's version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.9";
        VersionCheck.checkUpdate(main);
        waitUntil("update offer", () -> ShadowAlertDialog.getLatestAlertDialog() != notify);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 V1.0.0", shadowOf(offer).getTitle().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // Accepting opens the download URL with ACTION_VIEW.
        assertEquals("http://file.example/app.apk", download.getDataString());
    }

    @Test
    public void recreatedMainShowsOnePageAndLeftPagesIgnoreLateAnswers() {
        loginAs("staff");
        // recreate rebuilds the activity as on a configuration change, and the fragment manager
        // restores the pages it held.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup().recreate();
        int pages = 0, shownPages = 0;
        for (Fragment f : c.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseV4Fragment) {
                pages++;
                if (!f.isHidden()) shownPages++;
            }
        }
        assertEquals(4, pages);
        // Exactly 4 pages with one visible: restored pages are not added a second time.
        assertEquals(1, shownPages);
        c.pause().stop().destroy();
        long left = System.nanoTime();
        // The looper keeps running for 1.5 s after destroy, so answers the pages requested arrive
        // after they are gone. Any error that reaches RxJava's handler then fails the shared
        // @After check.
        waitUntil("the pages' answers", () -> System.nanoTime() - left > 1_500_000_000L);
    }
}
