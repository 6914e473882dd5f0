// Answer of getSignNum: {code, data:{num}}.
package com.dravevel.entity;

public class SignNum {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    /**
     * Nested holder for the data object; num is 0 until set, and the outer data stays null until
     * set, so check it before reading num.
     */
    public static class DataBean {
        private int num;

        public int getNum() { return num; }
        public void setNum(int num) { this.num = num; }
    }
}
