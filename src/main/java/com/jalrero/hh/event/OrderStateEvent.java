/*
 * Event with two separate forms. The int constructor sets only handleType, to ADD_TO_CART or
 * CREATE_ORDER, and the other sets only state and isFrist. Fields not set by the chosen
 * constructor keep their defaults of null, false and 0, and 0 matches neither constant.
 */
package com.jalrero.hh.event;

public class OrderStateEvent {
    public static final int ADD_TO_CART = 1;

    public static final int CREATE_ORDER = 2;

    private String state;
    private boolean isFrist;    //是否首次布局
    private int handleType;

    public OrderStateEvent(int handleType) {
        this.handleType = handleType;
    }


    public OrderStateEvent(String state, boolean isFrist) {
        this.state = state;
        this.isFrist = isFrist;
    }

    public int getHandleType() {
        return handleType;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isFrist() {
        return isFrist;
    }

    public void setFrist(boolean frist) {
        isFrist = frist;
    }
}
