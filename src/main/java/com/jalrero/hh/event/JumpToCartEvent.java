package com.jalrero.hh.event;

/**
 * Asks MainActivity to show the tab at index (the cart is 2), handing the cart fragment a flag
 * ("second" when it is opened from another screen).
 */
public class JumpToCartEvent {
    private int index;
    /**
     * Handed to the cart fragment as it is. "second" marks an opening from another screen.
     */
    private String flag;

    public JumpToCartEvent(int index, String flag) {
        this.index = index;
        this.flag = flag;
    }

    public int getIndex() {
        return index;
    }

    public String getFlag() {
        return flag;
    }
}
