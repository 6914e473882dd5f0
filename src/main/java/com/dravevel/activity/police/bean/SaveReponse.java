// Answer {code, message} of the chat send and the emergency report.
package com.dravevel.activity.police.bean;

public class SaveReponse {
    private int code;
    private String message;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
