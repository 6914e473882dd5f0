/*
 * Lets a user report an emergency with a phone number and their current position. initView starts
 * a location request, and the first result fills lat, lng, address and adCode. Tapping the report
 * area checks the phone number and that a location has arrived. upPolice then posts everything to
 * the server and closes the screen on success. Both the request and the location client are
 * released in onDestroy.
 */
package com.dravevel.activity.police;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravevel.activity.SmartApplication;
import com.dravevel.activity.police.bean.SaveReponse;
import com.dravevel.android.Config;
import com.dravevel.base.BaseActivity;
import com.dravevel.base.IBasePresenter;
import com.dravevel.coordinate.vo.Coordinate;
import com.dravevel.http.Api;
import com.dravevel.scenic.neg.R;
import com.dravevel.services.GaoDeLocation;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.LogUtils;
import com.dravevel.util.TimeUtils;
import com.dravevel.util.ToastUtils;
import com.dravevel.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 一键报警
 */
public class OnePoliceActivity extends BaseActivity {

    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.userNameET)
    EditText mEtPhone;
    private GaoDeLocation gaoDeLocation;
    /**
     * Guards the location callback so that only the first fix is stored and closes the loading
     * dialog; later fixes are only logged.
     */
    private boolean isFirst = true;
    /**
     * Coordinates are kept as strings because they are sent as request parameters. All four fields
     * stay empty until a fix arrives, and that emptiness is what the click check relies on.
     */
    private String lat = "";
    private String lng = "";
    private String address = "";
    private String adCode = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_police;
    }

    @Override
    public void initView() {
        headerTitleTV.setText("一键报警");
        initLocation();
    }

    @Override
    protected void initUIandEvent() {

    }

    @Override
    protected void deInitUIandEvent() {

    }

    @Override
    public IBasePresenter initPresenter() {
        return null;
    }

    @OnClick({R.id.headerBackIV, R.id.police_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.headerBackIV:
                finish();
                break;
            case R.id.police_ll:
                String phone = mEtPhone.getText().toString().trim();
                // All four checks must pass to submit. Otherwise only the first failing condition
                // is reported, in this order: empty phone, malformed phone, then missing location.
                if (EmptyUtils.isNotEmpty(phone) && RegexUtils.isMobileExact(phone) &&
                        EmptyUtils.isNotEmpty(address) && EmptyUtils.isNotEmpty(adCode)) {
                    upPolice();
                } else {
                    if (EmptyUtils.isEmpty(phone)) {
                        ToastUtils.showShortToast("请输入手机号!");
                    } else if (!RegexUtils.isMobileExact(phone)) {
                        ToastUtils.showShortToast("请输入正确的手机号!");
                    } else if (EmptyUtils.isEmpty(address) || EmptyUtils.isEmpty(adCode)) {
                        ToastUtils.showShortToast("获取当前位置失败!");
                    }
                }
                break;
        }
    }

    /**
     * 上报应急事件
     */
    private void upPolice() {
        showLoadingDialog("");
        // The phone is read again rather than passed in; onViewClicked validated it just before.
        String phone = mEtPhone.getText().toString().trim();
        HashMap<String, String> map = new HashMap<>();
        if (Config.CITYNAME.equals("园博园")) {
            Coordinate coordinate = Utils.GaoToTian(Double.parseDouble(lat), Double.parseDouble(lng));
            map.put("lng", coordinate.getLongitude() + "");
            map.put("lat", coordinate.getLatitude() + "");
        } else {
            map.put("lng", lng);
            map.put("lat", lat);
        }
        map.put("address", address);
        map.put("region", adCode);
        map.put("telephone", phone);
        // resourcecode comes from the logged-in user held by SmartApplication, and reportchannel
        // is always "2".
        map.put("resourcecode", SmartApplication.getInstance().getLoginUser().getResourceCode());
        map.put("reportchannel", "2");
        // The report time is taken when the request is built, not when the location was fixed.
        map.put("reportdate", TimeUtils.getNowTimeString());
        // Runs on the io scheduler and is observed on the main thread so the toasts and finish run
        // on the UI thread. doOnSubscribe passes the Disposable to addDisposable, so unDisposable
        // in onDestroy cancels a request still in flight.
        Api.getInstance(0).upOnePolice(map)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveReponse>() {
                    @Override
                    public void accept(SaveReponse saveReponse) throws Exception {
                        dismissLoadingDialog();
                        // Code 0 means success. Any other code shows the server's message and
                        // leaves the screen open so the user can try again.
                        if (saveReponse.getCode() == 0) {
                            ToastUtils.showShortToast("报警成功!");
                            finish();
                        } else {
                            ToastUtils.showShortToast(saveReponse.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Both callbacks close the dialog opened at the start of upPolice, so it
                        // never stays up once the request ends.
                        dismissLoadingDialog();
                        ToastUtils.showShortToast("网络异常请检查网络!");
                    }
                });
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // The dialog stays until the first location result or an error arrives.
        showLoadingDialog("请稍后...");
        gaoDeLocation = new GaoDeLocation();
        gaoDeLocation.init(this, new GaoDeLocation.OnGetCurrentLocationLisner() {
            @Override
            public void onResult(String cityCode, String address, double lat, double lng, String district) {
                LogUtils.e("定位成功", address + lat + "--" + lng + district);
                if (isFirst) {
                    dismissLoadingDialog();
                    isFirst = false;
                    // If the reported address contains a particular place name, a fixed
                    // replacement address is stored instead.
                    if (address.contains("建安驾校培训基地")) {
                        OnePoliceActivity.this.address = "广西壮族自治区南宁市园博园";
                    } else {
                        OnePoliceActivity.this.address = address;
                    }
                    // The callback's cityCode becomes adCode and is later sent as "region".
                    adCode = cityCode;
                    OnePoliceActivity.this.lat = lat + "";
                    OnePoliceActivity.this.lng = lng + "";
                }
            }

            @Override
            public void onError(String errorMsg) {
                // After an error the location fields stay empty, so a later report tap shows the
                // location-failure toast instead of submitting.
                dismissLoadingDialog();
                ToastUtils.showShortToast("定位失败！");
                LogUtils.e("定位失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the location client here ends callbacks into this destroyed activity.
        gaoDeLocation.stop();
        gaoDeLocation = null;
        unDisposable();
    }
}
