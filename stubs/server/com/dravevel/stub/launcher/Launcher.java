// Stands in for the Android host (a device): starts the back-end replacement, launches the manifest's launcher
// activity under Robolectric, grants the runtime permissions the app asks for as a user would, follows the
// activities the app starts, then prints where it landed with the texts on screen and writes a PNG under target/.
package com.dravevel.stub.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dravevel.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public class Launcher {
    static String targetDir = "target";

    public static void main(String[] args) {
        if (args.length > 0) targetDir = args[0];
        StubServer.start();
        System.exit(new JUnitCore().run(Host.class).wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Host {
        @Test
        public void launch() throws Exception {
            DeviceKeyStore.install();
            Application app = RuntimeEnvironment.getApplication();
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            shadowOf(app).grantPermissions(info.requestedPermissions);
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity shown = null;
            // Unlike a device, which keeps running, the host stops following started activities
            // after 20 seconds in all, or once an activity starts nothing within 2 seconds, and
            // then reports whatever activity is shown at that moment.
            long deadline = System.nanoTime() + 20_000_000_000L, quiet = 0;
            while (System.nanoTime() < deadline && intent != null) {
                shown = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                intent = null;
                quiet = System.nanoTime() + 2_000_000_000L;
                while (intent == null && System.nanoTime() < quiet) {
                    shadowOf(Looper.getMainLooper()).idle();
                    intent = shadowOf(shown).getNextStartedActivity();
                    Thread.sleep(10);
                }
            }
            List<String> texts = new ArrayList<>();
            View root = shown.getWindow().getDecorView();
            collect(root, texts);
            System.out.println("Landed on " + shown.getClass().getName());
            for (String t : texts) System.out.println("  " + t);
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(targetDir, "start-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen written to " + png.getAbsolutePath());
        }

        private static void collect(View v, List<String> texts) {
            if (v.getVisibility() != View.VISIBLE) return;
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                CharSequence s = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
                if (s != null && s.length() > 0) texts.add((v instanceof EditText ? "[" + s + "]" : s).toString());
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }
}
