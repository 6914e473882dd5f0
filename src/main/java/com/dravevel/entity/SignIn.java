// One sign-in record of getSignList: where and when.
package com.dravevel.entity;

public class SignIn {
    private String address;
    private String time;

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
}
