/*
 * Robolectric tests for the command-centre chat. open logs in, taps the menu, keeps the
 * CommandCentreActivity and its chat_rv in fields, and waits for the single seeded message.
 * Press-and-hold recording is driven by raw MotionEvents on btn_voice, hold advances the main
 * looper so the chronometer moves, and recorded supplies the bytes the recorder would write. Other
 * tests cover the reload on an EventBus push, voice playback, video capture and upload, and a live
 * call that blocks recording.
 */
package com.dravevel.activity.police;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import com.dravevel.AppTestCase;
import com.dravevel.activity.SmartApplication;
import com.dravevel.activity.police.bean.MessageEvent;
import com.dravevel.activity.rtmp.RtmpLiveActivity;
import com.dravevel.activity.video.MediaUtils;
import com.dravevel.http.Api;
import com.dravevel.scenic.neg.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashMap;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommandCentreTest extends AppTestCase {
    /**
     * Set by open. Every helper below reads these two fields, so open must run first in each test.
     */
    private CommandCentreActivity chat;
    private RecyclerView rv;

    /** Opens the chat of the current event (E1002: one voice message from operator 1003). */
    private void open(String account) {
        Activity main = loginAs(account);
        tap(main.findViewById(R.id.menuRV), "指挥中心");
        chat = next(main, CommandCentreActivity.class);
        rv = chat.findViewById(R.id.chat_rv);
        // the chronometer runs only in a shown window, and Robolectric's legacy graphics show none
        chat.findViewById(R.id.time_display).dispatchWindowVisibilityChanged(View.VISIBLE);
        rows(1);
    }

    private void rows(int n) {
        waitUntil(n + " chat rows", () -> rv.getAdapter().getItemCount() == n);
    }

    private String voiceLong(int i) {
        return text(row(rv, i), R.id.tv_voice_long);
    }

    private void touch(int action, float y) {
        // The event is placed at x 10 and the given y in btn_voice's own coordinates, so a
        // negative y lies above the button, which is how sliding up is simulated. idle then runs
        // the work the touch posted.
        chat.findViewById(R.id.btn_voice).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
        idle();
    }

    private static void hold(int seconds) {
        // Half a second is added past the whole seconds, so hold(3) idles 3500 ms and the third
        // chronometer tick falls inside the window rather than on its edge.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000 + 500));
    }

    /** MediaRecorder writes nothing under Robolectric: puts the recording's bytes where MediaUtils records. */
    private void recorded() throws Exception {
        // Each call site runs this after ACTION_DOWN and before the recording ends, so the file
        // exists when the message is sent.
        Files.write(Paths.get(ReflectionHelpers.<MediaUtils>getField(chat, "mediaUtils").getTargetFilePath()), new byte[]{1, 2, 3});
    }

    @Test
    public void chatShowsTheEventsMessagesAndReloadsOnItsPush() {
        open("operator");
        // The seeded row has view type 2, the same type the newly sent voice rows get in the later
        // tests.
        assertEquals(2, rv.getAdapter().getItemViewType(0));
        assertEquals("4''", voiceLong(0));
        HashMap<String, String> msg = new HashMap<>();
        msg.put("userid", "1001");
        msg.put("eventid", "E1002");
        msg.put("images", "http://file.example/files/seed/thumb.png");
        msg.put("video", "http://file.example/files/seed/v.mp4");
        // Adds a message from user 1001 to event E1002 straight through the API and blocks until
        // the server answers, so the reload triggered below finds two rows.
        Api.getInstance(0).sendChatMsg(msg).blockingFirst();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // This notification shows whether the push handler clears notifications. A push for
        // another event (E1001) leaves it in place, and a push for the open event (E1002) removes
        // it.
        nm.notify(1, new Notification());
        EventBus.getDefault().post(new MessageEvent("E1001"));
        assertEquals(1, shadowOf(nm).size());
        EventBus.getDefault().post(new MessageEvent("E1002"));
        assertEquals(0, shadowOf(nm).size());
        rows(2);
        assertEquals(4, rv.getAdapter().getItemViewType(1));
    }

    @Test
    public void heldVoiceIsSentAndSlidUpVoiceIsCancelled() throws Exception {
        open("admin");
        touch(MotionEvent.ACTION_DOWN, 10);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.audio_layout).getVisibility());
        // A y of -50 is above the button, so the hint switches to the cancel text, and releasing
        // there discards the recording with a toast.
        touch(MotionEvent.ACTION_MOVE, -50);
        assertEquals("松手取消", text(chat, R.id.tv_info));
        touch(MotionEvent.ACTION_UP, -50);
        assertEquals("取消保存", toast());
        touch(MotionEvent.ACTION_DOWN, 10);
        // Three held seconds show as 00:03 on the chronometer and are sent as a voice length of
        // 3''.
        hold(3);
        assertEquals("00:03", text(chat, R.id.time_display));
        recorded();
        touch(MotionEvent.ACTION_UP, 10);
        assertEquals(View.GONE, chat.findViewById(R.id.audio_layout).getVisibility());
        rows(2);
        assertEquals(2, rv.getAdapter().getItemViewType(1));
        assertEquals("3''", voiceLong(1));
    }

    @Test
    public void recordingLengthIsReadFromTheChronometer() throws Exception {
        open("admin");
        touch(MotionEvent.ACTION_DOWN, 10);
        // Releasing at once gives the too-short toast and adds no row. The next press is held for
        // one second and is sent as 1''.
        touch(MotionEvent.ACTION_UP, 10);
        assertEquals("时间太短", toast());
        touch(MotionEvent.ACTION_DOWN, 10);
        hold(1);
        recorded();
        touch(MotionEvent.ACTION_UP, 10);
        rows(2);
        assertEquals("1''", voiceLong(1));
        touch(MotionEvent.ACTION_DOWN, 10);
        recorded();
        // Holding past sixty seconds ends the recording on its own: the timeout toast shows and a
        // 60'' row is added before the finger lifts, so the later ACTION_UP adds nothing.
        hold(61);
        assertEquals("录音超时", toast());
        rows(3);
        assertEquals("60''", voiceLong(2));
        touch(MotionEvent.ACTION_UP, 10);
        assertEquals(3, rv.getAdapter().getItemCount());
    }

    @Test
    public void tappedVoicePlaysWithTheSpeakerAnimationUntilItEnds() {
        // Every media source reports a length of 2000 ms, so hold(3) idles past its end and the
        // completion path runs.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        open("admin");
        row(rv, 0).performClick();
        idle();
        View speaker = row(rv, 0).findViewById(R.id.id_recorder_amin);
        // While playing, the speaker background is a running AnimationDrawable. After completion
        // it is replaced by a background that is not an AnimationDrawable.
        assertTrue(((AnimationDrawable) speaker.getBackground()).isRunning());
        hold(3);
        assertFalse(speaker.getBackground() instanceof AnimationDrawable);
    }

    @Test
    public void recordedVideoIsSentAndPlaysFromItsBubble() throws Exception {
        deviceStorage();
        open("admin");
        // With storage unmounted, the video button only shows the SDCard toast. Mounting it again
        // lets the capture intent go out.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        click(chat, R.id.img_lv);
        assertEquals("请检查SDCard！", toast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(chat, R.id.img_lv);
        Intent capture = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture output must be Media.SCANNED. Four bytes are written to the matching path so
        // the activity has a file to process.
        assertEquals(Media.SCANNED, out);
        Files.write(Paths.get(Media.scanned), new byte[]{0, 0, 0, 24});
        // keeps the thumbnail under the app's files rather than the host's /sdcard
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // No frame is registered for the file yet, so this first result ends in the upload-error
        // toast. After addFrame, the same result produces a thumbnail and the message is sent.
        shadowOf(chat).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(out));
        waitForToast("上传视频出错!");
        ShadowMediaMetadataRetriever.addFrame(Media.scanned, 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(chat).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(out));
        rows(2);
        // The sent video gets row type 3. Its img_video click opens LocalVideoActivity with a file
        // ending in _video.mp4.
        assertEquals(3, rv.getAdapter().getItemViewType(1));
        row(rv, 1).findViewById(R.id.img_video).performClick();
        LocalVideoActivity player = next(chat, LocalVideoActivity.class);
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoView));
        assertTrue(video.getVideoURIString().endsWith("_video.mp4"));
        // The shadow VideoView does not play, so the completion listener is invoked directly and
        // must show the finished toast.
        video.getOnCompletionListener().onCompletion(null);
        assertEquals("播放完成", toast());
    }

    @Test
    public void liveCallBlocksRecordingUntilItEnds() {
        open("admin");
        click(chat, R.id.img_sp);
        ActivityController<RtmpLiveActivity> live = Robolectric.buildActivity(RtmpLiveActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup();
        // The push URL ends with E1002, the event whose chat was opened.
        assertEquals("推流地址: rtmp://emer.example/live/E1002", text(live.get(), R.id.rtmpUrlTV));
        touch(MotionEvent.ACTION_DOWN, 10);
        assertEquals("视频通话中,请稍后录音...", toast());
        click(chat, R.id.img_lv);
        assertEquals("视频通话中,请稍后录视频...", toast());
        click(live.get(), R.id.endCallBtn);
        assertTrue(live.get().isFinishing());
        live.pause().stop().destroy();
        // isRtmp is still set after the live activity is destroyed, yet a new press shows the
        // recording panel again.
        assertTrue(SmartApplication.isRtmp);
        touch(MotionEvent.ACTION_DOWN, 10);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.audio_layout).getVisibility());
    }
}
