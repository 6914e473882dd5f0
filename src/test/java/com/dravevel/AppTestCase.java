package com.dravevel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravevel.activity.ChooseSignInMemberNewActivity;
import com.dravevel.activity.GuideActivity;
import com.dravevel.activity.MainActivity;
import com.dravevel.scenic.neg.R;
import com.dravevel.stub.launcher.DeviceKeyStore;
import com.dravevel.stub.server.StubServer;
import com.dravevel.util.SPUtil;

import okhttp3.OkHttpClient;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The one shared test helper: the back-end replacement, a user's permissions and location, and ways to drive screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static final String LAT = "33.5790", LNG = "102.9630", ADDRESS = "四川省阿坝州若尔盖县达扎寺镇";
    protected Application app;

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    private final List<Throwable> crashes = new ArrayList<>();

    /** An error that reaches no consumer of the app's Rx chains would crash the app. */
    @After
    public void noCrash() {
        RxJavaPlugins.reset();
        assertEquals("[]", crashes.toString());
    }

    @Before
    public void setUpApp() throws Exception {
        RxJavaPlugins.setErrorHandler(crashes::add);
        DeviceKeyStore.install();
        StubServer.reset();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        setLocation(LAT, LNG, ADDRESS);
        System.clearProperty("http.proxyHost");
        // Glide's singleton outlives a test: a load pending at its end never finishes (the main looper is cleared)
        // and holds every later load of the same image, so each test gets a new one.
        ReflectionHelpers.setStaticField(Glide.class, "glide", null);
    }

    /** Where the location stand-in puts the device; null for no fix. */
    protected static void setLocation(String lat, String lng, String address) {
        String[][] values = {{"latitude", lat}, {"longitude", lng}, {"address", address}, {"adcode", lat == null ? null : "513232"}};
        for (String[] v : values) {
            if (v[1] == null) System.clearProperty("amap.location." + v[0]);
            else System.setProperty("amap.location." + v[0], v[1]);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, as network answers arrive (10 s at most). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.nanoTime() > deadline) fail("timed out waiting for " + what);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent == null ? new Intent() : intent).setup().get();
    }

    /** Waits for the screen that {@code from} starts (plain or for a result) and launches it as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent i = started(from);
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return launch(expected, i);
    }

    /** Signs in through the app's own auto-login from the launcher screen (account saved as after a login). */
    protected MainActivity loginAs(String account) {
        SPUtil.putString("acc", account);
        SPUtil.putSecret("pd", "123456");
        return next(launch(GuideActivity.class, null), MainActivity.class);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(String text) {
        waitUntil("toast " + text, () -> text.equals(toast()));
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("view " + id, v);
        v.performClick();
        idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Whether the view or one of its children shows the text. */
    protected static boolean has(View v, String text) {
        ArrayList<View> out = new ArrayList<>();
        v.findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        return !out.isEmpty();
    }

    /** The row (direct child) of a list that shows the text, once it is there. */
    protected static View child(ViewGroup list, String text) {
        View[] hit = new View[1];
        waitUntil(text, () -> {
            for (int i = 0; i < list.getChildCount(); i++) if (has(list.getChildAt(i), text)) hit[0] = list.getChildAt(i);
            return hit[0] != null;
        });
        return hit[0];
    }

    protected static void tap(ViewGroup list, String text) {
        child(list, text).performClick();
        idle();
    }

    /** The next intent the screen started (plain or for a result). */
    protected static Intent started(Activity from) {
        Intent[] i = new Intent[1];
        waitUntil("a started screen", () -> (i[0] = shadowOf(from).getNextStartedActivity()) != null);
        return i[0];
    }

    /** The text of a view in row i of a list, through its adapter. */
    protected static String row(ListView lv, int i, int id) {
        return text(lv.getAdapter().getView(i, null, lv), id);
    }

    /** The member picker's row of that person. */
    protected static int row(ListView lv, String name) {
        waitUntil("members", () -> lv.getAdapter() != null);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) if (lv.getAdapter().getItem(i).toString().startsWith(name)) return i;
        throw new AssertionError(name);
    }

    protected static View row(RecyclerView rv, int i) {
        idle();
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Taps the view that opens the member picker, picks the person there and hands the answer back. */
    protected static void pick(Activity a, int id, String name) {
        click(a, id);
        Intent in = started(a);
        ChooseSignInMemberNewActivity m = launch(ChooseSignInMemberNewActivity.class, in);
        ListView lv = m.findViewById(R.id.lv_member);
        int i = row(lv, name);
        lv.performItemClick(null, i, i);
        click(m, R.id.tv_member_ok);
        shadowOf(a).receiveResult(in, shadowOf(m).getResultCode(), shadowOf(m).getResultIntent());
    }

    /** Picks a day in the open date picker, days from today. */
    protected static void pickDay(int offset) {
        LocalDate d = LocalDate.now().plusDays(offset);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup row = (ViewGroup) shadowOf(dialog).getView();
        int[] v = {d.getYear(), d.getMonthValue(), d.getDayOfMonth()};
        for (int i = 0; i < 3; i++) {
            NumberPicker p = (NumberPicker) row.getChildAt(2 * i);
            p.setValue(v[i]);
            if (i < 2) shadowOf(p).getOnValueChangeListener().onValueChange(p, 0, v[i]);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The resource an image view shows (-1: a loaded picture, 0: nothing yet). */
    protected static int shown(ImageView iv) {
        return iv.getDrawable() == null ? 0 : shadowOf(iv.getDrawable()).getCreatedFromResId();
    }

    protected static void back(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** A small real picture in the app's cache, as a photo on the device. */
    protected static File png(String name) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Answers the image selector's request with new pictures of those names. */
    protected static Intent picked(Activity a, Intent sel, String... names) throws IOException {
        ArrayList<String> paths = new ArrayList<>();
        for (String n : names) paths.add(png(n).getPath());
        shadowOf(a).receiveResult(sel, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        return sel;
    }

    /** Takes the app's OkHttp client in {@code field} offline: idle connections dropped, new ones sent to a closed port. */
    protected static void offline(Class<?> owner, Object instance, String field) {
        OkHttpClient c = instance == null ? ReflectionHelpers.getStaticField(owner, field) : ReflectionHelpers.getField(instance, field);
        c.connectionPool().evictAll();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "9");
    }

    /** A device's shared storage: mounted, with the platform's media store. */
    protected static void deviceStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    /** The platform's media store: Intent has it turn a file:// capture output into a content:// Uri (targetSdk below 30). */
    public static class Media extends ContentProvider {
        public static final Uri SCANNED = Uri.parse("content://media/external_primary/video/media/1");
        public static String scanned;

        public Bundle call(String method, String arg, Bundle extras) {
            scanned = arg;
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, SCANNED);
            return out;
        }

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            return null;
        }

        public String getType(Uri u) {
            return null;
        }

        public Uri insert(Uri u, ContentValues v) {
            return null;
        }

        public int delete(Uri u, String s, String[] a) {
            return 0;
        }

        public int update(Uri u, ContentValues v, String s, String[] a) {
            return 0;
        }
    }
}
