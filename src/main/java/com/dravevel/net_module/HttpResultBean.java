// A successful NetModel answer: code, message and the "datas" array parsed into T.
package com.dravevel.net_module;

import java.util.List;

public class HttpResultBean<T> {
    private int code;
    private String message;
    private List<T> datas;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public List<T> getDatas() { return datas; }
    public void setDatas(List<T> datas) { this.datas = datas; }

    @Override
    public String toString() {
        return "HttpResultBean{code=" + code + ", message=" + message + ", datas=" + datas + "}";
    }
}
