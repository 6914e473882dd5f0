/*
 * Runtime permissions as an Observable: true when all of them are granted.
 */
package com.dravevel.activity.rxprimiss;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(Activity activity) {
        // The cast throws ClassCastException at construction if the activity is not a
        // FragmentActivity, since the request goes through a support fragment.
        this.activity = (FragmentActivity) activity;
    }

    /** Asks (on the main thread, whatever the caller's scheduler) for those not yet granted. */
    public Observable<Boolean> request(final String... permissions) {
        // Nothing is checked until subscription; each subscriber runs its own check and, if
        // needed, its own request.
        return Observable.<Boolean>create(emitter -> {
            boolean granted = true;
            for (String p : permissions) {
                // With &=, one missing permission makes the whole result false; an empty
                // permission list counts as granted.
                granted &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            // Reuses the headless fragment found by its tag, so repeated requests share one
            // fragment and its pending map.
            FragmentManager fm = activity.getSupportFragmentManager();
            RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new RequestFragment();
                // commitNow attaches the fragment at once so requestPermissions can run on it in
                // the same call; this is why the source is subscribed on the main thread.
                fm.beginTransaction().add(fragment, TAG).commitNow();
            }
            fragment.request(permissions, emitter);
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /** Headless fragment that receives the answers. */
    public static class RequestFragment extends Fragment {
        private final SparseArray<ObservableEmitter<Boolean>> pending = new SparseArray<>();
        private int lastCode;

        void request(String[] permissions, ObservableEmitter<Boolean> emitter) {
            // Codes cycle through 0..255 (255 + 1 wraps to 0), well inside the range fragments
            // allow; a request still waiting 256 calls later would have its emitter replaced.
            lastCode = (lastCode + 1) & 0xff;
            pending.put(lastCode, emitter);
            requestPermissions(permissions, lastCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            ObservableEmitter<Boolean> emitter = pending.get(requestCode);
            // Answers with a code that has no waiting emitter, such as one already handled, are
            // ignored.
            if (emitter == null) {
                return;
            }
            pending.remove(requestCode);
            // An empty result array, as when the request is interrupted, counts as denied;
            // otherwise every entry must be granted, so [granted, denied] gives false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            emitter.onNext(granted);
            emitter.onComplete();
        }
    }
}
