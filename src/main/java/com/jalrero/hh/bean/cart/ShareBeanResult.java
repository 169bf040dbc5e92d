package com.jalrero.hh.bean.cart;

import java.io.Serializable;

/**
 * Share content: title, url, memo (the text) and img (an image url or a local file path).
 */
public class ShareBeanResult implements Serializable {
    /**
     * Every field has a setter, so share content can be built or changed in code as well as
     * parsed.
     */
    private String title;
    private String url;
    private String memo;
    /**
     * Either a url or a local file path; check which before loading.
     */
    private String img;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
