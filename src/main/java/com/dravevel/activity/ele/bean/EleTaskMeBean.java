// Answer of getMeRouteData: {code, data:{datas:[{latitude, longitude}]}}, a person's track of a day.
package com.dravevel.activity.ele.bean;

import java.util.List;

/**
 * Unlike ElePlanEty, the point list sits one level down, inside data.
 */
public class EleTaskMeBean {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    /**
     * Wrapper object whose only content is the list of track points.
     */
    public static class DataBean {
        private List<DatasBean> datas;

        public List<DatasBean> getDatas() { return datas; }
        public void setDatas(List<DatasBean> datas) { this.datas = datas; }
    }

    /**
     * One track point. Its latitude and longitude stay strings, exactly as received.
     */
    public static class DatasBean {
        private String latitude;
        private String longitude;

        public String getLatitude() { return latitude; }
        public void setLatitude(String latitude) { this.latitude = latitude; }
        public String getLongitude() { return longitude; }
        public void setLongitude(String longitude) { this.longitude = longitude; }
    }
}
