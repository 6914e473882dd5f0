// One sign-in record of getSignList: where and when.
package com.dravevel.entity;

public class SignIn {
    private String address;
    private String time;
    private String signTime;

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getSignTime() { return signTime; }
    public void setSignTime(String signTime) { this.signTime = signTime; }
}
