/*
 * Runs doClick at most once per 300 ms. The flag is static, so one click blocks every
 * CustomClickListener, separately from OnClickListener's flag.
 */
package com.jalrero.hh.custom;

import android.view.View;

public abstract class CustomClickListener implements View.OnClickListener {

    static boolean enabled = true;
    static final int DELAY = 300;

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
            v.postDelayed(ENABLE_AGAIN, DELAY);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
