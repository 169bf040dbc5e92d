// Stand-in for cn.sharesdk.framework.Platform of ShareSDK (not served by any registry here),
// written from the app's callers: a share target known by its name, and the parameters of one
// share to it.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class Platform {

    private final String mName;

    public Platform(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    /** The values of one share, by field name ("url", "text", "imageUrl", "siteUrl"). */
    public static class ShareParams {

        public final Map<String, String> values = new HashMap<>();

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public void setSiteUrl(String siteUrl) {
            values.put("siteUrl", siteUrl);
        }
    }
}
