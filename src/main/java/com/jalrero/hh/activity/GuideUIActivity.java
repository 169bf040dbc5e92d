/*
 * Shows a three-page swipeable guide, each page a GuideFragment that a FragmentPagerAdapter builds
 * for its page number.
 */
package com.jalrero.hh.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.fragment.GuideFragment;

/**
 * 引导页：左右滑动的三页 GuideFragment，最后一页的按钮由 GuideFragment 自己处理（记下已看过引导并进入登录）。
 */
public class GuideUIActivity extends BaseActivity {

    /**
     * getCount returns this, so adapter positions run 0 to 2 and the fragments receive numbers 1
     * to 3.
     */
    private static final int PAGE_NUM = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_ui);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        // FragmentPagerAdapter calls getItem only for a position it has no fragment for yet, so
        // each page is normally built once.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // GuideFragment 的页号从 1 开始
                return GuideFragment.newInstance(position + 1);
            }

            @Override
            public int getCount() {
                return PAGE_NUM;
            }
        });
    }
}
