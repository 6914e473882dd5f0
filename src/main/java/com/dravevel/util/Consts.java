/*
 * User types, bundle keys and values, and two full URLs of the patrol module.
 */
package com.dravevel.util;

import com.dravevel.android.Config;

/**
 * String constants: user type values, bundle keys with their values, and two URLs that depend on
 * Config.
 */
public class Consts {
    public static final String GuidType = "appUserType3";
    public static final String USER_TYPE2 = "appUserType2";
    public static final String USER_TYPE5 = "appUserType5";
    public static final String ELELISTTYPE = "eleListType";
    public static final String ELEANBAO = "eleAnbao";
    public static final String STATISTICS_HTML_URL = Config.HTML_URL + "taskStatistics.html";
    /**
     * Both URLs are joined once, when the class loads, from Config's base values.
     */
    public static final String getEventWeekList = Config.BASE_URL + "rest/appEleInspection/getEventWeekList";
    public static final String Ele_Toaday_Page = "page";
    public static final String planPeople = "planPeople";
    public static final String planRoute = "planRoute";
    public static final String unfinishRoute = "unfinishRoute";
    public static final String newEvent = "newEvent";
}
