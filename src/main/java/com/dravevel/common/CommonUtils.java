/*
 * Static helpers for the complaint and media screens, keeping no state of their own. Complaint
 * type numbers and the status codes "dqr", "clz", "dfk", "wjj" and "ywc" are turned into labels,
 * colour and drawable resource IDs, numeric status strings and a show-or-hide flag. Other helpers
 * pack extras into a Bundle or Intent and launch the member picker, video player, large-image
 * viewer or complaint management screen. Two factories build BaseDialog popups for feedback text
 * and phone calls. Media lists are split on the ".mp4" suffix, and a time span is formatted as
 * days, hours and minutes.
 */
package com.dravevel.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravevel.activity.ChooseSignInMemberNewActivity;
import com.dravevel.activity.SmartApplication;
import com.dravevel.activity.pic.BigImgActivity;
import com.dravevel.complaint.ComplaintManagementActivity;
import com.dravevel.entity.RolePermission;
import com.dravevel.scenic.neg.R;
import com.dravevel.util.ComUtils;
import com.dravevel.util.Consts;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.ToastUtils;
import com.dravevel.util.Utils;
import com.dravevel.video.PlayerActivity;
import com.dravevel.view.dialog.BaseDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CommonUtils {

    /**
     * Starts the picker with request code 1, so the caller's onActivityResult must look for 1.
     * isCanAll goes in as the String "0" and isSelectedOne as the int 1, and the reader must fetch
     * them with matching types.
     */
    public static void goChooseMember(Activity context,String user) {
        Bundle bundle = new Bundle();
        bundle.putString("isCanAll", "0");
        bundle.putString("SelectType", user);
        bundle.putInt("isSelectedOne", 1);
        Intent intent = new Intent(context, ChooseSignInMemberNewActivity.class);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, 1);
    }

    /**
     * A plain startActivity, so no result comes back; isLive is passed as a boolean extra.
     */
    public static void goToVideoPlayer(Activity mActivity,String url, boolean isLive, String title) {
        Intent intent = new Intent(mActivity, PlayerActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isLive", isLive);
        intent.putExtra("title", title);
        mActivity.startActivity(intent);
    }

    /**
     * Only 1, 2 and 3 have labels; any other number returns the empty string.
     */
    public static String getComplaintype(int type) {
        String mType = "";
        switch (type) {
            case 1:
                mType = "产品服务投诉";
                break;
            case 2:
                mType = "人员投诉";
                break;
            case 3:
                mType = "环境投诉";
                break;
        }
        return mType;
    }

    /**
     * Returns a colour resource ID, not a colour value, so the caller must resolve it. Type 3 and
     * every unlisted type, e.g. 7, both give complain_main.
     */
    public static int getComplainColor(int type) {
        int mColor = R.color.complain_main;
        switch (type) {
            case 1:
                mColor = R.color.complain_green;
                break;
            case 2:
                mColor = R.color.complain_orange;
                break;
            case 3:
                mColor = R.color.complain_main;
                break;
        }

        return mColor;
    }

    /**
     * 判断投诉状态
     *
     * @return
     */
    public static String getComplainStatus(String complaintSelect, String userTypes) {
        // Switching on a String throws NullPointerException when complaintSelect is null.
        // userTypes is read only for "ywc": ("ywc","2") gives "5", any other user type gives "56".
        // Unknown codes return "".
        String status = "";
        switch (complaintSelect) {
            case "dqr":
                status = "1";
                break;
            case "clz":
                status = "2";
                break;
            case "dfk":
                status = "3";
                break;
            case "wjj":
                status = "4";
                break;
            case "ywc":
                if (userTypes.equals("2")) {
                    status = "5";
                } else {
                    status = "56";
                }
                break;
        }
        return status;
    }

    /**
     * 获取投诉状态
     *
     * @param code
     * @return
     */
    public static String getComplainStatusStr(String code) {
        // Same codes as getComplainStatus; unknown codes give "".
        String str = "";
        switch (code) {
            case "dqr":
                str = "待确认";
                break;
            case "clz":
                str = "处理中";
                break;
            case "dfk":
                str = "待反馈";
                break;
            case "wjj":
                str = "未解决";
                break;
            case "ywc":
                str = "已完成";
                break;
        }
        return str;
    }

    /**
     * 投诉状态的背景
     *
     * @param code
     * @return
     */
    public static int getComplainStatusBgRes(String code) {
        // Orange is the default, so "dqr", "clz" and any unknown code all get the orange
        // background.
        int res = R.drawable.bg_status_complaint_orange;
        switch (code) {
            case "dqr":
                break;
            case "clz":
                res = R.drawable.bg_status_complaint_orange;
                break;
            case "dfk":
                res = R.drawable.bg_status_complaint_green;
                break;
            case "wjj":
                res = R.drawable.bg_status_complaint_red;
                break;
            case "ywc":
                res = R.drawable.bg_status_complaint_blue;
                break;
        }
        return res;
    }

    /**
     * 是否显示投诉状态
     *
     * @param complaintSelect
     * @param userTypes
     * @return
     */
    public static boolean isShowComplainStatus(String complaintSelect, String userTypes) {
        // User type "2" always hides the status. Other users see it only for "dqr" or "ywc", e.g.
        // ("clz","1") gives false. A null userTypes throws on equals.
        boolean isShowStatus = true;
        if (userTypes.equals("2")) {
            isShowStatus = false;
        } else {
            if (complaintSelect.equals("dqr") || complaintSelect.equals("ywc")) {
                isShowStatus = true;
            } else {
                isShowStatus = false;
            }
        }

        return isShowStatus;
    }

    public static void gotoBigimgPage(Context context, int position, ArrayList<String> mImgList) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        // Copying gives the Bundle its own list instead of the caller's; a null mImgList throws
        // here.
        ArrayList<String> mImgLists = new ArrayList<>(mImgList);
        bundle.putStringArrayList("imgList", mImgLists);
        ComUtils.hrefActivity(context, new BigImgActivity(), bundle);
    }

    /**
     * Unlike getComplaintype, unknown numbers here fall back to an unknown-source label, not "".
     */
    public static String getComplaintSource(int type) {
        String source = "";
        switch (type) {
            case 0:
                source = "电话投诉";
                break;
            case 1:
                source = "官网";
                break;
            case 2:
                source = "微官网";
                break;
            case 3:
                source = "app";
                break;
            default:
                source = "未知来源";
                break;
        }

        return source;
    }

    /**
     * Takes string codes "1" to "3"; anything else gets an unknown-type label.
     */
    public static String getConfirmType(String type) {
        String source = "";
        switch (type) {
            case "1":
                source = "紧急投诉";
                break;
            case "2":
                source = "合理投诉";
                break;
            case "3":
                source = "不合理投诉";
                break;
            default:
                source = "未知类型";
                break;
        }
        return source;
    }

    public static String getResouceString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * Only types 1 and 2 set the title and hint; other types keep what the dialog_dfk layout
     * defines. The dialog is built and returned but not shown here.
     */
    public static BaseDialog getComplaintDialog(Context context, int type, OnComplaintQueryListener listener) {
        BaseDialog mDfkDialog = new BaseDialog(context);
        mDfkDialog.contentView(R.layout.dialog_dfk)
                .gravity(Gravity.CENTER)
                .animType(BaseDialog.AnimInType.CENTER)
                .canceledOnTouchOutside(true);

        TextView mTitle = mDfkDialog.findViewById(R.id.tv_title);
        final EditText mEtContent = mDfkDialog.findViewById(R.id.et_content);
        TextView mTvQuery = mDfkDialog.findViewById(R.id.tv_query);

        if (type == 1) {
            mTitle.setText("未解决原因");
            mEtContent.setHint("请输入未解决理由");
        } else if (type == 2) {
            mTitle.setText("已解决反馈");
            mEtContent.setHint("请输入已解决信息反馈");
        }
        mTvQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input is trimmed first, so text made only of spaces counts as empty. That case
                // shows a toast and leaves the dialog open; otherwise the listener gets the text
                // and then the dialog closes.
                String content = mEtContent.getText().toString().trim();
                if (EmptyUtils.isNotEmpty(content)) {
                    listener.query(content);
                    mDfkDialog.dismiss();
                }else {
                    ToastUtils.showLongToast("请输入内容!");
                }
            }
        });

        return mDfkDialog;
    }

    /**
     * The number is shown as given, even when empty. Tapping call dials only a non-empty number
     * and then closes; otherwise a toast appears and the dialog stays open.
     */
    public static BaseDialog getPhoneDialog(Context context, final String phone) {
        final BaseDialog phoneDialog = new BaseDialog(context);
        phoneDialog.contentView(R.layout.dialog_call_phone)
                .gravity(Gravity.CENTER)
                .animType(BaseDialog.AnimInType.CENTER)
                .canceledOnTouchOutside(true);
        View tvCall = phoneDialog.findViewById(R.id.tv_call);
        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(EmptyUtils.isNotEmpty(phone)){
                    Utils.justCall(phone);
                    phoneDialog.dismiss();
                }else {
                    ToastUtils.showLongToast("未知电话不能拨打!");
                }
            }
        });

        TextView tvPhone = phoneDialog.findViewById(R.id.tv_dialig_content);
        tvPhone.setText(phone);
        return phoneDialog;
    }

    public interface OnCompletentListener {
        void query();
    }

    /**
     * Receives the trimmed, non-empty text entered in getComplaintDialog.
     */
    public interface OnComplaintQueryListener {
        void query(String reason);
    }


    /**
     * 判断是否带视频
     *
     * @param imageList
     * @return
     */
    public static boolean isHaveVideo(List<String> imageList) {
        // The ".mp4" check is case-sensitive, so "a.MP4" does not count. An empty list gives
        // false; a null list or element throws.
        boolean isHaveVideo = false;
        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(i).endsWith(".mp4")) {
                isHaveVideo = true;
            }
        }
        return isHaveVideo;
    }

    /**
     * 获取视频地址
     *
     * @param imageList
     * @return
     */
    public static String getVideoPath(List<String> imageList) {
        // The last match wins: ["a.jpg","b.mp4","c.mp4"] gives "c.mp4". No match gives "".
        String videoPath = "";
        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(i).endsWith(".mp4")) {
                videoPath = imageList.get(i);
            }
        }
        return videoPath;
    }

    /**
     * 获取图片列表
     *
     * @param imageList
     * @return
     */
    public static List<String> getImgList(List<String> imageList) {
        // Keeps every entry not ending in ".mp4", in the original order; with getVideoPath it
        // splits one media list into images and a video.
        List<String> imgList = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            if (!imageList.get(i).endsWith(".mp4")) {
                imgList.add(imageList.get(i));
            }
        }
        return imgList;
    }

    /**
     * 计算两个日期的差
     *
     * @param timeStart
     * @param timeEnd
     * */
    public static String getTimeChange(String timeStart, String timeEnd) {
        // Any failure, such as a null input or text that doesn't fit "yyyy-MM-dd HH:mm", is
        // swallowed and "" is returned.
        String timechange = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm");
            Date begin = simpleDateFormat.parse(timeStart);
            Date end = simpleDateFormat.parse(timeEnd);
            long between = (end.getTime() - begin.getTime());// 得到两者的毫秒数

            // 24*60*60*1000 is 86,400,000 ms per day. For a gap of 90,000,000 ms: day = 1,
            // remainder 3,600,000 gives hour = 1 and min = 0, so the result is "累计 1日1时0分".
            long day = between / (24 * 60 * 60 * 1000);
            // Hours come from the remainder within one day, and minutes from the remainder within
            // one hour. If end is before start, division truncates toward zero, so every part
            // comes out negative.
            long hour = (between % (24 * 60 * 60 * 1000) / (60 * 60 * 1000));
            long min = ((between % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000) / (60 * 1000));
            long s = (between % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000) % (60 * 1000) / 1000;

            // 得到了日，时，分，秒的单位了。
            timechange = "累计 " + day + "日" + hour + "时" + min + "分";

        } catch (Exception e) {
        }
        return timechange;
    }

    /**
     * 跳转游客投诉页面
     */
    public static void goTsglActivity(Context context) {
        List<RolePermission> topRolePermission = null; // 当前台页面的子权限
        // Reads the role map from the SmartApplication singleton; the "ykts" entry controls access
        // to the complaint screens.
        final Map<String, List<RolePermission>> roleMap = SmartApplication.getInstance().getRoleMap();
        if (roleMap.containsKey("ykts")) {
            topRolePermission = roleMap.get("ykts");
        }

        // A missing or empty "ykts" entry shows the same configuration toast in both else
        // branches.
        if (EmptyUtils.isNotEmpty(topRolePermission)){
            if (topRolePermission.size() > 0) {
                Bundle bundle = new Bundle();
                String appUserTypes = SmartApplication.getInstance().getLoginUser().getAppUserType();
                // The user type picks mPageType "1", "2" or "3" for Consts.GuidType, USER_TYPE2
                // and USER_TYPE5, in that order. Any other type gets the no-permission toast and
                // no screen opens.
                if(appUserTypes.equals(Consts.GuidType)){
                    bundle.putString("mPageType", "1");
                    ComUtils.hrefActivity(context, new ComplaintManagementActivity(), bundle);
                }else if(appUserTypes.equals(Consts.USER_TYPE2)){
                    bundle.putString("mPageType", "2");
                    ComUtils.hrefActivity(context, new ComplaintManagementActivity(), bundle);
                }else if(appUserTypes.equals(Consts.USER_TYPE5)){
                    bundle.putString("mPageType", "3");
                    ComUtils.hrefActivity(context, new ComplaintManagementActivity(), bundle);
                } else{
                    ToastUtils.showLongToast("暂无权限!");
                }
            } else {
                ToastUtils.showLongToast("请到后台配置投诉管理子模块!");
            }
        } else {
            ToastUtils.showLongToast("请到后台配置投诉管理子模块!");
        }
    }

}
