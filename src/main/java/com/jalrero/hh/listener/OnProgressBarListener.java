package com.jalrero.hh.listener;

/**
 * Notified with the current progress and its maximum on each change.
 */
public interface OnProgressBarListener {
    /**
     * 进度发生变化
     * @param progress
     * @param max
     */
    void onProgressChange(int progress, int max);
}
