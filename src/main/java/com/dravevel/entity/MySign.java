// Answer of locationSign: {code, message}.
package com.dravevel.entity;

/**
 * Holds the sign-in answer as received; code and message are not checked here, and code is 0 until
 * set.
 */
public class MySign {
    private int code;
    private String message;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
