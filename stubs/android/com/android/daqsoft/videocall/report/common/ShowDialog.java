// Stand-in for the video-call module's ShowDialog (no meeting service here).
package com.android.daqsoft.videocall.report.common;

import android.app.Activity;
import android.app.AlertDialog;

import com.android.daqsoft.videocall.report.entity.Meeting;

public class ShowDialog {
    public AlertDialog EnterMeetingDialog(Activity activity, Meeting meeting) {
        return new AlertDialog.Builder(activity)
                .setTitle(meeting.getName())
                .setMessage("此处无法加入视频会议")
                .setPositiveButton("确定", null)
                .show();
    }
}
