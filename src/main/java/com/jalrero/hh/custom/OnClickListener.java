/*
 * Drops clicks that come within 300 ms of an accepted one. The static flag is shared by every
 * subclass, including OnClickCallbackListener.
 */
package com.jalrero.hh.custom;

import android.view.View;

public abstract class OnClickListener implements View.OnClickListener {

    private static boolean enabled = true;
    private static final int DELAY = 300;

    private static final Runnable ENABLE_AGAIN = new Runnable() {
        @Override
        public void run() {
            enabled = true;
        }
    };

    @Override
    public void onClick(View v) {
        if (enabled) {
            enabled = false;
            // The re-enable task is posted to the clicked view, so it runs only if that view's
            // handler runs it.
            v.postDelayed(ENABLE_AGAIN, DELAY);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
