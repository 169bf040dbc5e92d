/*
 * A success reply holding a single flag, isPickedUp, which is false unless set.
 */
package com.jalrero.hh.bean.mine.order;

import com.jalrero.hh.bean.base.BaseSucessBean;

import java.io.Serializable;

public class CheckOrderIsPickUpBean extends BaseSucessBean implements Serializable {
    /**
     * isPickedUp : true
     */

    private boolean isPickedUp;

    /**
     * The accessors use the bean property name pickedUp, while the field keeps the sample key
     * isPickedUp.
     */
    public boolean isPickedUp() {
        return isPickedUp;
    }

    public void setPickedUp(boolean pickedUp) {
        isPickedUp = pickedUp;
    }


}
