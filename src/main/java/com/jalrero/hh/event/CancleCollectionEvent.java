/*
 * Immutable event carrying a single cancel flag, read through isCancle.
 */
package com.jalrero.hh.event;

public class CancleCollectionEvent {

    private boolean isCancle;

    public boolean isCancle() {
        return isCancle;
    }

    public CancleCollectionEvent(boolean isCancle) {
        this.isCancle = isCancle;
    }

}
