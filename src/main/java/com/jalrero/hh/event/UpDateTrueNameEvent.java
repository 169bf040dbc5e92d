package com.jalrero.hh.event;

/**
 * Carries the user's new name after it was changed.
 */
public class UpDateTrueNameEvent {
    private String name;

    /**
     * The name is stored exactly as given; null is not rejected here.
     */
    public UpDateTrueNameEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
