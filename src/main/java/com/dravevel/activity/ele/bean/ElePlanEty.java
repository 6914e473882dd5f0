// Answer of getPlanTrajectory: the day's planned route points in visiting order.
package com.dravevel.activity.ele.bean;

import java.util.List;

/**
 * ElePre treats code 0 with a non-empty datas list as a plan to draw. Any other case only centres
 * the map.
 */
public class ElePlanEty {
    private int code;
    private List<DatasBean> datas;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public List<DatasBean> getDatas() { return datas; }
    public void setDatas(List<DatasBean> datas) { this.datas = datas; }

    public static class DatasBean {
        private String name;
        /**
         * Coordinates are kept as the strings the response carries. The presenter never turns them
         * into numbers.
         */
        private String latitude;
        private String longitude;
        /**
         * Each route point has its own status, which the presenter passes on untouched with the
         * whole object.
         */
        private int status;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getLatitude() { return latitude; }
        public void setLatitude(String latitude) { this.latitude = latitude; }
        public String getLongitude() { return longitude; }
        public void setLongitude(String longitude) { this.longitude = longitude; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
    }
}
