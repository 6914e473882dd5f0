/*
 * Result callback of NetModel; runs on the main thread. Built with a class, it receives the parsed
 * "datas" as an HttpResultBean; without one, the whole JSON root.
 */
package com.dravevel.net_module;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import okhttp3.Call;

public class NetCallback {
    private Class<?> clazz;

    public NetCallback() {
    }

    public NetCallback(Class<?> clazz) {
        this.clazz = clazz;
    }

    public Class<?> getClazz() {
        return clazz;
    }

    public void onResponse(JSONObject data) {
    }

    public void onResponse(HttpResultBean data) {
    }

    public void onFailure(Call call, IOException e) {
    }
}
