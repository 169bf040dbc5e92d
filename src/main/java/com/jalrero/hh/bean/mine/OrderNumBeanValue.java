/*
 * Holds order counts for to-pay, to-send, to-receive and finished orders, plus an overall total.
 * The class is read-only, and any count that was never set reads 0.
 */
package com.jalrero.hh.bean.mine;

public class OrderNumBeanValue {
    private int toPayTotalCount;
    private int toSendTotalCount;
    private int toReceiveTotalCount;
    private int finishedTotalCount;
    private int orderTotalCount;

    public int getToSendTotalCount() {
        return toSendTotalCount;
    }

    public int getFinishedTotalCount() {
        return finishedTotalCount;
    }

    public int getOrderTotalCount() {
        return orderTotalCount;
    }

    public int getToReceiveTotalCount() {
        return toReceiveTotalCount;
    }

    public int getToPayTotalCount() {
        return toPayTotalCount;
    }
}
