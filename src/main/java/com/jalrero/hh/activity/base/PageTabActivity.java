/*
 * Base for screens with a fixed row of tabs over a ViewPager and a cursor view that slides under
 * the selected tab. init sizes the cursor and the tab positions, builds the pager over
 * getFragment(), and routes both tab clicks and swipes into onPageSelected. onPageSelected
 * animates the cursor and calls initPageSelected with the old and new index. mCurrIndex is the one
 * record of the current page, shared by these paths and by getCurrentPage.
 */
package com.jalrero.hh.activity.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalrero.hh.R;
import com.jalrero.hh.util.ScreenUtil;

/**
 * 顶部固定tab + ViewPager 的页面基类。
 * 子类在 setContentView 之后调用 init(tab视图, 游标id)；布局里需要 id 为 viewpager 的 ViewPager。
 * 点 tab 或左右滑动切页，游标移到 mPostions[页] 处，并回调 initPageSelected(旧页, 新页)。
 */
public abstract class PageTabActivity extends BaseActivity {

    protected ViewPager mPager;
    protected Fragment[] mFragments;
    /**
     * tab 下的游标
     */
    protected View mCursor;
    /**
     * 每个 tab 的游标位置（相对第一个 tab）
     */
    protected int[] mPostions;
    /**
     * Index of the page on screen; changed only in onPageSelected, after initPageSelected has been
     * given the old value.
     */
    protected int mCurrIndex = 0;
    /**
     * 为 false 时点 tab 不切页
     */
    protected boolean mIsCanChange = true;
    /**
     * 游标在第一个 tab 时的偏移
     */
    private float mCursorOffset;

    /**
     * @param views    tab 视图，个数为 getTabNum()
     * @param cursorId 游标 id
     */
    public void init(View[] views, int cursorId) {
        // Sized before doDefaultCursor fills it; views passed to init must not outnumber
        // getTabNum(), or that loop runs past the array.
        mPostions = new int[getTabNum()];
        doDefaultCursor(views, cursorId);
        // Keeps the centring offset that doDefaultCursor set, so each animation targets the tab's
        // left edge plus this offset.
        mCursorOffset = mCursor.getTranslationX();

        mFragments = getFragment();
        mPager = (ViewPager) findViewById(R.id.viewpager);
        // A limit equal to the tab count keeps every page's fragment alive while the user switches
        // tabs.
        mPager.setOffscreenPageLimit(getTabNum());
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return mFragments.length;
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Example: on a 1080 px screen with 3 tabs and a 120 px cursor, selecting page 2
                // animates to 720 + 120 = 840 over 200 ms.
                mCursor.animate().translationX(mPostions[position] + mCursorOffset).setDuration(200).start();
                initPageSelected(mCurrIndex, position);
                mCurrIndex = position;
            }
        });
        // With mCurrIndex at its default 0, the pager is already on that page and no page-change
        // callback fires; the next call gives subclasses their initial tab styling.
        mPager.setCurrentItem(mCurrIndex);
        initPageSelected(mCurrIndex, mCurrIndex);
    }

    /**
     * 默认：tab 平分屏宽，游标居中在 tab 下。子类可重写。
     */
    public void doDefaultCursor(View[] views, int cursorId) {
        mCursor = findViewById(cursorId);
        // Example: a 1080 px screen with 3 tabs gives tabWidth 360 and cursor positions 0, 360 and
        // 720.
        int tabWidth = ScreenUtil.getScreenWidth(this) / getTabNum();
        int cursorWidth = mCursor.getLayoutParams().width;
        // A cursor without a fixed width (MATCH_PARENT -1, WRAP_CONTENT -2, or 0) is stretched to
        // the full tab width.
        if (cursorWidth <= 0) {
            cursorWidth = tabWidth;
            mCursor.getLayoutParams().width = cursorWidth;
        }
        for (int i = 0; i < views.length; i++) {
            views[i].setOnClickListener(new MyOnClickListener(i));
            mPostions[i] = tabWidth * i;
        }
        // Centres the cursor under the first tab; a 120 px cursor under a 360 px tab starts at
        // (360 - 120) / 2 = 120.
        mCursor.setTranslationX((tabWidth - cursorWidth) / 2);
    }

    /**
     * 切到指定页
     */
    public void setPageIndex(int index) {
        if (mPager != null) {
            mPager.setCurrentItem(index);
        }
    }

    /**
     * 当前页的 Fragment
     */
    public Fragment getCurrentPage() {
        // Null until init has run.
        if (mFragments == null) {
            return null;
        }
        return mFragments[mCurrIndex];
    }

    public abstract Fragment[] getFragment();

    public abstract int getTabNum();

    /**
     * 页切换时回调，用于改 tab 的样式
     */
    public abstract void initPageSelected(int currIndex, int nextIndex);

    /**
     * tab 点击
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int index;

        public MyOnClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // Only tab clicks honour this flag; swiping the pager still changes pages.
            if (mIsCanChange) {
                setPageIndex(index);
            }
        }
    }
}
