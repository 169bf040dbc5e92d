package com.jalrero.hh.event;

/**
 * Asks MainActivity to switch to the tab at index (0 is home, 2 the cart).
 */
public class JumpToHomeEvent {
    /**
     * The tab index; despite the class name, it is not only home.
     */
    private int index;

    public JumpToHomeEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
