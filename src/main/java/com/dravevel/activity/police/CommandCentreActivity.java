/*
 * Runs a chat screen for one event: it loads the event's messages from the server, shows them as
 * voice or video items, and plays voice items when tapped. A voice note is recorded by holding the
 * voice button and uploaded when the finger lifts. A video is recorded through the system camera;
 * its first frame is uploaded as a thumbnail, then the video itself. After any upload, the message
 * is posted with the returned file URLs and the list is reloaded. A MessageEvent carrying the same
 * event id also triggers a reload, and the fields for the event id, audio path, duration and
 * uploaded URLs carry state between these asynchronous steps.
 */
package com.dravevel.activity.police;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravevel.activity.SmartApplication;
import com.dravevel.activity.police.adapter.MultipleItemChatAdapter;
import com.dravevel.activity.police.bean.ChatEntity;
import com.dravevel.activity.police.bean.ChatListEnty;
import com.dravevel.activity.police.bean.MessageEvent;
import com.dravevel.activity.police.bean.SaveReponse;
import com.dravevel.activity.police.bean.UpImgEntity;
import com.dravevel.activity.rtmp.RtmpLiveActivity;
import com.dravevel.activity.rxprimiss.RxPermissions;
import com.dravevel.activity.video.MediaUtils;
import com.dravevel.activity.video.audio.IMAudioManager;
import com.dravevel.base.BaseActivity;
import com.dravevel.base.IBasePresenter;
import com.dravevel.http.Api;
import com.dravevel.http.BaseResponse;
import com.dravevel.http.ExceptionHelper;
import com.dravevel.scenic.neg.R;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.LogUtils;
import com.dravevel.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 指挥中心
 */

public class CommandCentreActivity extends BaseActivity {

    /**
     * Request code passed to startActivityForResult for the camera intent; onActivityResult
     * matches on this value to pick up the recorded video.
     */
    public static final int RECORD_SYSTEM_VIDEO = 0x01;
    private static final int REQUESTCODE = 1;
    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.chat_rv)
    RecyclerView mRv;
    @BindView(R.id.btn_voice)
    Button mBtnVoice;
    @BindView(R.id.audio_layout)
    RelativeLayout audioLayout;
    @BindView(R.id.tv_info)
    TextView info;
    @BindView(R.id.mic_icon)
    ImageView micIcon;
    @BindView(R.id.time_display)
    Chronometer chronometer;
    /**
     * Backing list shared with mAdapter; getData clears and refills it in place, so the adapter
     * must keep this same instance.
     */
    private List<ChatEntity> mList;
    private MultipleItemChatAdapter mAdapter;
    private String mAudioPath = "";
    private MediaUtils mediaUtils;
    /**
     * Both come from the launching intent's extras; mEventId scopes every chat request and
     * EventBus filter, and both are forwarded to the live stream screen.
     */
    private String mEventId = "", rtmpUrl = "";
    /**
     * The item views whose background is currently animating, one for incoming voice items and one
     * for the user's own; each is reset to a static drawable before another item of the same side
     * starts.
     */
    View animViewMaster = null, animViewMe = null;
    private AnimationDrawable audioAnimatMaster, audioAnimatMe;
    /**
     * Set while the finger is dragged above the voice button and read on ACTION_UP to discard the
     * recording instead of saving it.
     */
    private boolean isCancel;
    /**
     * Recorded length in seconds, as a string, sent as "timelong" when a voice message is posted.
     */
    private String timelong = "";
    /**
     * Local path of the file handed to the camera as EXTRA_OUTPUT; the thumbnail and video uploads
     * read it after the camera returns.
     */
    private String videoPath = "";
    /**
     * Relative folder for thumbnails under the app's internal files directory, used when external
     * storage is not mounted.
     */
    private static final String IN_PATH = "/dskqxt/pic/";
    private static final String SD_PATH = "/sdcard/dskqxt/pic/";

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_centre;
    }

    @Override
    public void initView() {
        // The audio manager is initialised before any voice item can be tapped; onDestroy releases
        // it.
        IMAudioManager.instance().init(this);
        // Registered here so pushed messages reload the list while the screen is alive; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        headerTitleTV.setText("指挥中心");
        mList = new ArrayList<>();
        mAdapter = new MultipleItemChatAdapter(mList);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChatEntity item = (ChatEntity) adapter.getItem(position);
                // Item types come from getData: 1 is another person's voice, 2 is the user's own
                // voice, and 3 and 4 are video items, which this listener ignores.
                switch (item.getItemType()) {
                    case 1:
                        // Puts the previously playing incoming item back to its static icon so
                        // only one incoming bubble animates at a time.
                        if (animViewMaster != null) {
                            animViewMaster.setBackgroundResource(R.drawable.zhzx_voice_06);
                            animViewMaster = null;
                        }
                        animViewMaster = view.findViewById(R.id.id_recorder_amin);
                        animViewMaster.setBackgroundResource(R.drawable.voice_play_animation);
                        audioAnimatMaster = (AnimationDrawable) animViewMaster.getBackground();
                        audioAnimatMaster.start();

                        // Stops the user's own bubble animation so the two sides never animate at
                        // once; the view keeps its last animation frame.
                        if (EmptyUtils.isNotEmpty(audioAnimatMe) && audioAnimatMe.isRunning()) {
                            if (EmptyUtils.isNotEmpty(audioAnimatMe))
                                audioAnimatMe.stop();
                        }

                        // The completion callback resets whatever view animViewMaster holds when
                        // playback ends, which is the most recently tapped incoming item.
                        IMAudioManager.instance().playSound(item.getVoice(), new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                animViewMaster.setBackgroundResource(R.drawable.zhzx_voice_06);
                            }
                        });
                        break;
                    case 2:
                        // Mirror of case 1 for the user's own messages, using the "_03" static
                        // icon and the "_me" animation.
                        if (animViewMe != null) {
                            animViewMe.setBackgroundResource(R.drawable.zhzx_voice_03);
                            animViewMe = null;
                        }

                        animViewMe = view.findViewById(R.id.id_recorder_amin);
                        animViewMe.setBackgroundResource(R.drawable.voice_play_animation_me);
                        audioAnimatMe = (AnimationDrawable) animViewMe.getBackground();
                        audioAnimatMe.start();

                        if (EmptyUtils.isNotEmpty(audioAnimatMaster) && audioAnimatMaster.isRunning()) {
                            if (EmptyUtils.isNotEmpty(audioAnimatMaster))
                                audioAnimatMaster.stop();
                        }

                        IMAudioManager.instance().playSound(item.getVoice(), new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                animViewMe.setBackgroundResource(R.drawable.zhzx_voice_03);
                            }
                        });
                        break;
                }
            }
        });
        mRv.setAdapter(mAdapter);
        try {
            // Extras are read before getData runs because the chat request needs mEventId.
            mEventId = getIntent().getStringExtra("eventid");
            rtmpUrl = getIntent().getStringExtra("rtmpUrl");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Prepares the recorder and wires the voice button's touch listener before the first load.
        initAudio();

        getData();
    }


    @Override
    protected void initUIandEvent() {

    }

    @Override
    protected void deInitUIandEvent() {

    }

    /**
     * Delivered on the main thread, so it can update the list directly; events for other event ids
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        if (messageEvent.getEventid().equals(mEventId)) {
            // Clears every notification this app posted through JPush, not only the one for this
            // event, before reloading.
            JPushInterface.clearAllNotifications(this);
            getData();
        }
    }

    private void getData() {
        // Fetches the whole chat history for the logged-in person and this event; the subscription
        // is registered with addDisposable so it can be disposed when the activity is destroyed.
        Api.getInstance(0).getChatList(SmartApplication.getInstance().getLoginUser().getPersonId(), mEventId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<ChatListEnty>>() {
                    @Override
                    public void accept(BaseResponse<ChatListEnty> bean) throws Exception {
                        // Each response replaces the full list, so repeated calls never duplicate
                        // items.
                        mList.clear();
                        for (int i = 0; i < bean.getDatas().size(); i++) {
                            // A non-empty video field makes a video item; anything else is treated
                            // as voice. The sender id decides the side: equal to the logged-in
                            // person gives types 3 or 2, otherwise 4 or 1.
                            if (EmptyUtils.isNotEmpty(bean.getDatas().get(i).getVideo())) {
                                if (bean.getDatas().get(i).getSend().equals(SmartApplication.getInstance().getLoginUser().getPersonId())) {
                                    ChatEntity entity = new ChatEntity();
                                    entity.setItemType(3);
                                    entity.setVideo(bean.getDatas().get(i).getVideo());
                                    entity.setImgPath(bean.getDatas().get(i).getImages());
                                    entity.setTime(bean.getDatas().get(i).getTime());
                                    mList.add(entity);
                                } else {
                                    ChatEntity entity = new ChatEntity();
                                    entity.setItemType(4);
                                    entity.setVideo(bean.getDatas().get(i).getVideo());
                                    entity.setImgPath(bean.getDatas().get(i).getImages());
                                    entity.setTime(bean.getDatas().get(i).getTime());
                                    mList.add(entity);
                                }
                            } else {
                                if (bean.getDatas().get(i).getSend().equals(SmartApplication.getInstance().getLoginUser().getPersonId())) {
                                    ChatEntity entity = new ChatEntity();
                                    entity.setItemType(2);
                                    entity.setVoice(bean.getDatas().get(i).getVoice());
                                    entity.setVoicelong(bean.getDatas().get(i).getTimelong().substring(0));
                                    entity.setTime(bean.getDatas().get(i).getTime());
                                    mList.add(entity);
                                } else {
                                    ChatEntity entity = new ChatEntity();
                                    entity.setItemType(1);
                                    entity.setVoice(bean.getDatas().get(i).getVoice());
                                    entity.setTime(bean.getDatas().get(i).getTime());
                                    entity.setVoicelong(bean.getDatas().get(i).getTimelong().substring(0));
                                    mList.add(entity);
                                }
                            }

                        }
                        // After the full refresh the list scrolls to the newest message; with an
                        // empty response this scrolls to position -1.
                        mAdapter.notifyDataSetChanged();
                        mRv.scrollToPosition(mAdapter.getItemCount() - 1);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing failures are turned into a message by ExceptionHelper
                        // and shown as a toast; the current list stays as it was.
                        ToastUtils.showShortToast(ExceptionHelper.handleException(throwable));
                    }
                });
    }

    /**
     * URLs returned by the upload endpoint, kept between the chained calls until upData posts
     * them.
     */
    private String upNetVideoUrl = "";
    private String upNetAudioUrl = "";
    private String upNetImgUrl = "";

    @Override
    public IBasePresenter initPresenter() {
        return null;
    }

    @OnClick({R.id.img_sp, R.id.img_lv, R.id.headerBackIV, R.id.btn_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.headerBackIV:
                finish();
                break;
//            视频
            case R.id.img_lv:
                // Video recording asks for camera, microphone and storage permissions at once; the
                // consumer gets true only if all are granted.
                RxPermissions rxPermission = new RxPermissions(this);
                rxPermission.request(Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    // The camera opens only while SmartApplication.isRtmp is true;
                                    // otherwise a toast asks the user to wait until the video call
                                    // ends.
                                    if (SmartApplication.isRtmp) {
                                        reconverIntent();
                                    } else {
                                        ToastUtils.showShortToast("视频通话中,请稍后录视频...");
                                    }
                                } else {
                                    ToastUtils.showShortToast("你刚刚拒绝了权限!!");
                                }
                            }
                        });

                break;
            case R.id.img_sp:
                // Opens the live stream screen, passing on the same rtmpUrl and event id this
                // screen received.
                Intent intent = new Intent(this, RtmpLiveActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("rtmpUrl", rtmpUrl);
                bundle.putString("eventid", mEventId);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    public void reconverIntent() {
        // Without mounted external storage there is no file to hand to the camera, so nothing is
        // launched.
        File mediaFile = getOutputMediaFile();
        if (mediaFile == null) {
            return;
        }
        Uri fileUri = Uri.fromFile(mediaFile);
        // Remembered because the camera result is picked up later in onActivityResult, which reads
        // this path.
        videoPath = fileUri.getPath();
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

        // set the video file name
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

        // Limits the capture to 10 seconds.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
        // start the system Camera intent
        startActivityForResult(intent, RECORD_SYSTEM_VIDEO);
    }

    /**
     * Returns a new file under DCIM/MyCameraApp named "VID_" plus a yyyyMMdd_HHmmss timestamp and
     * ".mp4", or null if external storage is not mounted. Two calls within the same second give
     * the same name.
     */
    private File getOutputMediaFile() {
        // To be safe, you should check that the SDCard is mounted
        // using Environment.getExternalStorageState() before doing this.

        if (!android.os.Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            ToastUtils.showShortToast("请检查SDCard！");
            return null;
        }
        // 获取 DCIM 下的存储目录
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "MyCameraApp");

        // create a storage directory if it doesn't exist
        if (!mediaStorageDir.exists()) {
            // The result of mkdirs is not checked; if the folder cannot be created, the camera is
            // still given this path.
            mediaStorageDir.mkdirs();
        }

        // create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile;
        mediaFile = new File(mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");

        return mediaFile;
    }

    /**
     * Shows the recording overlay with the "slide up to cancel" prompt and mic icon. Only
     * ACTION_DOWN passes true, so the chronometer restarts from zero at the start of a press and
     * keeps running when the finger moves back down.
     */
    private void startAnim(boolean isStart) {
        audioLayout.setVisibility(View.VISIBLE);
        info.setText("上滑取消");
        micIcon.setBackground(null);
        micIcon.setBackground(getResources().getDrawable(R.drawable.ic_mic_white_24dp));
        if (isStart) {
            chronometer.setBase(SystemClock.elapsedRealtime());
            // "%S" inserts the chronometer's default MM:SS text, or H:MM:SS past an hour,
            // unchanged; getDuration parses this form.
            chronometer.setFormat("%S");
            chronometer.start();
        }
    }

    /**
     * Hides the overlay and stops the chronometer, which also stops the tick listener from
     * reaching its timeout again.
     */
    private void stopAnim() {
        audioLayout.setVisibility(View.GONE);
        chronometer.stop();

    }

    /**
     * Switches the overlay to the "release to cancel" prompt and undo icon while the finger is
     * above the button.
     */
    private void moveAnim() {
        info.setText("松手取消");
        micIcon.setBackground(null);
        micIcon.setBackground(getResources().getDrawable(R.drawable.ic_undo_black_24dp));
    }

    private void initAudio() {
        mediaUtils = new MediaUtils(this);
        // Type 0 and an ".mp3" name configure the recorder for audio.
        mediaUtils.setRecorderType(0);
        mediaUtils.setTargetDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC));
        // The target name is chosen once here, so every recording on this screen goes to the same
        // file name in the public Music folder.
        mediaUtils.setTargetName(UUID.randomUUID() + ".mp3");
        chronometer.setOnChronometerTickListener(tickListener);
        mBtnVoice.setOnTouchListener(touchListener);
    }

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true on ACTION_DOWN is what makes the button keep receiving the MOVE and
            // UP events of that gesture.
            boolean ret = false;
            // Always 0, so the cancel check compares against the button's own top edge: getY is
            // relative to the view, and the cancel state starts once the finger is more than 10
            // pixels above it.
            float downY = 0;
            int action = event.getAction();
            switch (v.getId()) {
                case R.id.btn_voice:
                    if (SmartApplication.isRtmp) {
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                startAnim(true);
                                mediaUtils.record();
                                ret = true;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                float currentY = event.getY();
                                // Example: the finger at y = -15 gives 0 - (-15) = 15 > 10, so the
                                // cancel prompt shows; back at y = 5 gives -5, so the normal
                                // prompt returns.
                                if (downY - currentY > 10) {
                                    moveAnim();
                                    isCancel = true;
                                } else {
                                    isCancel = false;
                                    startAnim(false);
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                // The overlay is hidden before the cancel check, so it closes on
                                // every release.
                                stopAnim();
                                if (isCancel) {
                                    isCancel = false;
                                    mediaUtils.stopRecordUnSave();
                                    ToastUtils.showShortToast("取消保存");
                                    return ret;
                                }
                                // The duration is read from the chronometer's on-screen text, so
                                // its precision is whole seconds.
                                int duration = getDuration(chronometer.getText().toString());
                                switch (duration) {
                                    // -1 means a minute or more has passed; the tick listener
                                    // already saved and uploaded that recording, so nothing more
                                    // is done here.
                                    case -1:
                                        break;
                                    // -2 means the display still read 00:00, under one second; the
                                    // file is dropped.
                                    case -2:
                                        mediaUtils.stopRecordUnSave();
                                        ToastUtils.showShortToast("时间太短");
                                        break;
                                    default:
                                        // Any other value is the length in seconds; the file is
                                        // kept and its path read back from the recorder before the
                                        // upload.
                                        mediaUtils.stopRecordSave();
                                        mAudioPath = mediaUtils.getTargetFilePath();
                                        if (EmptyUtils.isNotEmpty(mAudioPath)) {
                                            LogUtils.e("时长-->" + duration);
                                            timelong = duration + "";
                                            upVoice();
                                        }
                                        LogUtils.e("文件以保存至:" + mAudioPath);
                                        break;
                                }
                                break;
                        }
                    } else {
                        ToastUtils.showShortToast("视频通话中,请稍后录音...");
                    }
                    break;
            }
            return ret;
        }
    };

    /**
     * Called on each chronometer tick while it runs, which enforces a 60-second cap by saving and
     * uploading without waiting for the finger to lift.
     */
    Chronometer.OnChronometerTickListener tickListener = new Chronometer.OnChronometerTickListener() {
        public void onChronometerTick(Chronometer ch) {
            // Fires once the elapsed time passes 60 000 ms. stopAnim stops the chronometer, so
            // this block runs once per recording. getDuration reads the text past a minute and
            // stores "60" in the duration field, which is sent as timelong.
            if (SystemClock.elapsedRealtime() - ch.getBase() > 60 * 1000) {
                getDuration(ch.getText().toString());
                stopAnim();
                mediaUtils.stopRecordSave();
                ToastUtils.showShortToast("录音超时");
                mAudioPath = mediaUtils.getTargetFilePath();
                if (EmptyUtils.isNotEmpty(mAudioPath)) {
                    LogUtils.e("时长-->" + duration);
                    timelong = duration + "";
                    upVoice();
                }
                LogUtils.e("文件以保存至:" + mAudioPath);
            }
        }
    };
    /**
     * Written as a side effect of getDuration and read by the tick listener; it is a different
     * value from the int local named duration in the touch listener.
     */
    private String duration = "";

    /**
     * Parses the chronometer's "MM:SS" text by character position: one and two are the minute
     * digits, three and four the seconds. Returns the seconds, -2 when the display reads 00:00, or
     * -1 once the minutes are non-zero.
     */
    private int getDuration(String str) {
        String one = str.substring(0, 1);
        String two = str.substring(1, 2);
        String three = str.substring(3, 4);
        String four = str.substring(4);
        int result = 0;
        // Under a minute. Examples: "00:00" gives -2, "00:07" gives 7, and "00:15" takes the last
        // branch and gives 15.
        if (one.equals("0") && two.equals("0")) {
            if (three.equals("0") && Integer.valueOf(four) < 1) {
                result = -2;
            } else if (three.equals("0") && Integer.valueOf(four) > 1) {
                duration = four;
                result = Integer.valueOf(four);
            } else {
                duration = three + four;
                result = Integer.valueOf(three + four);
            }
        } else {
            // Any non-zero minute, such as "01:00", records "60" for the tick listener and returns
            // -1, so the release handler does not save a second time.
            duration = "60";
            result = -1;
        }
        return result;
    }


    //    返回录像
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Only a successful capture starts the upload chain; a cancelled capture leaves the
            // loading dialog unshown and nothing is sent.
            case RECORD_SYSTEM_VIDEO:
                if (resultCode == RESULT_OK) {
                    // Read from the file given as EXTRA_OUTPUT: Android 10+ hands the camera a content:// Uri for it,
                    // which the result's data then carries (when there is data at all).
                    saveBitmapFileUpImg(videoPath);
                }
                break;
        }
    }

    /**
     * Posts a chat message. upType 0 sends the uploaded thumbnail and video URLs, and 1 sends the
     * voice URL and its length. Both carry the user and event ids. Other values send only those
     * two ids.
     */
    public void upData(int upType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SmartApplication.getInstance().getLoginUser().getPersonId());
        map.put("eventid", mEventId);
        if (upType == 0) {
            map.put("images", upNetImgUrl);
            map.put("video", upNetVideoUrl);
        } else if (upType == 1) {
            map.put("timelong", timelong);
            map.put("voice", upNetAudioUrl);
        }
        Api.getInstance(0).sendChatMsg(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveReponse>() {
                    @Override
                    public void accept(SaveReponse saveReponse) throws Exception {
                        dismissLoadingDialog();
                        // Code 0 means success and reloads the whole list so the new message
                        // appears; the loading dialog is closed in every outcome.
                        if (saveReponse.getCode() == 0) {
                            getData();
                        } else {
                            ToastUtils.showShortToast("请求出错!");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoadingDialog();
                        ToastUtils.showShortToast("请求出错!");
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the audio player so playback does not outlive the screen.
        IMAudioManager.instance().release();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Counterpart to the addDisposable call in getData.
        unDisposable();
    }

    /***
     *  上传音频
     */
    private void upVoice() {
        // The dialog opened here stays up through the upload and the upData post, whose handlers
        // close it.
        showLoadingDialog("");
        if (EmptyUtils.isNotEmpty(mAudioPath)) {
            File file = new File(mAudioPath);
            // The whole recorded file becomes the "Filedata" part; the timestamped name makes each
            // upload's file name distinct.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("path", "SmartScenicmanas")
                    .addFormDataPart("Filedata", "blob" + System.currentTimeMillis() + ".mp3", requestBody);
            List<MultipartBody.Part> parts = builder.build().parts();
            Api.getInstance(1).upImg(parts).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<UpImgEntity>() {
                        @Override
                        public void accept(UpImgEntity upImgEntity) throws Exception {
                            if (EmptyUtils.isNotEmpty(upImgEntity)) {
                                upNetAudioUrl = upImgEntity.getFileUrl();
                                // Voice upload succeeded; the returned URL is stored and the
                                // message is posted with type 1.
                                upData(1);
                            } else {
                                ToastUtils.showShortToast("上传音频出错!");
                                dismissLoadingDialog();
                            }
                            LogUtils.e(upImgEntity.getFileUrl());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ToastUtils.showShortToast("上传音频出错!");
                            dismissLoadingDialog();
                        }
                    });
        } else {
            ToastUtils.showShortToast("请选择音频!");
        }

    }

    /***
     *  上传视频
     */
    private void upVideo(String mVideoPath) {
        // Second step of the video chain, called only after the thumbnail upload has returned a
        // URL.
        File file = new File(mVideoPath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("path", "SmartScenicmanas")
                .addFormDataPart("Filedata", "_video.mp4", requestBody);
        List<MultipartBody.Part> parts = builder.build().parts();
        Api.getInstance(1).upImg(parts).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UpImgEntity>() {
                    @Override
                    public void accept(UpImgEntity upImgEntity) throws Exception {
                        LogUtils.e(upImgEntity.getFileUrl());
                        // An empty URL is treated as failure; otherwise the URL is stored and the
                        // message is posted with both URLs.
                        if (EmptyUtils.isNotEmpty(upImgEntity.getFileUrl())) {
                            upNetVideoUrl = upImgEntity.getFileUrl();
                            LogUtils.e("保存的视频地址-->" + upNetVideoUrl);
                            upData(0);
                        } else {
                            ToastUtils.showShortToast("视频提交失败!");
                            dismissLoadingDialog();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShortToast("视频提交失败!");
                        dismissLoadingDialog();
                    }
                });
    }


    /**
     * First step of the video chain: extract a frame on the io scheduler, save it as a PNG, upload
     * it, then call upVideo with the same path. The loading dialog shown here is closed by
     * whichever step ends the chain.
     */
    public void saveBitmapFileUpImg(final String path) {
        showLoadingDialog("上传中...");

        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                // getFrameAtTime with no arguments returns a representative frame; the retriever
                // is released in finally even when setDataSource throws.
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                try {
                    media.setDataSource(path);
                    Bitmap bitmap = media.getFrameAtTime();
                    e.onNext(bitmap);
                    e.onComplete();
                } finally {
                    media.release();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        // saveBitmap returns null when writing fails; new File(null) then throws, which
                        // reaches the error consumer below.
                        File file = new File(saveBitmap(CommandCentreActivity.this, bitmap));
                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                .addFormDataPart("path", "SmartScenicmanas")
                                .addFormDataPart("Filedata", ".png", requestBody);
                        final List<MultipartBody.Part> parts = builder.build().parts();
                        Api.getInstance(1).upImg(parts).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<UpImgEntity>() {
                                    @Override
                                    public void accept(UpImgEntity upImgEntity) throws Exception {
                                        LogUtils.e(upImgEntity.getFileUrl());
                                        if (EmptyUtils.isNotEmpty(upImgEntity.getFileUrl())) {
                                            // The thumbnail URL is stored before the video upload
                                            // starts, because upData(0) later sends both URLs
                                            // together.
                                            upNetImgUrl = upImgEntity.getFileUrl();
                                            upVideo(path);
                                        } else {
                                            ToastUtils.showShortToast("上传视频出错!");
                                            dismissLoadingDialog();
                                        }

                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        ToastUtils.showShortToast("上传视频出错!");
                                        dismissLoadingDialog();
                                    }
                                });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // No frame (a null emission), an unreadable file or a failed thumbnail write
                        ToastUtils.showShortToast("上传视频出错!");
                        dismissLoadingDialog();
                    }
                });

    }


    /**
     * 将位图保存为本地 png 文件，返回文件路径，失败时返回 null
     */

    public static String saveBitmap(Context context, Bitmap mBitmap) {
        // Thumbnails go to the fixed SD_PATH folder when external storage is mounted, otherwise to
        // IN_PATH under the internal files directory.
        String savePath;
        File filePic;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePath = SD_PATH;
        } else {
            savePath = context.getApplicationContext().getFilesDir()
                    .getAbsolutePath() + IN_PATH;
        }
        try {
            // The name is a random UUID plus ".png", so each call creates a new file.
            filePic = new File(savePath + generateFileName() + ".png");
            if (!filePic.exists()) {
                filePic.getParentFile().mkdirs();
                filePic.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(filePic);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return filePic.getAbsolutePath();
    }

    /**
     * Random UUIDs keep thumbnail names from colliding between calls.
     */
    private static String generateFileName() {
        return UUID.randomUUID().toString();
    }
}
