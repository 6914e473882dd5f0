// One bubble of the command-centre chat. Types: 1 voice from others, 2 voice from me, 3 video from me, 4 video from others.
package com.dravevel.activity.police.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Plain holder with no checks; the adapter reads itemType to pick the layout and the other fields
 * to fill the row.
 */
public class ChatEntity implements MultiItemEntity {
    /**
     * Only the values 1 to 4 have a layout registered in MultipleItemChatAdapter.
     */
    private int itemType;
    private String voice;
    private String voicelong;
    private String video;
    private String imgPath;
    private String time;

    @Override
    public int getItemType() { return itemType; }
    public void setItemType(int itemType) { this.itemType = itemType; }
    public String getVoice() { return voice; }
    public void setVoice(String voice) { this.voice = voice; }
    /**
     * Kept as text because the adapter shows it with '' appended.
     */
    public String getVoicelong() { return voicelong; }
    public void setVoicelong(String voicelong) { this.voicelong = voicelong; }
    /**
     * Passed unchanged to LocalVideoActivity as videoPath when the thumbnail is tapped.
     */
    public String getVideo() { return video; }
    public void setVideo(String video) { this.video = video; }
    /**
     * Loaded by Glide as the video thumbnail.
     */
    public String getImgPath() { return imgPath; }
    public void setImgPath(String imgPath) { this.imgPath = imgPath; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
}
