/*
 * Base for screens whose tabs scroll sideways above a ViewPager. The TabHost supplies only the tab
 * strip, since every tab's content is the same placeholder view; the real pages come from
 * getFragment(). A tab change moves the pager and scrolls the strip to centre the tab, and a swipe
 * sets the current tab. Each listener skips the call when the other side already matches, so the
 * two do not keep triggering each other. initView must run before the other methods, because it
 * fills the fields they use.
 */
package com.jalrero.hh.activity.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.fragment.base.BaseFragment;
import com.jalrero.hh.util.ScreenUtil;

/**
 * 可横向滑动的 tab（TabHost 放在 HorizontalScrollView 里）+ ViewPager 的页面基类。
 * 子类 setContentView 后调用 initView()；数据到了以后先 initTabs(标题) 再 intViewPage()，
 * 页面由 getFragment() 给出，第 i 个 tab 对应第 i 页。
 * 布局需要：tabhost（内含 android:tabs、android:tabcontent 及其中的 view_test）、horizontalScrollView、
 * viewpager、content_layout，可选 tv_main_no_data2（无数据提示）。
 */
public abstract class PageTabHorActivity extends BaseActivity {

    protected TabHost mTabHost;
    protected HorizontalScrollView mHorizontalScrollView;
    protected ViewPager mViewPager;
    /**
     * tab 和页面所在的布局，无数据时隐藏
     */
    public View mContLayout;
    /**
     * 无数据/出错提示
     */
    public TextView mShowNoDateTView;

    protected BaseFragment[] mFragments;

    protected void initView() {
        mTabHost = (TabHost) findViewById(R.id.tabhost);
        // A TabHost found by id needs setup() before addTab can be used.
        mTabHost.setup();
        mHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mContLayout = findViewById(R.id.content_layout);
        // findViewById returns null when the layout has no tv_main_no_data2, so users of this
        // field must allow for that.
        mShowNoDateTView = (TextView) findViewById(R.id.tv_main_no_data2);
    }

    /**
     * 按标题建 tab（每个页面调用一次；tab 的内容都用 tabcontent 里的 view_test，真正的页面在 ViewPager 里）
     */
    public void initTabs(String[] names) {
        for (int i = 0; i < names.length; i++) {
            // Tags are the index as text, but the listener reads getCurrentTab rather than the
            // tag. A second call appends more tabs; it does not replace the existing ones.
            mTabHost.addTab(mTabHost.newTabSpec("" + i).setIndicator(names[i]).setContent(R.id.view_test));
        }
        TabWidget tabWidget = mTabHost.getTabWidget();
        // tab 少时平分屏宽，多时每屏约显示三个半，其余横向滑动
        int screenWidth = ScreenUtil.getScreenWidth(this);
        // Example: a 1080 px screen gives 360 px each for 3 tabs, and 308 px each (1080 / 3.5) for
        // 6 tabs, so the strip scrolls. Math.max prevents a division by zero when names is empty.
        int tabWidth = names.length <= 4 ? screenWidth / Math.max(names.length, 1) : (int) (screenWidth / 3.5);
        for (int i = 0; i < tabWidget.getChildCount(); i++) {
            tabWidget.getChildTabViewAt(i).setMinimumWidth(tabWidth);
            // Checked because an indicator without the standard title TextView returns null here.
            TextView tv = (TextView) tabWidget.getChildAt(i).findViewById(android.R.id.title);
            if (tv != null) {
                tv.setTextSize(14);
                tv.setTextColor(getResources().getColorStateList(R.color.color_one_level));
            }
        }
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                int index = mTabHost.getCurrentTab();
                // Skipped before intViewPage has set an adapter, and when the pager is already on
                // this page, which is the case when a swipe caused the tab change.
                if (mViewPager.getAdapter() != null && mViewPager.getCurrentItem() != index) {
                    mViewPager.setCurrentItem(index);
                }
                scrollToTab(index);
            }
        });
    }

    /**
     * 用 getFragment() 的页面建 ViewPager，与 tab 联动
     */
    public void intViewPage() {
        mFragments = getFragment();
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Page i pairs with tab i through the shared index, so the fragments must be in
                // tab order.
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return mFragments.length;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The check avoids re-entering onTabChanged when the tab already matches the
                // swiped page.
                if (mTabHost.getCurrentTab() != position) {
                    mTabHost.setCurrentTab(position);
                }
            }
        });
    }

    /**
     * 选中的 tab 滚到可见
     */
    private void scrollToTab(int index) {
        View tab = mTabHost.getTabWidget().getChildTabViewAt(index);
        if (tab != null && mHorizontalScrollView != null) {
            // Centres the tab in the scroll view: a tab at left 700 and width 300 in a 1080 px
            // view gives 700 - (1080 - 300) / 2 = 310. Negative results are clamped to 0 at the
            // start of the strip.
            int x = tab.getLeft() - (mHorizontalScrollView.getWidth() - tab.getWidth()) / 2;
            mHorizontalScrollView.smoothScrollTo(Math.max(x, 0), 0);
        }
    }

    public abstract BaseFragment[] getFragment();
}
