/*
 * Base of the plain screens: binds the views the subclass set before super.onCreate, loading dialog, subscriptions.
 */
package com.dravevel.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.dravevel.view.LoadingDialog;

import butterknife.ButterKnife;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Shared base for the app's plain screens, so each subclass gets view binding, the loading dialog
 * and subscription cleanup without repeating them.
 */
public class BaseFragmentActivity extends AppCompatActivity {
    /**
     * Everything passed to addDisposable lands here and is disposed together in onDestroy; RxJava
     * disposes anything added after that at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Created on the first showDiaLog and reused afterwards, so one dialog instance serves the
     * whole screen.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public void fullScreen(Activity activity) {
        // Acts on the window of the activity passed in, which need not be this one; the
        // translucent status flag lets content draw under the status bar.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public void showDiaLog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, null);
        }
        loadingDialog.show();
    }

    public void dimisDiaLog() {
        // The null check lets a dismiss arrive before any show, as in an early failure callback,
        // without error.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Alias of showDiaLog; both share the one lazily made dialog.
     */
    public void showDialogForLoading() {
        showDiaLog();
    }

    public void cancelDialogForLoading() {
        dimisDiaLog();
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /** True when granted; otherwise asks for it with requestCode and returns false. */
    public boolean checkSelfPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The answer comes later through onRequestPermissionsResult with this requestCode, so
        // false means "asked", not "denied".
        ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        return false;
    }

    @Override
    protected void onDestroy() {
        // Subscriptions are cut before the activity is torn down, so no callback reaches a
        // destroyed screen.
        disposables.dispose();
        super.onDestroy();
    }
}
