// A successful NetModel answer: the "datas" array parsed into T.
package com.dravevel.net_module;

import java.util.List;

public class HttpResultBean<T> {
    private List<T> datas;

    public List<T> getDatas() { return datas; }
    public void setDatas(List<T> datas) { this.datas = datas; }

    @Override
    public String toString() {
        return "HttpResultBean{datas=" + datas + "}";
    }
}
