// Patrol tasks of today or of a date (getTaskFuture).
package com.dravevel.entity;

import java.util.List;

public class EleTaskFuture {
    /**
     * Status code kept as received; nothing here checks it.
     */
    private int code;
    /**
     * Null until set, so a caller must check for null before iterating.
     */
    private List<DatasBean> datas;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public List<DatasBean> getDatas() { return datas; }
    public void setDatas(List<DatasBean> datas) { this.datas = datas; }

    /**
     * Static nested, so it can be created without an outer instance; each entry is one task, with
     * its id, plan time and point name kept as raw text.
     */
    public static class DatasBean {
        private String taskId;
        private String planTime;
        private String pointName;

        public String getTaskId() { return taskId; }
        public void setTaskId(String taskId) { this.taskId = taskId; }
        public String getPlanTime() { return planTime; }
        public void setPlanTime(String planTime) { this.planTime = planTime; }
        public String getPointName() { return pointName; }
        public void setPointName(String pointName) { this.pointName = pointName; }
    }
}
