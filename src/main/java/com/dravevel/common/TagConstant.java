/*
 * Maps a staff tag string to the drawable used as its map marker; the four recognised tags are
 * defined as constants below.
 */
package com.dravevel.common;

import com.dravevel.scenic.neg.R;

public class TagConstant {

    /**
     * Uses equals on tag, so a null tag throws. Tags are checked as manager, security, cleaning,
     * other; anything else, e.g. "guide", gets the mipmap avatar icon. The resource ID is returned
     * boxed.
     */
    public static Integer getMarkerByType(String tag){
        return tag.equals(TagConstant.ELE_PERSION_TAG_MANAGER) ? R.drawable.map_icon01 :
                tag.equals(TagConstant.ELE_PERSION_TAG_SECURITY) ? R.drawable.map_icon02 :
                        tag.equals(TagConstant.ELE_PERSION_TAG_CLEANING) ? R.drawable.map_icon03 :
                                tag.equals(TagConstant.ELE_PERSION_TAG_OTHER) ? R.drawable.map_icon04 :
                                        R.mipmap.dianzixungeng_details_icon_touxiang;
    }

    // 标签tag
    public final static String ELE_PERSION_TAG_MANAGER = "manager"; //行政管理
    public final static String ELE_PERSION_TAG_SECURITY = "security"; //安全管理
    public final static String ELE_PERSION_TAG_CLEANING = "cleaning"; //保洁人员
    public final static String ELE_PERSION_TAG_OTHER = "other"; //其他人员

}
