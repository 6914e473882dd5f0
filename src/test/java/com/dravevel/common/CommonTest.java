/*
 * Plain JUnit tests of static helpers in CommonUtils and TagConstant, run without an Android
 * runtime. A table-driven loop checks that each complaint code gives its status value, label,
 * badge drawable and visibility together. The other tests pin the complaint type, colour, source
 * and confirm-type lookups, the split of a media list into video and images, the time-span text,
 * and the map markers for person tags.
 */
package com.dravevel.common;

import com.dravevel.scenic.neg.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static com.dravevel.common.CommonUtils.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CommonTest {

    @Test
    public void complaintCodesMapToStatusLabelsAndResources() {
        String[] codes = {"dqr", "clz", "dfk", "wjj", "ywc", "x"};
        // The codes and the five arrays below are matched by index. The last code, x, is unknown,
        // so it gets an empty status and label and the orange badge.
        String[] status = {"1", "2", "3", "4", "56", ""};
        String[] labels = {"待确认", "处理中", "待反馈", "未解决", "已完成", ""};
        int[] badges = {R.drawable.bg_status_complaint_orange, R.drawable.bg_status_complaint_orange, R.drawable.bg_status_complaint_green,
                R.drawable.bg_status_complaint_red, R.drawable.bg_status_complaint_blue, R.drawable.bg_status_complaint_orange};
        boolean[] shown = {true, false, false, false, true, false};
        for (int i = 0; i < codes.length; i++) {
            // With second argument 1, ywc gives 56; with 2 it gives 5, while clz gives 2 either
            // way.
            assertEquals(status[i], getComplainStatus(codes[i], "1"));
            assertEquals(labels[i], getComplainStatusStr(codes[i]));
            assertEquals(badges[i], getComplainStatusBgRes(codes[i]));
            // For argument 3 only dqr and ywc are shown, and for argument 2 none is. The code is
            // passed as the assertion message, so a failure names it.
            assertEquals(codes[i], shown[i], isShowComplainStatus(codes[i], "3"));
            assertFalse(isShowComplainStatus(codes[i], "2"));
        }
        assertEquals("5", getComplainStatus("ywc", "2"));
        assertEquals("2", getComplainStatus("clz", "2"));
        // Values out of range fall back: type 7 gives an empty label and complain_main, source 4
        // gives 未知来源, and an empty confirm type gives 未知类型.
        assertEquals(Arrays.asList("产品服务投诉", "人员投诉", "环境投诉", ""),
                Arrays.asList(getComplaintype(1), getComplaintype(2), getComplaintype(3), getComplaintype(7)));
        assertEquals(Arrays.asList(R.color.complain_green, R.color.complain_orange, R.color.complain_main, R.color.complain_main),
                Arrays.asList(getComplainColor(1), getComplainColor(2), getComplainColor(3), getComplainColor(7)));
        assertEquals(Arrays.asList("电话投诉", "官网", "微官网", "app", "未知来源"), Arrays.asList(getComplaintSource(0),
                getComplaintSource(1), getComplaintSource(2), getComplaintSource(3), getComplaintSource(4)));
        assertEquals(Arrays.asList("紧急投诉", "合理投诉", "不合理投诉", "未知类型"),
                Arrays.asList(getConfirmType("1"), getConfirmType("2"), getConfirmType("3"), getConfirmType("")));
    }

    @Test
    public void mediaSplitsOnMp4AndTimeSpanCounts() {
        List<String> media = Arrays.asList("a.jpg", "b.mp4", "c.png", "d.mp4", "e.MP4");
        // Only lower-case .mp4 counts as video here, so e.MP4 stays among the images. For these
        // inputs getVideoPath returns d.mp4 rather than b.mp4.
        assertTrue(isHaveVideo(media));
        assertEquals("d.mp4", getVideoPath(media));
        assertEquals(Arrays.asList("a.jpg", "c.png", "e.MP4"), getImgList(media));
        List<String> images = Arrays.asList("a.jpg", "e.MP4");
        assertFalse(isHaveVideo(images));
        assertEquals("", getVideoPath(images));
        assertEquals(images, getImgList(images));
        // The span crosses a leap day, so 23:00 on the first date to 00:30 on the second is 25 h
        // 30 min, shown as 1日1时30分. A start with no time part, or a null start, gives an empty
        // string.
        assertEquals("累计 1日1时30分", getTimeChange("2024-02-28 23:00", "2024-03-01 00:30"));
        assertEquals("", getTimeChange("2024-02-28", "2024-03-01 00:30"));
        assertEquals("", getTimeChange(null, "2024-03-01 00:30"));
    }

    @Test
    public void personTagsPickMapMarkers() {
        // guide has no map_icon of its own in this list and gets the avatar mipmap.
        assertEquals(Arrays.asList(R.drawable.map_icon01, R.drawable.map_icon02, R.drawable.map_icon03, R.drawable.map_icon04,
                R.mipmap.dianzixungeng_details_icon_touxiang), Arrays.asList(TagConstant.getMarkerByType("manager"),
                TagConstant.getMarkerByType("security"), TagConstant.getMarkerByType("cleaning"),
                TagConstant.getMarkerByType("other"), TagConstant.getMarkerByType("guide")));
    }
}
