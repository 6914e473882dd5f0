// Plays one voice message at a time (a local path or an http URL) on a shared MediaPlayer.
package com.dravevel.activity.video.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.dravevel.util.LogUtils;

public class IMAudioManager {
    private static final IMAudioManager INSTANCE = new IMAudioManager();
    private Context context;
    private MediaPlayer player;

    public static IMAudioManager instance() {
        return INSTANCE;
    }

    public void init(Context ctx) {
        context = ctx.getApplicationContext();
        if (player == null) player = new MediaPlayer();
    }

    /** listener also runs when playback fails (MediaPlayer calls it after an unhandled error), so the caller's animation stops. */
    public void playSound(String pathOrUrl, MediaPlayer.OnCompletionListener listener) {
        try {
            player.reset();
            player.setDataSource(context, Uri.parse(pathOrUrl));
            player.setOnCompletionListener(listener);
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
        } catch (Exception e) {
            LogUtils.e("播放失败:" + e);
            listener.onCompletion(player);
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
