// Envelope {code, message, datas:[T]} read through the Retrofit converter; callers read datas.
package com.dravevel.http;

import java.util.List;

public class BaseResponse<T> {
    private List<T> datas;

    public List<T> getDatas() { return datas; }
    public void setDatas(List<T> datas) { this.datas = datas; }
}
