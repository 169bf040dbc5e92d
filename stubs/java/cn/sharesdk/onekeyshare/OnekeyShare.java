// Stand-in for cn.sharesdk.onekeyshare.OnekeyShare of ShareSDK (not served by any registry here),
// written from the app's callers. Sharing is not rebuilt: show() records the share in SHOWN and
// opens nothing.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnekeyShare {

    /** Every share shown, in order. */
    public static final List<OnekeyShare> SHOWN = new ArrayList<>();

    /** The share's fields by setter name without "set" ("title", "titleUrl", "text", ...). */
    public final Map<String, String> values = new HashMap<>();
    public ShareContentCustomizeCallback callback;
    public boolean ssoDisabled;

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.callback = callback;
    }

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setTitle(String title) {
        values.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        values.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        values.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        values.put("imageUrl", imageUrl);
    }

    public void setImagePath(String imagePath) {
        values.put("imagePath", imagePath);
    }

    public void setUrl(String url) {
        values.put("url", url);
    }

    public void setComment(String comment) {
        values.put("comment", comment);
    }

    public void setSite(String site) {
        values.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        values.put("siteUrl", siteUrl);
    }

    public void show(Context context) {
        SHOWN.add(this);
    }
}
