// Answer of getEventWeekList: {code, data:{list:[task]}}.
package com.dravevel.activity.trajectory;

import java.util.List;
import java.util.Map;

/**
 * Plain holder for the three-level answer; nothing here checks code or fills in a missing data or
 * list, so readers must handle null at each level.
 */
public class TrajectBean {
    private int code;
    private DataBean data;

    /**
     * Returned as received; callers decide which values mean success.
     */
    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private List<ListBean> list;

        /**
         * Null when never set, not an empty list.
         */
        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }

        public static class ListBean {
            private String taskName;
            private String routePointName;
            /**
             * Kept as the text received; no date parsing happens here.
             */
            private String planTime;
            /**
             * An int, so it reads 0 when never set; the meaning of each value is not defined here.
             */
            private int status;
            /** Points {latitude, longitude, time} recorded while the task ran. */
            private List<Map<String, Object>> locationList;

            public String getTaskName() { return taskName; }
            public void setTaskName(String taskName) { this.taskName = taskName; }
            public String getRoutePointName() { return routePointName; }
            public void setRoutePointName(String routePointName) { this.routePointName = routePointName; }
            public String getPlanTime() { return planTime; }
            public void setPlanTime(String planTime) { this.planTime = planTime; }
            public int getStatus() { return status; }
            public void setStatus(int status) { this.status = status; }
            /**
             * Values are typed Object, so latitude, longitude and time must be cast or converted
             * by whoever reads them.
             */
            public List<Map<String, Object>> getLocationList() { return locationList; }
            public void setLocationList(List<Map<String, Object>> locationList) { this.locationList = locationList; }
        }
    }
}
