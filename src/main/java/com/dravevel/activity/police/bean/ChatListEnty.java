// One chat message of getChatList: sender personId, time, and a voice (+ seconds) or a video (+ thumbnail).
package com.dravevel.activity.police.bean;

/**
 * Plain holder with no checks: any field that is never set stays null.
 */
public class ChatListEnty {
    private String send;
    private String time;
    private String voice;
    /**
     * Kept as text, not a number, so callers must parse it before any arithmetic.
     */
    private String timelong;
    private String video;
    /**
     * Nothing here enforces that a message carries only voice with timelong or only video with
     * images; both pairs can be set at once.
     */
    private String images;

    public String getSend() { return send; }
    public void setSend(String send) { this.send = send; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getVoice() { return voice; }
    public void setVoice(String voice) { this.voice = voice; }
    public String getTimelong() { return timelong; }
    public void setTimelong(String timelong) { this.timelong = timelong; }
    public String getVideo() { return video; }
    public void setVideo(String video) { this.video = video; }
    public String getImages() { return images; }
    public void setImages(String images) { this.images = images; }
}
