package com.jalrero.hh.bean.mine.order;

import java.io.Serializable;

/**
 * The user's self-pickup choice: the pickup point, who picks up (name, mobile) and the ids an
 * order is submitted with.
 */
public class SaveSinceUserPickedUp implements Serializable {
    /**
     * Both ids are kept as text, and none of the fields has a setter, so nothing here changes
     * them.
     */
    private String userPickedUpId;
    private String pickedUpId;
    private String name;
    private String mobile;
    /**
     * This is serialized with the choice, so SincePickedUp must be Serializable too.
     */
    private SincePickedUp pickedUp;

    public String getUserPickedUpId() {
        return userPickedUpId;
    }

    public String getPickedUpId() {
        return pickedUpId;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public SincePickedUp getPickedUp() {
        return pickedUp;
    }
}
