/*
 * Stand-in for the device's camera/RTMP push of the command-centre video call: it shows where the
 * stream would go and blocks chat recording (SmartApplication.isRtmp = false) while it is open.
 */
package com.dravevel.activity.rtmp;

import android.view.View;
import android.widget.TextView;

import com.dravevel.activity.SmartApplication;
import com.dravevel.base.BaseActivity;
import com.dravevel.base.IBasePresenter;
import com.dravevel.scenic.neg.R;

/**
 * Only a static screen: it starts no camera or stream, and the flag change made in initView is
 * undone in onDestroy.
 */
public class RtmpLiveActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_rtmp_live;
    }

    @Override
    public void initView() {
        // Cleared before any view is set up; onDestroy sets it back when the screen goes away.
        SmartApplication.isRtmp = false;
        ((TextView) findViewById(R.id.headerTitleTV)).setText("视频通话");
        String rtmpUrl = getIntent().getStringExtra("rtmpUrl");
        String eventId = getIntent().getStringExtra("eventid");
        ((TextView) findViewById(R.id.rtmpUrlTV)).setText(rtmpUrl == null ? "未提供推流地址" : "推流地址: " + rtmpUrl);
        ((TextView) findViewById(R.id.eventIdTV)).setText("事件编号: " + (eventId == null ? "无" : eventId));
        findViewById(R.id.headerBackIV).setOnClickListener(this);
        // The back arrow and the end-call button share onClick, which ignores which view was
        // tapped and just finishes.
        findViewById(R.id.endCallBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs for the system back key as well as for the two buttons, since each of these ends in
        // finish and destruction.
        SmartApplication.isRtmp = true;
    }
}
