// Event detail: the report's facts and media; unassigned → choose handler, deadlines, task and 分配;
// assigned → the handler's result text, photos and video, 提交; handled → the result.
package com.dravevel.activity.elemanager;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.dravevel.activity.BaseFragmentActivity;
import com.dravevel.activity.SmartApplication;
import com.dravevel.activity.ele.ElectronManageListActivity;
import com.dravevel.activity.ele.adapter.UploadImageAdapter;
import com.dravevel.common.CommonUtils;
import com.dravevel.common.Constant;
import com.dravevel.net.RequestData;
import com.dravevel.net_module.NetModel;
import com.dravevel.scenic.neg.R;
import com.dravevel.util.ImgUtils;
import com.dravevel.util.ToastUtils;
import com.dravevel.view.imgselect.MultiImageSelector;
import com.dravevel.view.stateload.MultipleStatusView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

/**
 * Loads one event by its id, then show() picks sections by status and by whether the logged-in
 * person is the handler. On success, submit either assigns the event or uploads the media and
 * handles it. Both then set RESULT_OK and reload.
 */
public class EleTodayCollectXqActivity extends BaseFragmentActivity {
    /**
     * Activity request codes. Code 1, which is not declared here, is read in onActivityResult as
     * the chosen handler.
     */
    private static final int REQUEST_IMAGE = 2;
    private static final int RECORD_VIDEO = 3;
    /**
     * The view fields are first read after super.onCreate, which in turn runs only after
     * setContentView. Keep that order.
     */
    TextView mTvTitle;
    TextView mTvPersion;
    TextView mTvPerPhone;
    ImageView mImgTop;
    TextView mTop;
    TextView mTopName;
    RecyclerView mRv;
    TextView mTvLocation;
    TextView mTvColectPeople;
    TextView mTvType;
    TextView mTvPhone;
    TextView mTvRoute;
    TextView mTvTimeLeft;
    TextView mTvTimeRight;
    EditText mEtContent;
    LinearLayout mLlNoBianji;
    LinearLayout mLlCanSected;
    TextView mTvName;
    LinearLayout mLlYichuli;
    LinearLayout mLlEditext;
    TextView mTvDelayName;
    TextView mTvqi;
    TextView mTvtaskContent;
    TextView mTvdettime;
    TextView mTvFinish;
    TextView mLlBottom;
    GridView uploadGridView;
    ImageView imgVideoPlay;
    ImageView imgShowVideo;
    ImageView mImgVideoDel;
    ImageView imgAddVideo;
    RecyclerView mShowRv;
    LinearLayout mll_img;
    MultipleStatusView mStateView;

    private String id;
    /**
     * This is null until the first successful load, and fail() uses that to decide whether to show
     * the error page.
     */
    private JSONObject event;
    /**
     * Stays empty until a person is chosen under request code 1. An empty value blocks assignment
     * in submit.
     */
    private String handlerId = "";
    /**
     * Holds the picked photo paths followed by exactly one null, the add cell. The grid adapter
     * shares this same list.
     */
    private final LinkedList<String> dataList = new LinkedList<>();
    private UploadImageAdapter adapter;
    /**
     * An empty string means no video is attached. recordPath is the file the camera writes to, set
     * before the capture starts.
     */
    private String videoPath = "";
    private String recordPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ele_today_collect_xq);
        super.onCreate(savedInstanceState);
        mTvTitle.setText("事件详情");
        id = getIntent().getStringExtra("id");
        // The single null is added once here, and stays last because picked photos are inserted
        // before it.
        dataList.add(null);
        adapter = new UploadImageAdapter(this, dataList);
        uploadGridView.setAdapter(adapter);
        // Only the add cell reacts to a tap. If checkSelfPermission returns false for storage,
        // nothing opens.
        uploadGridView.setOnItemClickListener((parent, v, position, l) -> {
            if (parent.getItemAtPosition(position) == null
                    && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE, 5)) {
                MultiImageSelector selector = MultiImageSelector.create(this);
                selector.showCamera(true);
                // The size includes the null, so the picker allows 6 minus size. An empty list has
                // size 1, which allows 5 photos. Three photos give size 4, which allows 2 more,
                // for a total of 5.
                selector.count(6 - dataList.size());
                selector.multi();
                selector.start(this, REQUEST_IMAGE);
            }
        });
        // A long press on a photo removes it, and the add cell ignores a long press. Returning
        // true consumes the press. Going from 5 photos to 4 makes the hidden add cell visible
        // again.
        uploadGridView.setOnItemLongClickListener((parent, v, position, l) -> {
            if (parent.getItemAtPosition(position) != null) {
                dataList.remove(position);
                adapter.update(dataList);
            }
            return true;
        });
        mTvPhone.setOnClickListener(v -> CommonUtils.getPhoneDialog(this, event.getString("phone")).show());
        // The loading state stays until the first answer. After that, only fail() can switch to
        // the error page, and only while event is still null.
        mStateView.showLoading();
        loadData();
    }

    private void loadData() {
        // The event id is sent as the single query pair. Every reload replaces event and redraws
        // the whole screen.
        request(Constant.getEventInfo, "GET", root -> {
            event = root.getJSONObject("data");
            show();
            mStateView.showList(false);
        }, "id", id);
    }

    private void show() {
        int status = event.getIntValue("status");
        // A person counts as the handler only while the status is 1 and their login personId
        // equals the event's handlerId.
        boolean handler = status == 1
                && SmartApplication.getInstance().getLoginUser().getPersonId().equals(event.getString("handlerId"));
        mTop.setText(event.getString("name"));
        mTopName.setText(ElectronManageListActivity.STATUS[status] + "    " + event.getString("time"));
        mTvLocation.setText("地点：" + event.getString("address"));
        mTvColectPeople.setText("上报人：" + event.getString("personName"));
        mTvType.setText("类型：" + event.getString("eventTypeName"));
        mTvPhone.setText(event.getString("phone"));
        mTvRoute.setText("描述：" + event.getString("content"));
        showMedia(mRv, event.getString("images"), event.getString("video"));
        // By status: status 0 shows the chooser, the text box and 分配, and hides the handled block.
        // The handler on status 1 gets the text box, photos, video and 提交. Anyone else on status
        // 1, and everyone on status 2, sees the handled block read-only.
        mLlCanSected.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
        mLlEditext.setVisibility(status == 0 || handler ? View.VISIBLE : View.GONE);
        mll_img.setVisibility(handler ? View.VISIBLE : View.GONE);
        mLlYichuli.setVisibility(status == 0 ? View.GONE : View.VISIBLE);
        mLlBottom.setVisibility(status == 0 || handler ? View.VISIBLE : View.GONE);
        mLlBottom.setText(status == 0 ? "分配" : "提交");
        // The text box is cleared on every reload, so a submitted text does not stay in it for
        // another submit.
        mEtContent.setText("");
        mEtContent.setHint(status == 0 ? "请输入任务内容" : "请输入处理结果");
        mTvName.setText("处理人：" + event.getString("handlerName") + "  " + event.getString("handlerPhone"));
        mTvqi.setText("处理期限：" + event.getString("startTime") + " 至 " + event.getString("endTime"));
        mTvtaskContent.setText("任务内容：" + event.getString("task"));
        mTvDelayName.setText("处理结果：" + (status == 2 ? event.getString("result") : "未处理"));
        mTvFinish.setText("处理时间：" + event.getString("finishTime"));
        mTvFinish.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
        mTvdettime.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
        // The duration is always computed from time and finishTime, but shown only when the status
        // is 2.
        mTvdettime.setText("处理用时：" + CommonUtils.getTimeChange(event.getString("time"), event.getString("finishTime")));
        showMedia(mShowRv, event.getString("resultImages"), event.getString("resultVideo"));
    }

    private void showMedia(RecyclerView rv, String images, String video) {
        ArrayList<String> imgs = new ArrayList<>();
        // A null list counts as empty, and empty pieces are dropped. For example, "a.jpg,,b.jpg"
        // yields two images.
        for (String s : TextUtils.split(images == null ? "" : images, ",")) {
            if (!s.isEmpty()) imgs.add(s);
        }
        ImgUtils.showMedia(this, rv, imgs, video, "视频播放");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.headerBackIV:
                finish();
                break;
            case R.id.ac_ele_total_collect_xq_tv8:
                // The chosen person comes back in onActivityResult under request code 1.
                CommonUtils.goChooseMember(this, "");
                break;
            case R.id.ac_ele_total_collect_xq_tv10:
                pickDate(mTvTimeLeft);
                break;
            case R.id.ac_ele_total_collect_xq_tv11:
                pickDate(mTvTimeRight);
                break;
            case R.id.ac_ele_total_collect_xq_tvqueding:
                submit();
                break;
            case R.id.fiv_show:
                // If checkSelfPermission returns false for the camera, no capture starts. The
                // output file is named by the current millisecond in the app's movies folder. Its
                // path is kept in recordPath because the result intent is not read for it.
                if (checkSelfPermission(Manifest.permission.CAMERA, 6)) {
                    File file = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), System.currentTimeMillis() + ".mp4");
                    recordPath = file.getAbsolutePath();
                    startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                            .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file)), RECORD_VIDEO);
                }
                break;
            case R.id.fiv_play:
                CommonUtils.goToVideoPlayer(this, videoPath, false, "视频播放");
                break;
            case R.id.img_video_del:
                setVideo("");
                break;
        }
    }

    private void pickDate(final TextView tv) {
        Calendar c = Calendar.getInstance();
        DatePicker picker = new DatePicker(this, DatePicker.YEAR_MONTH_DAY);
        // Calendar months start at 0, so 1 is added. Dates from today through 31 December of next
        // year can be picked.
        picker.setRangeStart(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        picker.setRangeEnd(c.get(Calendar.YEAR) + 1, 12, 31);
        picker.setSelectedItem(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        // Parts are joined without zero padding, so month 7 is written as 7, not 07.
        picker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (y, m, d) -> tv.setText(y + "-" + m + "-" + d));
        picker.show();
    }

    /**
     * Sets videoPath. An empty path hides the preview, play and delete views and shows the add
     * button. Any other path shows a frame loaded from the file.
     */
    private void setVideo(String path) {
        videoPath = path;
        int shown = path.isEmpty() ? View.GONE : View.VISIBLE;
        imgShowVideo.setVisibility(shown);
        imgVideoPlay.setVisibility(shown);
        mImgVideoDel.setVisibility(shown);
        imgAddVideo.setVisibility(path.isEmpty() ? View.VISIBLE : View.GONE);
        if (!path.isEmpty()) Glide.with(this).load(new File(path)).into(imgShowVideo);
    }

    private void submit() {
        final String text = mEtContent.getText().toString().trim();
        // For assignment, the checks run in this order: handler, then both dates, then task text.
        // Only the first thing missing is reported.
        if (event.getIntValue("status") == 0) {
            String start = mTvTimeLeft.getText().toString();
            String end = mTvTimeRight.getText().toString();
            if (handlerId.isEmpty()) {
                ToastUtils.showShortToast("请选择处理人");
            } else if (start.isEmpty() || end.isEmpty()) {
                ToastUtils.showShortToast("请选择处理期限");
            } else if (text.isEmpty()) {
                ToastUtils.showShortToast("请输入任务内容");
            } else {
                showDiaLog();
                request("rest/appEvent/assignEvent", "POST", root -> done("分配成功"), "id", id, "handlerId", handlerId,
                        "startTime", start, "endTime", end, "task", text);
            }
        } else if (text.isEmpty()) {
            ToastUtils.showShortToast("请输入处理结果");
        } else {
            // The copy drops the add cell. remove(null) removes one null, and the list holds
            // exactly one.
            List<String> files = new ArrayList<>(dataList);
            files.remove(null);
            // The video goes last, so its URL is expected last in the upload answer.
            if (!videoPath.isEmpty()) files.add(videoPath);
            showDiaLog();
            // The photos (shrunk), then the video as is; the result carries their URLs.
            RequestData.upFiles(files, videoPath, urls -> {
                // This relies on upFiles returning one URL per file, in order. For example, three
                // photos plus a video give 4 URLs: images becomes 3, the photo field joins URLs 0
                // to 2, and video is URL 3. Without a video, every URL is a photo and video is
                // sent empty.
                int images = videoPath.isEmpty() ? urls.size() : urls.size() - 1;
                // The handler is recorded as the logged-in person who submits the result.
                request("rest/appEvent/handleEvent", "POST", root -> done("提交成功"), "id", id,
                        "personId", SmartApplication.getInstance().getLoginUser().getPersonId(), "result", text,
                        "images", TextUtils.join(",", urls.subList(0, images)), "video", images < urls.size() ? urls.get(images) : "");
            }, () -> fail("上传失败"));
        }
    }

    /**
     * RESULT_OK makes the list or overview that opened this screen reload. The reload here then
     * shows the new status.
     */
    private void done(String msg) {
        dimisDiaLog();
        ToastUtils.showShortToast(msg);
        setResult(RESULT_OK);
        loadData();
    }

    /**
     * Once an event has loaded, a failure only shows a toast and keeps the details on screen.
     */
    private void fail(String msg) {
        dimisDiaLog();
        ToastUtils.showShortToast(msg);
        if (event == null) mStateView.showError();
    }

    private void request(String path, String method, NetModel.OnOk ok, String... pairs) {
        // Each request sends its key/value pairs as given. Every failure goes to fail() with its
        // message.
        NetModel.getInstance().request(this, path, method, ok, this::fail, pairs);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result does nothing, including a cancelled capture, so recordPath then stays
        // unused.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 1) {
            // Takes the chosen person's id for submit, and shows their name and phone.
            handlerId = data.getStringExtra("personId");
            mTvPersion.setText(data.getStringExtra("name"));
            mTvPerPhone.setText(data.getStringExtra("phone"));
        } else if (requestCode == REQUEST_IMAGE) {
            for (String p : data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT)) {
                // New paths go in just before the trailing null, and duplicates are skipped. For
                // example, [a, null] plus a pick of [a, b] becomes [a, b, null].
                if (!dataList.contains(p)) dataList.add(dataList.size() - 1, p);
            }
            adapter.update(dataList);
        } else if (requestCode == RECORD_VIDEO) {
            // The camera wrote to recordPath, which now becomes the attached video.
            setVideo(recordPath);
        }
    }
}
