/*
 * A success reply holding four independent boolean flags: result, exchangeStatus, returnStatus and
 * returnExchangeStatus. Each is false unless set.
 */
package com.jalrero.hh.bean.mine.order;

import com.jalrero.hh.bean.base.BaseSucessBean;

import java.io.Serializable;

public class WhetherReturnOrder extends BaseSucessBean implements Serializable {

    /**
     * result : true
     * exchangeStatus : true
     * returnStatus : true
     */

    private boolean result;
    private boolean exchangeStatus;
    private boolean returnStatus;
    /**
     * Absent from the sample, so a reply without it leaves it false. Nothing here derives it from
     * exchangeStatus or returnStatus.
     */
    private boolean returnExchangeStatus;

    public boolean isReturnExchangeStatus() {
        return returnExchangeStatus;
    }

    public void setReturnExchangeStatus(boolean returnExchangeStatus) {
        this.returnExchangeStatus = returnExchangeStatus;
    }

    /**
     * Here result is a boolean, not an object as in the sibling wrapper classes.
     */
    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public boolean isExchangeStatus() {
        return exchangeStatus;
    }

    public void setExchangeStatus(boolean exchangeStatus) {
        this.exchangeStatus = exchangeStatus;
    }

    public boolean isReturnStatus() {
        return returnStatus;
    }

    public void setReturnStatus(boolean returnStatus) {
        this.returnStatus = returnStatus;
    }
}
