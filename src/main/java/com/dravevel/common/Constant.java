/*
 * Holds server endpoint paths as relative strings with no leading slash, shaped to be appended to
 * a base that ends in "/", such as Config.BASE_URL. There is also one paging number. The paths are
 * grouped by feature: event and person-location lookups, sign-in counts, scenic staff contacts,
 * and the complaint workflow split between operator and manager routes.
 */
package com.dravevel.common;

public class Constant {
    public static final int LIMITPAGE = 15;
    //人员定位
    public static final String getEventList = "rest/appEvent/getEventList";
    public static final String getElePersonLocation = "rest/appEleInspection/getElePersonLocation";
    /**
     * Sits under the rest/meshing prefix instead of rest/appEleInspection like the line above.
     */
    public static final String getElePersonLocationQionghai = "rest/meshing/pp/getPersonnelTypeNum";
    public static final String getEventInfo = "rest/appEvent/getEventInfo";

    public static final String getTodayCount = "rest/hwAppEleInspection/getTodayCount";  //签到

    public static final String URL_CONTACT = "rest/appcommon/getScenicPerson";  //获取景区人员
    public static final String URL_SELECT_CONTACT = "rest/appcommon/getAllScenicPersonByType";  //获取景区人员


    // 投诉  -- 操作人
    public static final String COMPLAINT_OPERATOR_LIST = "rest/complaint/operation/list"; //首页列表
    /**
     * Every operator route shares the rest/complaint/operation/ prefix.
     */
    public static final String COMPLAINT_OPERATOR_DETAILS_QUERY = "rest/complaint/operation/processing"; //确定按钮 点击去处理
    public static final String COMPLAINT_OPERATOR_DETAILS_DOBQUERY = "rest/complaint/operation/reProcessing"; //处理中，再次点击确定
    public static final String COMPLAINT_OPERATOR_FEEDBACK = "rest/complaint/operation/feedback"; //神纳退回给管理人 或者 已解决

    // 投诉  -- 管理人
    public static final String COMPLAINTMANAGEMENT_LIST = "rest/complaint/management/manager"; //首页列表
    /**
     * Every manager route shares the rest/complaint/management/ prefix.
     */
    public static final String COMPLAINTMANAGEMENT_DETAILS = "rest/complaint/management/getProcessingRecords"; //查看处理过程
    public static final String COMPLAINTMANAGEMENT_DETAILS_QUERY = "rest/complaint/management/managerConfirmationType"; // 待确认-点击确定 操作人
    public static final String COMPLAINTMANAGEMENT_DETAILS_CHANGE = "rest/complaint/management/managerReassignment"; // 重新指派操作人
}
