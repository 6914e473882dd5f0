// Answer of getResource: resource counts of the scenic area by category.
package com.dravevel.entity;

import java.util.List;

public class ResourceBean {
    /**
     * Status code kept as received and not checked here.
     */
    private int code;
    private List<DatasBean> datas;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public List<DatasBean> getDatas() { return datas; }
    public void setDatas(List<DatasBean> datas) { this.datas = datas; }

    /**
     * One category with its name and count; num is 0 and name is null until set, and the outer
     * datas stays null until a list is set.
     */
    public static class DatasBean {
        private String name;
        private int num;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public int getNum() { return num; }
        public void setNum(int num) { this.num = num; }
    }
}
