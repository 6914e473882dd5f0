/*
 * Plays the "url" extra (a local path or an http URL) under the "title" header; a live stream
 * ("isLive") gets no seek controls.
 */
package com.dravevel.video;

import android.net.Uri;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.dravevel.base.BaseActivity;
import com.dravevel.base.IBasePresenter;
import com.dravevel.scenic.neg.R;

public class PlayerActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_video;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.headerTitleTV)).setText(getIntent().getStringExtra("title"));
        // The back arrow in the header only finishes this activity.
        findViewById(R.id.headerBackIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        VideoView videoView = findViewById(R.id.videoView);
        // Seek and pause controls are attached only for non-live playback; isLive defaults to
        // false, so a missing extra still gives controls.
        if (!getIntent().getBooleanExtra("isLive", false)) {
            videoView.setMediaController(new MediaController(this));
        }
        // Uri.parse accepts both a local path and an http URL; start() takes effect once the video
        // is prepared.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        videoView.start();
    }

    @Override
    protected void initUIandEvent() {
    }

    @Override
    protected void deInitUIandEvent() {
    }

    @Override
    public IBasePresenter initPresenter() {
        // No presenter: all input comes from the intent extras.
        return null;
    }
}
