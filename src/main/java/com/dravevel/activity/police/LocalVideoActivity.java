/*
 * Plays one video whose location arrives as the "videoPath" intent extra, with standard media
 * controls and a toast once playback ends. The header back button closes the screen, and the
 * presenter and UI event hooks are empty.
 */
package com.dravevel.activity.police;

import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravevel.base.BaseActivity;
import com.dravevel.base.IBasePresenter;
import com.dravevel.scenic.neg.R;
import com.dravevel.util.ToastUtils;

public class LocalVideoActivity extends BaseActivity {
    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.videoView)
    VideoView videoView;

    private String videoPath = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_video;
    }

    @Override
    public void initView() {
        headerTitleTV.setText("应急报警");
        try {
            videoPath = getIntent().getStringExtra("videoPath");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Uri uri = Uri.parse(videoPath);


        MediaController localVideoMediaController = new MediaController(this);
        // Attaching the controller before start gives the user pause and seek controls over the
        // video.
        videoView.setMediaController(localVideoMediaController);

        // The listener is registered before setVideoURI and start, so the end of this playback is
        // always reported.
        videoView.setOnCompletionListener(new MyPlayerOnCompletionListener());
        videoView.setVideoURI(uri);
        videoView.start();
    }

    class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer mp) {

            ToastUtils.showShortToast("播放完成");
        }
    }

    @Override
    protected void initUIandEvent() {

    }

    @Override
    protected void deInitUIandEvent() {

    }

    @Override
    public IBasePresenter initPresenter() {
        // Returning null means no presenter is attached to this screen.
        return null;
    }

    @OnClick(R.id.headerBackIV)
    public void onViewClicked() {
        finish();
    }
}
