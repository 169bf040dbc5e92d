/*
 * A success reply carrying a ShoppingCartBean as its result, plus a SaveSinceUserPickedUp in
 * userPickedUp. The two fields are set independently, and either may be null.
 */
package com.jalrero.hh.bean.mine.order;

import com.jalrero.hh.bean.base.BaseSucessBean;
import com.jalrero.hh.bean.cart.ShoppingCartBean;

import java.io.Serializable;

public class SaveSinceRoot extends BaseSucessBean implements Serializable {

    private ShoppingCartBean result;
    /**
     * This is the field that SaveSendRoot lacks. It is null when the reply omits it.
     */
    private SaveSinceUserPickedUp userPickedUp;

    public ShoppingCartBean getResult() {
        return result;
    }

    public void setResult(ShoppingCartBean result) {
        this.result = result;
    }

    public SaveSinceUserPickedUp getUserPickedUp() {
        return userPickedUp;
    }

    public void setUserPickedUp(SaveSinceUserPickedUp userPickedUp) {
        this.userPickedUp = userPickedUp;
    }


}
