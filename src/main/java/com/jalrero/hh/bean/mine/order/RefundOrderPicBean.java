package com.jalrero.hh.bean.mine.order;

import java.io.Serializable;

/**
 * Answer to uploading the pictures of a refund request: a message, and where the pictures now are
 * (host and pic), which the refund request then names.
 */
public class RefundOrderPicBean implements Serializable {
    private String msg;
    private ResultBean result;

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * The class is static nested, so it serializes without an outer bean. host and pic are
     * separate, and either may be null.
     */
    public static class ResultBean implements Serializable {
        private String host;
        private String pic;

        public String getHost() {
            return host;
        }

        public String getPic() {
            return pic;
        }
    }
}
