package com.jalrero.hh.event;

/**
 * Tells the screens the login state changed: 0 logged out, 1 logged in, 2 refetch user data,
 * 3 footprints changed, 4 user data only (posted with the collection count).
 */
public class LoginStateEvent {
    private int state;
    /**
     * Set only by the two-argument constructor, otherwise 0. This class has no getter for it.
     */
    private int count;

    public LoginStateEvent(int state) {
        this.state = state;
    }

    public LoginStateEvent(int state, int count) {
        this.state = state;
        this.count = count;
    }

    public int getState() {
        return state;
    }
}
