/*
 * Checks that CommonUtils.goToVideoPlayer, called from a bare host activity, launches
 * PlayerActivity with the given title in its header and the given URL on its VideoView. The video
 * must already be in the START state, that is, playback was started without any further call from
 * the test.
 */
package com.dravevel.video;

import android.app.Activity;
import android.widget.VideoView;

import com.dravevel.AppTestCase;
import com.dravevel.common.CommonUtils;
import com.dravevel.scenic.neg.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowVideoView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PlayerTest extends AppTestCase {

    @Test
    public void playsTheUrlUnderItsTitle() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommonUtils.goToVideoPlayer(host, "http://file.example/files/seed/v.mp4", false, "视频播放");
        PlayerActivity player = next(host, PlayerActivity.class);
        assertEquals("视频播放", text(player, R.id.headerTitleTV));
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoView));
        assertEquals("http://file.example/files/seed/v.mp4", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }
}
