// Records into targetDir/targetName with MediaRecorder: AMR audio from the microphone.
package com.dravevel.activity.video;

import android.app.Activity;
import android.media.MediaRecorder;

import com.dravevel.util.LogUtils;

import java.io.File;
import java.io.IOException;

/**
 * One recording at a time: record() makes a new recorder, and stop() releases it and sets it back
 * to null.
 */
public class MediaUtils {
    private MediaRecorder recorder;
    private File targetDir;
    private String targetName;

    public MediaUtils(Activity activity) {
    }

    public void setRecorderType(int type) {
    }

    public void setTargetDir(File dir) {
        targetDir = dir;
    }

    public void setTargetName(String name) {
        targetName = name;
    }

    /**
     * Joins the directory and name set earlier, so dir rec and name a.amr give an absolute path
     * ending in rec/a.amr; both setters must be called before record().
     */
    public String getTargetFilePath() {
        return new File(targetDir, targetName).getAbsolutePath();
    }

    public void record() {
        // Creates any missing folders; an existing folder is left as it is.
        targetDir.mkdirs();
        recorder = new MediaRecorder();
        // MediaRecorder needs this order: source, output format, encoder, then output file, all
        // before prepare(); another order throws IllegalStateException.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(getTargetFilePath());
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException e) {
            LogUtils.e("录音失败:" + e);
        }
    }

    public void stopRecordSave() {
        stop();
    }

    public void stopRecordUnSave() {
        // The file is deleted only when this call stopped a live recorder; if stop() found none,
        // the file was already saved and is kept.
        if (stop()) new File(getTargetFilePath()).delete();
    }

    /** False when no recording runs (the 60-second limit already saved it). */
    private boolean stop() {
        if (recorder == null) return false;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing was recorded (released too soon, or record() failed).
            LogUtils.e("录音停止失败:" + e);
        }
        // Release happens even when stop() threw, and clearing the field makes a second stop
        // return false.
        recorder.release();
        recorder = null;
        return true;
    }
}
