// Answer of the file upload: the stored file's URL.
package com.dravevel.activity.police.bean;

public class UpImgEntity {
    private String fileUrl;

    public String getFileUrl() { return fileUrl; }
    public void setFileUrl(String fileUrl) { this.fileUrl = fileUrl; }
}
