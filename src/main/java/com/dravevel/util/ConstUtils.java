/*
 * Fixed choice lists shown by the patrol screens.
 */
package com.dravevel.util;

public class ConstUtils {
    public static final String[] photoArr = {"拍照", "从相册选择"};
    public static final String[] CoolectARR = {"安全隐患", "设施损坏", "环境卫生", "游客求助", "其他"};
    public static final String[] toadayArr = {"计划人员", "计划路线", "未完成路线", "新增事件"};
}
