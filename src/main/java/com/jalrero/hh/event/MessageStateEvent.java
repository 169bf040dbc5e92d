package com.jalrero.hh.event;

/**
 * Tells the screens showing the unread-message marker to read it again (state 0 or 1).
 */
public class MessageStateEvent {
    /**
     * Set only in the constructor. The class carries no other data.
     */
    private int state;

    public MessageStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
