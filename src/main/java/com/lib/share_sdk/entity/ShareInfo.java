package com.lib.share_sdk.entity;

/**
 * What to share and where: platType 1 Facebook, 2 Instagram, 3 WhatsApp, 4 Twitter. imagePath is a
 * local path or an http url, which is downloaded before sharing.
 */
public class ShareInfo {
    private int platType;
    private String title;
    private String content;
    private String imagePath;
    private String url;

    public int getPlatType() {
        return platType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getUrl() {
        return url;
    }

    public void setPlatType(int platType) {
        this.platType = platType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
