/*
 * Base of the presenter screens: sets getLayoutId(), binds views, creates the presenter, then initView().
 */
package com.dravevel.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dravevel.view.LoadingDialog;

import butterknife.ButterKnife;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * onCreate runs the hooks in a fixed order: layout, view binding, presenter, initView, then
 * initUIandEvent. onDestroy runs deInitUIandEvent and then disposes every subscription added
 * through addDisposable.
 */
public abstract class BaseActivity<P extends IBasePresenter> extends AppCompatActivity {
    protected P presenter;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private LoadingDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract P initPresenter();

    protected abstract void initUIandEvent();

    protected abstract void deInitUIandEvent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding needs the content view set just above, and it comes before initView so the hooks
        // see bound views.
        ButterKnife.bind(this);
        // Created before initView and initUIandEvent so that both can use the presenter.
        presenter = initPresenter();
        initView();
        initUIandEvent();
    }

    public void showLoadingDialog(String msg) {
        // Any earlier dialog is dismissed first, so only one is held and shown at a time.
        dismissLoadingDialog();
        loadingDialog = new LoadingDialog(this, msg);
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void unDisposable() {
        // A disposed CompositeDisposable also disposes anything added to it later, so a call to
        // addDisposable after this one has no lasting effect.
        disposables.dispose();
    }

    @Override
    protected void onDestroy() {
        deInitUIandEvent();
        unDisposable();
        super.onDestroy();
    }
}
