/*
 * Collects an event report (title, description, event type, location, up to five photos and one
 * video) and submits it to the server. The location fields come from the launching intent. Images
 * are gathered through the grid adapter, from the camera or a multi-image selector, into two
 * parallel lists. The video is recorded by the system camera and uploaded as soon as it returns.
 * On submit, checkData validates the form, upImg uploads each image and collects the returned
 * URLs, and upAllMsg then sends everything, including the stored video URL, in one insert request
 * before closing the screen.
 */
package com.dravevel.activity.ele;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.dravevel.activity.BaseFragmentActivity;
import com.dravevel.activity.SmartApplication;
import com.dravevel.activity.ele.adapter.UploadImageAdapter;
import com.dravevel.activity.police.bean.UpImgEntity;
import com.dravevel.activity.rxprimiss.RxPermissions;
import com.dravevel.common.CommonUtils;
import com.dravevel.http.Api;
import com.dravevel.net.RequestData;
import com.dravevel.net_module.ShowDialog;
import com.dravevel.scenic.neg.R;
import com.dravevel.util.ComUtils;
import com.dravevel.util.ConstUtils;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.ImageUtils;
import com.dravevel.util.LogUtils;
import com.dravevel.util.ToastUtils;
import com.dravevel.util.UpFileUtils;
import com.dravevel.view.LoadingDialog;
import com.dravevel.view.imgselect.MultiImageSelector;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 事件上报模块
 */
public class EleColoctActivity extends BaseFragmentActivity {

    /**
     * Request code for the READ_EXTERNAL_STORAGE prompt in requestPermission;
     * onRequestPermissionsResult matches on it to resume pickImage once access is granted.
     */
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    // 权限申请
    private RxPermissions rxPermission;
    /**
     * Used as the request code for the photo capture intent in takePhoto, not for a result code,
     * and matched in onActivityResult.
     */
    public static final int SELECT_IMAGE_RESULT_CODE = 200;
    /**
     * Request code for the system video capture started by reconverIntent and handled in
     * onActivityResult.
     */
    public static final int RECORD_SYSTEM_VIDEO = 11;
    //上传进度对话框
    private AlertDialog alertDialog = null;

    @BindView(R.id.headerBackIV)
    ImageView headerBackIV;
    @BindView(R.id.headerTitleTV)
    TextView mTitle;
    @BindView(R.id.y_et_content_collect)
    EditText mEtContent;
    @BindView(R.id.tv_content_yan)
    EditText mEtTopName;
    @BindView(R.id.btn_typeshijian)
    Button mTypeBtn;
    @BindView(R.id.collect_di)
    TextView mEtLocation;

    @BindView(R.id.grid_upload_pictures)
    GridView uploadGridView;
    /**
     * Adapter behind the upload grid; it is rebuilt from dataList through update() after every add
     * or remove.
     */
    private UploadImageAdapter adapter;

    //储存图片
    private LinkedList<String> dataList = new LinkedList<>();
    /**
     * dataList always ends with one null entry that the adapter shows as the add cell. imgList
     * holds the same paths without that null and is used to count how many more images pickImage
     * may allow.
     */
    private LinkedList<String> imgList = new LinkedList<>();
    private String latitude = "";
    private String longitude = "";
    private String eventType = "";
    /**
     * Accumulates the uploaded image URLs as a comma-separated string while upImg's callbacks
     * arrive.
     */
    private String imgNetUrl = "";
    private String address = "";

    /**
     * Set only after upVideo gets a URL back, and cleared when the video is deleted, so submitting
     * before the upload finishes sends an empty video URL.
     */
    private String upNetVideoUrl = "";

    //添加视屏相关
    @BindView(R.id.fiv_show)
    ImageView imgAddVideo;
    @BindView(R.id.fiv_play)
    ImageView imgVideoPlay;
    @BindView(R.id.fiv_show2)
    ImageView imgShowVideo;
    @BindView(R.id.img_video_del)
    ImageView mImgVideoDel;

    private ArrayList<String> mSelectPath;
    private static final int REQUEST_IMAGE = 2;
    private String mImagePath;
    /**
     * A tap on the null add cell opens a two-item picker. Position 0 asks for camera, audio and
     * storage permissions and then takes a photo; any other choice opens the image selector. Taps
     * on existing images do nothing.
     */
    private AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            if (parent.getItemAtPosition(position) == null) {
                //图片上报
                ComUtils.showPicker(EleColoctActivity.this, ConstUtils.photoArr, new ComUtils.onBackListener() {
                    @Override
                    public void getItem(int pos, String item) {
                        if (pos == 0) {
                            rxPermission.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) throws Exception {
                                            if (aBoolean) {
                                                takePhoto();
                                            } else {
                                                ToastUtils.showShortToast("你刚刚拒绝了权限窝!!");
                                            }
                                        }
                                    });

                        } else {
                            pickImage();
                        }

                    }
                });
            }
        }
    };

    /**
     * A long press on a real image removes that path from both lists and refreshes the grid. The
     * null add cell is ignored, and returning true consumes the event so no click follows.
     */
    private AdapterView.OnItemLongClickListener mItemLongClick = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            if (parent.getItemAtPosition(position) != null) {
                imgList.remove(parent.getItemAtPosition(position));
                dataList.remove(parent.getItemAtPosition(position));
                adapter.update(dataList);
            }
            return true;
        }

    };

    /**
     * The layout is set before super.onCreate, so it is already in place when the base class's
     * onCreate runs.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        setContentView(R.layout.activity_ele_coloct);
        super.onCreate(savedInstanceState);
        initViews();
    }

    private boolean checkSelfPermissions() {
        return checkSelfPermission(Manifest.permission.RECORD_AUDIO, 2)
                && checkSelfPermission(Manifest.permission.CAMERA, 3) && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 4);
    }

    /**
     * Appending the null add cell before creating the adapter ensures the grid starts with exactly
     * one add tile. Latitude, longitude and address are read from the intent extras and are later
     * required or sent by checkData and upAllMsg.
     */
    private void initViews() {
        checkSelfPermissions();
        rxPermission = new RxPermissions(this);
        mTitle.setText("事件上报");
        dataList.addLast(null);
        adapter = new UploadImageAdapter(this, dataList);
        uploadGridView.setAdapter(adapter);
        uploadGridView.setOnItemClickListener(mItemClick);
        uploadGridView.setOnItemLongClickListener(mItemLongClick);
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");
        address = getIntent().getStringExtra("address");
        mEtLocation.setText(address);
        LogUtils.e("你的位置" + latitude + "-" + longitude + address);
    }

    /**
     * Routes the header back button, submit, event-type picker, video delete, play and add-video
     * taps. Delete resets both the local path and the uploaded URL and swaps the thumbnail views
     * back to the add icon.
     */
    @OnClick({R.id.headerBackIV, R.id.ac_electron_tv_queding, R.id.btn_typeshijian, R.id.img_video_del, R.id.fiv_play, R.id.fiv_show})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fiv_show:
                //添加视屏
                initPersion();
                break;
            case R.id.fiv_play:
                //开始播放
                if (EmptyUtils.isNotEmpty(videoPath)) {
                    CommonUtils.goToVideoPlayer(this, videoPath, false, "视频播放");
                }
                break;
            case R.id.img_video_del:
                //删除视屏
                upNetVideoUrl = "";
                videoPath = "";
                imgVideoPlay.setVisibility(View.GONE);
                imgShowVideo.setVisibility(View.GONE);
                mImgVideoDel.setVisibility(View.GONE);
                imgAddVideo.setVisibility(View.VISIBLE);
                break;
            case R.id.headerBackIV:
                finish();
                break;
            case R.id.ac_electron_tv_queding:
                checkData();
                break;
            case R.id.btn_typeshijian:
                // The chosen label is shown on the button, while the value from
                // ComUtils.getEventStr is stored in eventType, which checkData requires to be
                // non-empty.
                ComUtils.showPicker(this, ConstUtils.CoolectARR, new ComUtils.onBackListener() {
                    @Override
                    public void getItem(int pos, String item) {
                        eventType = ComUtils.getEventStr(item);
                        mTypeBtn.setText(item);
                        LogUtils.e("item=" + item);
                    }
                });
                break;
            default:
                break;
        }
    }

    //授权开启摄像头
    private void initPersion() {
        // All three permissions must be granted together; only then is the video capture intent
        // launched. Otherwise a toast is shown.
        rxPermission.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            reconverIntent();
                        } else {
                            ToastUtils.showShortToast("你刚刚拒绝了权限窝!!");
                        }
                    }
                });
    }

    /**
     * Passes the file from getOutputMediaFile as EXTRA_OUTPUT so the camera writes the recording
     * there, and keeps its path in videoPath. The result arrives with RECORD_SYSTEM_VIDEO. Nothing
     * starts when storage is not mounted.
     */
    public void reconverIntent() {
        File mediaFile = getOutputMediaFile();
        if (mediaFile == null) {
            return;
        }
        videoPath = mediaFile.getPath();
        Uri fileUri = Uri.fromFile(mediaFile);
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri); //传递保存的地址
        startActivityForResult(intent, RECORD_SYSTEM_VIDEO);
    }

    /**
     * Builds a path under the public DCIM/MyCameraApp folder, creating it if needed. The name is
     * VID_ plus a yyyyMMdd_HHmmss stamp plus .mp4, so two recordings in the same second get the
     * same name. Returns null when external storage is not mounted.
     */
    private File getOutputMediaFile() {
        File mediaFile;
        // 1、判断SD卡是否可用
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            ToastUtils.showShortToast("请检查SDCard！");
            return null;
        }
        // 2、获取保存视频的目录
        File storageDir = new File(
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM), "MyCameraApp");
        // 3、创建保存的目录
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }

        // 4、创建保存的文件名字
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());
        mediaFile = new File(storageDir.getPath() + File.separator + "VID_"
                + timeStamp + ".mp4");
        // 5、返回创建的文件
        return mediaFile;
    }

    /**
     * 上报
     */
    private void checkData() {
        // The loop only counts the non-empty entries, skipping the null add cell. With two photos
        // and the add cell, imgSize is 2. imgarr is only used for the log line.
        String content = mEtContent.getText().toString().trim();
        String name = mEtTopName.getText().toString().trim();
        StringBuffer imgarr = new StringBuffer();
        int imgSize = 0;
        for (int i = 0; i < dataList.size(); i++) {
            if (EmptyUtils.isNotEmpty(dataList.get(i))) {
                imgarr.append(dataList.get(i));
                imgSize++;
            }
        }
        // All five fields must be present before the progress dialog opens and the upload starts.
        // Otherwise the first missing field in the order content, name, type, location is reported
        // with a toast.
        if (EmptyUtils.isNotEmpty(content) && EmptyUtils.isNotEmpty(name) && EmptyUtils.isNotEmpty(eventType)
                && EmptyUtils.isNotEmpty(latitude) && EmptyUtils.isNotEmpty(longitude)) {
            LogUtils.e("图片地址-->" + imgarr.toString());
            alertDialog = ShowDialog.getDialog(this, "数据上传中...").create();
            alertDialog.show();
            upImg(imgSize, content, name);
        } else {
            if (EmptyUtils.isEmpty(content)) {
                ToastUtils.showLongToast("上报内容不能为空");
            } else if (EmptyUtils.isEmpty(name)) {
                ToastUtils.showLongToast("事件名称不能为空");
            } else if (EmptyUtils.isEmpty(eventType)) {
                ToastUtils.showLongToast("请选择事件类型");
            } else if (EmptyUtils.isEmpty(latitude) || EmptyUtils.isEmpty(longitude)) {
                ToastUtils.showLongToast("定位失败");
            }

        }

    }

    /**
     * 图片处理
     *
     * @param imgSize 图片数量
     * @param name    事件名称
     * @param content 事件内容
     */
    public void upImg(final int imgSize, final String content, final String name) {
        // With no images, the form is submitted at once with an empty image URL. Otherwise every
        // non-empty path is uploaded independently, and the final submit is triggered from
        // whichever success callback completes the set.
        if (imgSize == 0) {
            //直接提交全部数据
            upAllMsg(content, name, "", upNetVideoUrl);
        } else {
            imgNetUrl = "";
            for (int i = 0; i < dataList.size(); i++) {
                if (EmptyUtils.isNotEmpty(dataList.get(i))) {
                    final File file = UpFileUtils.getFileformpathandsave(dataList.get(i));
                    RequestData.upImg(file, new RequestData.OnDataBack() {
                        @Override
                        public void onSuccess(String response) {
                            LogUtils.e(response);
                            try {
                                String filePath = JSONObject.parseObject(response).getString("fileUrl");
                                // Each response's fileUrl is appended to imgNetUrl with a comma
                                // separator. For imgSize 3, the successes give "a", then "a,b" (2
                                // parts, wait), then "a,b,c" (3 parts), which triggers upAllMsg.
                                // For imgSize 1, the first success submits directly without any
                                // comma check.
                                if (imgNetUrl.length() == 0) {
                                    imgNetUrl = filePath;
                                } else {
                                    imgNetUrl += "," + filePath;
                                }
                                if (imgSize > 1) {
                                    if (imgNetUrl.contains(",")) {
                                        if (imgNetUrl.split(",").length == imgSize) {
                                            upAllMsg(content, name, imgNetUrl, upNetVideoUrl);
                                        }
                                    }
                                } else if (imgSize == 1) {
                                    upAllMsg(content, name, imgNetUrl, upNetVideoUrl);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                onFail();
                            }
                        }

                        @Override
                        public void onFail() {
                            alertDialog.dismiss();
                            ToastUtils.showLongToast("图片上传失败");
                        }

                        @Override
                        public void onFinish() {
                        }
                    });
                }
            }
        }

    }

    /**
     * 上报全部数据
     *
     * @param content
     * @param name
     * @param imgurl
     */
    private void upAllMsg(String content, String name, final String imgurl, String videoUrl) {
        // Sends the whole report together with the current user's person id and phone from the
        // application singleton. Only an answer with code 0 shows the success toast and finishes the
        // screen; otherwise the entries stay for another try. onFinish dismisses the dialog either way.
        RequestData.insertEvent(SmartApplication.getInstance().getLoginUser().getPersonId(), SmartApplication.getInstance().getLoginUser().getPhone(),
                latitude, longitude, content, address, eventType, imgurl, name, videoUrl, new RequestData.OnDataBack() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtils.e(response);
                        try {
                            if (JSONObject.parseObject(response).getIntValue("code") == 0) {
                                ToastUtils.showLongToast("上报成功");
                                finish();
                            } else {
                                onFail();
                            }
                        } catch (Exception e) {
                            onFail();
                        }
                    }

                    @Override
                    public void onFail() {
                        ToastUtils.showLongToast("上报失败");
                    }

                    @Override
                    public void onFinish() {
                        alertDialog.dismiss();
                    }
                });
    }

    /**
     * Saves into the app-specific Pictures directory under a yyyyMMddHHmmss name. The path is kept
     * in mImagePath because the camera, when given EXTRA_OUTPUT, may return no data Uri, and
     * onActivityResult then falls back to this path.
     */
    private void takePhoto() {
        // 判断内存卡是否存在
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 存放拍摄图片的文件夹
            String imageFilePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
            // 根据当前时间给照片命名,不然照片名称都是一样的
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss",
                    Locale.CHINA);
            String timestamp = "/" + formatter.format(new Date()) + ".jpg";
            // 定义要创建的文件
            File imageFile = new File(imageFilePath, timestamp);
            mImagePath = imageFile.getAbsolutePath();
            // 实际项目中将 file 转换为 Uri, 需要用到 FileProvider
            Uri imageFileUri = Uri.fromFile(imageFile);
            // 拍摄图片的Action
            Intent cameraIntent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            // 设置拍摄图片的存储路径和名称
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
            // The result returns to onActivityResult under SELECT_IMAGE_RESULT_CODE.
            startActivityForResult(cameraIntent, SELECT_IMAGE_RESULT_CODE);
        } else {
            Toast.makeText(this, "内存卡不存在!", Toast.LENGTH_LONG).show();
        }

    }


    /**
     * 请求权限回调
     *
     * @param requestCode  请求码
     * @param permissions  权限数组
     * @param grantResults 授权结果
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        // 请求访问SDCard权限
        if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION) {
            // Only the first grant result is checked, since requestPermission always asks for a
            // single permission. A grant immediately reopens the selector; a denial does nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImage();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 动态权限申请
     *
     * @param permission
     * @param rationale
     * @param requestCode
     */
    private void requestPermission(final String permission, String rationale, final int requestCode) {
        // When the system says a rationale should be shown, a dialog explains it first and the
        // permission is requested only if the user presses OK; Cancel drops the request. Otherwise
        // the permission is requested directly.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new android.support.v7.app.AlertDialog.Builder(this)
                    .setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            ActivityCompat.requestPermissions(EleColoctActivity.this, new String[]{permission}, requestCode);
                        }
                    })
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, null)
                    .create().show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    /**
     * 图片选取
     */
    private void pickImage() {
        // 申请访问存储空间的权限，如果没有授予则先申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                    getString(R.string.mis_permission_rationale),
                    REQUEST_STORAGE_READ_ACCESS_PERMISSION);
        } else {
            // The selector's limit is 5 minus the images already chosen, so with 2 in imgList it
            // allows 3 more. The in-selector camera is shown only when some images already exist.
            int maxNum = 5;
            if (EmptyUtils.isNotEmpty(imgList)) {
                maxNum = 5 - imgList.size();
                MultiImageSelector selector = MultiImageSelector.create(this);
                selector.showCamera(true);
                selector.count(maxNum);
                selector.multi();
                selector.start(this, REQUEST_IMAGE);
            } else {
                MultiImageSelector selector = MultiImageSelector.create(this);
                selector.showCamera(false);
                selector.count(maxNum);
                selector.multi();
                selector.start(this, REQUEST_IMAGE);
            }
        }
    }

    /**
     * Column projection for the content query on a camera result Uri.
     */
    String[] proj = {MediaStore.Images.Media.DATA};

    @SuppressLint("CheckResult")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera result uses the returned Uri when there is one, resolving it to a file path
        // through ImageUtils. If the content query yields no cursor, the Uri is re-read from the
        // intent first. When there is no Uri, the path saved by takePhoto is used.
        if (requestCode == SELECT_IMAGE_RESULT_CODE && resultCode == RESULT_OK) {
            String imagePath;
            // 检查是否返回了图片 Uri
            if (data != null && data.getData() != null) {
                Uri uri = data.getData();
                Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                if (cursor == null) {
                    // 查询不到时从 data 重新获取 Uri
                    uri = ImageUtils.getUri(this, data);
                } else {
                    cursor.close();
                }
                // 根据 Uri 获取图片路径
                imagePath = ImageUtils.getFilePathByFileUri(this, uri);
            } else {
                // 使用拍照时保存的路径
                imagePath = mImagePath;
            }
            // New images are added at the front so the null add cell stays last in dataList.
            imgList.addFirst(imagePath);
            dataList.addFirst(imagePath);
            adapter.update(dataList);
        } else if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // 获取选择图片返回数据
            mSelectPath = data.getStringArrayListExtra("select_result");
            // The joined string is split on commas again, so each selected path is added to the
            // front of both lists. Paths are taken in selection order, which leaves the last
            // selected image first in the grid.
            StringBuilder sb = new StringBuilder();
            for (String p : mSelectPath) {
                sb.append(p);
                sb.append(",");
            }
            String joined = sb.toString();
            String[] split = joined.split(",");
            for (int i = 0; i < split.length; i++) {
                imgList.addFirst(split[i]);
                dataList.addFirst(split[i]);
            }
            adapter.update(dataList);
        } else if (resultCode == RESULT_OK && requestCode == RECORD_SYSTEM_VIDEO) {
            // The add icon is hidden and the thumbnail, play and delete views are shown. A frame
            // at time 0 (closest sync frame) becomes the preview, and the upload starts
            // immediately.
            imgVideoPlay.setVisibility(View.VISIBLE);
            imgShowVideo.setVisibility(View.VISIBLE);
            mImgVideoDel.setVisibility(View.VISIBLE);
            imgAddVideo.setVisibility(View.GONE);
            // The camera wrote to the EXTRA_OUTPUT file kept in videoPath by reconverIntent; its
            // result may carry no Uri, or a content:// one.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            Bitmap bmp = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
            imgShowVideo.setImageBitmap(bmp);
            upVideo(videoPath);
        }

    }

    /**
     * Local path of the recorded video, set to the camera's output file by reconverIntent, used by
     * the play button and cleared by the delete button.
     */
    private String videoPath = "";

    @SuppressLint("CheckResult")
    private void upVideo(String mVideoPath) {
        // Sends the file as a multipart form with a fixed path field and the video under Filedata.
        // The upload runs on the io scheduler and results are delivered on the main thread, where
        // the loading dialog is closed on both success and error.
        LoadingDialog.showDialogForLoading(EleColoctActivity.this);
        File file = new File(mVideoPath);
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        final MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("path", "SmartScenicmanas")
                .addFormDataPart("Filedata", "_video.mp4", fileBody);
        List<MultipartBody.Part> parts = builder.build().parts();
        Api.getInstance(1).upImg(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UpImgEntity>() {
                    @Override
                    public void accept(UpImgEntity upImgEntity) throws Exception {
                        LoadingDialog.cancelDialogForLoading();
                        // Only a non-empty fileUrl is accepted into upNetVideoUrl. An empty one is
                        // reported as a failure, and the previous value is left unchanged.
                        if (EmptyUtils.isNotEmpty(upImgEntity.getFileUrl())) {
                            upNetVideoUrl = upImgEntity.getFileUrl();
                            ToastUtils.showShortToast("视频上传成功");
                            LogUtils.e("保存的视频地址-->" + upNetVideoUrl);
                        } else {
                            ToastUtils.showShortToast("视频提交失败!");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShortToast("视频提交失败!");
                        LoadingDialog.cancelDialogForLoading();
                    }
                });
    }
}
