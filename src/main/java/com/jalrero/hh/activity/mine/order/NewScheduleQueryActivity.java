/*
 * Builds a two-tab after-sales progress screen on top of PageTabActivity. Each tab hosts an
 * AftermarketProgressListFragment, created with "1" for the first tab and "0" for the second. The
 * tab TextViews are looked up by the names tv_tab_0 and tv_tab_1 and handed to init along with the
 * cursor view. initPageSelected recolors the previous and the newly selected tab labels.
 */
package com.jalrero.hh.activity.mine.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.PageTabActivity;
import com.jalrero.hh.fragment.order.AftermarketProgressListFragment;
import com.jalrero.hh.util.MResource;

/**
 * 进度查询
 */
public class NewScheduleQueryActivity extends PageTabActivity {
    /**
     * Must equal the number of tv_tab_N views in the layout and the number of fragments
     * getFragment returns.
     */
    private final static int TAB_NUM = 2;
    private TextView[] mTabsTView = new TextView[TAB_NUM];
    @BindView(R.id.layout_tab)
    LinearLayout layoutTab;
    @BindView(R.id.tv_tab_0)
    TextView tvTab0;
    @BindView(R.id.tv_tab_1)
    TextView tvTab1;
    @BindView(R.id.cursor)
    View cursor;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_schedule_query);
        ButterKnife.bind(this);
        initTitle(getResources().getString(R.string.progress_search), R.mipmap.icon_back);
        for (int i = 0; i < TAB_NUM; i++) {
            // Looks each tab up by its resource name, e.g. i = 1 finds tv_tab_1, so index i in
            // mTabsTView is tab i.
            mTabsTView[i] = (TextView) findViewById(MResource.getIdByName(this, "tv_tab_" + i));
        }
        init(mTabsTView, R.id.cursor);
    }

    @Override
    public void onNavClick() {
        finish();
    }


    @Override
    public Fragment[] getFragment() {
        // The array order sets the tab order: index 0 gets argument "1" and index 1 gets "0".
        Fragment[] fragments = new Fragment[]{AftermarketProgressListFragment.instance("1"),
                AftermarketProgressListFragment.instance("0")};
        return fragments;
    }

    @Override
    public int getTabNum() {
        return TAB_NUM;
    }

    @Override
    public void initPageSelected(int currIndex, int nextIndex) {
        // The tab being left takes color_divide_line and the newly selected tab takes
        // tv_tips_prodetail.
        mTabsTView[currIndex].setTextColor(getResources().getColor(R.color.color_divide_line));
        mTabsTView[nextIndex].setTextColor(getResources().getColor(R.color.tv_tips_prodetail));
    }
}
