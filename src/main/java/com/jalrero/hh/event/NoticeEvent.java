package com.jalrero.hh.event;

/**
 * Posted when a price-drop notice was set; true makes the collection list reload.
 */
public class NoticeEvent {
    /**
     * false leaves the collection list as it is.
     */
    private boolean sucess;

    public NoticeEvent(boolean sucess) {
        this.sucess = sucess;
    }

    public boolean isSucess() {
        return sucess;
    }
}
