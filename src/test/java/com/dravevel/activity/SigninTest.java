/*
 * Covers the sign-in screen reached from the 我 tab. The tests sign in at a location fix, start
 * locating once first-launch permissions are granted, refuse a sign-in without a fix, list one's
 * own sign-ins by month, and let a leader open one person's sign-ins. signin logs in the given
 * account and navigates to the screen. The @Before method resets Picasso for every test. ADDRESS,
 * LAT and LNG are the expected fix values inherited from AppTestCase.
 */
package com.dravevel.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.dravevel.AppTestCase;
import com.dravevel.scenic.neg.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SigninTest extends AppTestCase {

    // Android creates the manifest's providers (Picasso.get() needs PicassoProvider) at start; Robolectric does not.
    // As with Glide (AppTestCase), a load whose completion is dropped at a test's end would hold every later load
    // of the same image, so each test gets a new Picasso.
    @Before
    public void startPicassoProvider() {
        Robolectric.buildContentProvider(PicassoProvider.class).create();
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
    }

    private SigninActivity signin(String account) {
        MainActivity main = loginAs(account);
        click(main, R.id.meLL);
        click(main, R.id.signinLL);
        return next(main, SigninActivity.class);
    }

    @Test
    public void signInAtFixIsCounted() {
        SigninActivity s = signin("staff");
        // The staff account starts with a count of 1 once the fix has arrived.
        waitUntil("fix and count", () -> ADDRESS.equals(text(s, R.id.locationTV)) && "1".equals(text(s, R.id.signInCountTV)));
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()), text(s, R.id.dateTV));
        assertEquals("若尔盖景区", text(s, R.id.scenicTV));
        assertTrue(text(s, R.id.timeTV).matches("\\d\\d:\\d\\d"));
        assertEquals("我的签到", text(s, R.id.headerRightTV));
        AMap map = ((MapView) s.findViewById(R.id.mapMV)).getMap();
        LatLng fix = new LatLng(Double.parseDouble(LAT), Double.parseDouble(LNG));
        assertEquals(fix, map.getMarkers().get(0).getPosition());
        // Moves the camera away from the fix so the location button has to bring it back to the
        // fix.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(30, 100), 10));
        click(s, R.id.img_location);
        assertEquals(fix, map.getCameraPosition().target);
        // A successful sign-in raises the count from 1 to 2.
        click(s, R.id.signInIV);
        waitForToast("签到成功!");
        waitUntil("count 2", () -> "2".equals(text(s, R.id.signInCountTV)));
    }

    @Test
    public void locatingStartsWhenFirstLaunchPermissionsAreGranted() {
        MainActivity main = loginAs("staff");
        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE};
        // With these permissions denied the screen cannot locate and stays on 定位中....
        shadowOf(app).denyPermissions(asked);
        click(main, R.id.meLL);
        click(main, R.id.signinLL);
        SigninActivity s = next(main, SigninActivity.class);
        idle();
        assertEquals("定位中...", text(s, R.id.locationTV));
        // the system answers the activity's own request and cancels the RxPermissions one issued alongside it
        shadowOf(app).grantPermissions(asked);
        // The int array is all zeros, which is PackageManager.PERMISSION_GRANTED, so every asked
        // permission is reported granted for request code 1.
        s.onRequestPermissionsResult(1, asked, new int[asked.length]);
        waitUntil("fix", () -> ADDRESS.equals(text(s, R.id.locationTV)));
    }

    @Test
    public void signInWithoutFixIsRefused() {
        // A null location makes the fix fail, so the screen shows 定位失败!.
        setLocation(null, null, null);
        SigninActivity s = signin("staff");
        waitUntil("failed fix", () -> "定位失败!".equals(text(s, R.id.locationTV)) && "1".equals(text(s, R.id.signInCountTV)));
        click(s, R.id.signInIV);
        assertEquals("获取位置信息异常，请稍后再试!", toast());
        // The refused sign-in leaves the count at 1.
        assertEquals("1", text(s, R.id.signInCountTV));
    }

    @Test
    public void mySignInsByMonth() {
        SigninActivity s = signin("staff");
        click(s, R.id.headerRightTV);
        EmployeeSigninActivity e = next(s, EmployeeSigninActivity.class);
        ListView lv = e.findViewById(R.id.mySigninListLV);
        waitUntil("this month", () -> "本月已签到1次".equals(text(e, R.id.totalTV)) && lv.getAdapter().getCount() == 1);
        assertEquals("我的签到", text(e, R.id.headerTitleTV));
        assertEquals("刘洋", text(e, R.id.nameTV));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), row(lv, 0, R.id.signDayTV));
        assertEquals("08:20  若尔盖县草原营地", row(lv, 0, R.id.signTimesTV));
        // Picasso hands a fetched image to the main thread in a batch 200 ms later on Robolectric's clock
        waitUntil("avatar", () -> {
            // Each check advances the main looper by 50 ms, so about four checks reach Picasso's
            // 200 ms batch.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            return ((ImageView) e.findViewById(R.id.headIV)).getDrawable() != null;
        });
        click(e, R.id.dateLL);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The year picker is the first child of the dialog's LinearLayout; lowering it by one
        // selects the same month a year earlier.
        NumberPicker year = (NumberPicker) ((LinearLayout) shadowOf(d).getView()).getChildAt(0);
        year.setValue(year.getValue() - 1);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The expected date label is the chosen year followed by "-" and the current two-digit
        // month.
        String month = year.getValue() + new SimpleDateFormat("-MM").format(new Date());
        // The total label keeps the wording 本月 for the chosen month, and both the total and the
        // list drop to zero.
        waitUntil("last year's month", () -> "本月已签到0次".equals(text(e, R.id.totalTV)) && lv.getAdapter().getCount() == 0);
        assertEquals(month, text(e, R.id.dateTV));
    }

    @Test
    public void leaderListOpensOnePersonsSignIns() {
        SigninActivity s = signin("admin");
        assertEquals("签到列表", text(s, R.id.headerRightTV));
        click(s, R.id.headerRightTV);
        LeaderSigninListActivity l = next(s, LeaderSigninListActivity.class);
        ListView lv = l.findViewById(R.id.signinCountLV);
        waitUntil("counts", () -> lv.getAdapter() != null);
        // The leader sees seven people; row 4 is 刘洋 with 1, the same count the staff account shows
        // on its own screen.
        assertEquals(7, lv.getAdapter().getCount());
        assertEquals("刘洋", row(lv, 4, R.id.nameTV));
        assertEquals("1", row(lv, 4, R.id.signNumTV));
        assertEquals("李娜", row(lv, 1, R.id.nameTV));
        // Opening row 1 shows that person's page, whose total must equal the count shown in the
        // row.
        lv.performItemClick(null, 1, 1);
        EmployeeSigninActivity e = next(l, EmployeeSigninActivity.class);
        assertEquals("李娜的签到", text(e, R.id.headerTitleTV));
        waitUntil("李娜's month", () -> "李娜".equals(text(e, R.id.nameTV)));
        assertEquals("本月已签到" + row(lv, 1, R.id.signNumTV) + "次", text(e, R.id.totalTV));
    }
}
