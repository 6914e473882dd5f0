// Stand-in for the video-call module's Meeting.
package com.android.daqsoft.videocall.report.entity;

public class Meeting {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAgoraType(String agoraType) {
    }

    public void setOperation(String operation) {
    }

    public void setId(String id) {
    }

    public void setHostName(String hostName) {
    }
}
