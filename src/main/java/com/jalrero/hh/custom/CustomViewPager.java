package com.jalrero.hh.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The image pager of ImageActivity (one full-screen picture per page).
 */
public class CustomViewPager extends ViewPager {

    /**
     * Adds nothing to ViewPager; both constructors pass straight through.
     */
    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
