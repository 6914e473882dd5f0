// EventBus event for the complaint lists: any post reloads them (a save, or the 60-second tick).
package com.dravevel.complaint.entity;

public class ComplaintEventbus {
    public ComplaintEventbus(boolean refresh) {
    }

    public void setRefreshTime(boolean refreshTime) {
    }
}
