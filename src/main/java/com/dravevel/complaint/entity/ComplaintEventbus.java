// EventBus event for the complaint lists: refresh marks a reload request, refreshTime the 60-second tick.
package com.dravevel.complaint.entity;

public class ComplaintEventbus {
    private final boolean refresh;
    private boolean refreshTime;

    public ComplaintEventbus(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() { return refresh; }
    public boolean isRefreshTime() { return refreshTime; }
    public void setRefreshTime(boolean refreshTime) { this.refreshTime = refreshTime; }
}
