package com.jalrero.hh.bean.home;

import java.io.Serializable;

/**
 * The newest app version: its number, whether the update is forced ("Y") and where to download it.
 */
public class VersionBean implements Serializable {
    private String versionNumber;
    /**
     * This is a text flag compared with "Y". "Y".equals(isForcedUpdate) stays false when the field
     * is null.
     */
    private String isForcedUpdate;
    private String downLoadUrl;

    public String getVersionNumber() {
        return versionNumber;
    }

    public String getIsForcedUpdate() {
        return isForcedUpdate;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }
}
