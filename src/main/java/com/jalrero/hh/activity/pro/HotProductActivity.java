/*
 * Shows hot-selling products in tabs, one per HotProduct entry in the sellWells extra. Each tab is
 * titled by its entry's title and backed by a fragment built from the entry's pageModuleId.
 * onCreate reads the extras, builds the name array, calls the base class's initTabs and
 * intViewPage, then selects the requested tab. When there are no entries, it hides the base
 * content layout instead. getFragment returns fragments in the same order as the names, so tab i
 * and page i refer to the same entry.
 */
package com.jalrero.hh.activity.pro;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.PageTabHorActivity;
import com.jalrero.hh.bean.home.HotProduct;
import com.jalrero.hh.custom.MyViewPager;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.fragment.base.BaseFragment;
import com.jalrero.hh.fragment.production.HotProductFragment;

/**
 * 热销商品：首页热销的每个分类一个 tab（extra sellWells，HotProduct[]），打开时选中 sellWellIndex，
 * 每页列出该分类（pageModuleId）的商品。
 */
public class HotProductActivity extends PageTabHorActivity {
    @BindView(R.id.navigationLeftImageBtn)
    ImageView navigationLeftImageBtn;
    @BindView(R.id.navigation_title)
    TextView navigationTitle;
    @BindView(R.id.navigationRightBtn)
    Button navigationRightBtn;
    @BindView(R.id.navigationRightImageBtn)
    ImageView navigationRightImageBtn;
    @BindView(android.R.id.tabs)
    TabWidget tabs;
    @BindView(R.id.horizontalScrollView)
    HorizontalScrollView horizontalScrollView;
    @BindView(R.id.view_test)
    View viewTest;
    @BindView(android.R.id.tabcontent)
    FrameLayout tabcontent;
    @BindView(R.id.tabhost)
    TabHost tabhost;
    @BindView(R.id.viewpager)
    MyViewPager viewpager;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;

    /**
     * Null when the sellWells extra is missing.
     */
    private HotProduct[] mSellWells;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_product);
        ButterKnife.bind(this);

        navigationLeftImageBtn.setImageResource(R.mipmap.icon_back);
        navigationLeftImageBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View v) {
                finish();
            }
        });
        navigationTitle.setText(getResources().getString(R.string.hot_pro));

        mSellWells = (HotProduct[]) getIntent().getSerializableExtra("sellWells");
        // Defaults to 0, the first tab.
        int index = getIntent().getIntExtra("sellWellIndex", 0);

        initView();
        if (mSellWells != null && mSellWells.length != 0) {
            String[] names = new String[mSellWells.length];
            for (int i = 0; i < mSellWells.length; i++) {
                names[i] = mSellWells[i].getTitle();
            }
            initTabs(names);
            intViewPage();
            // Only a positive, in-range index moves the tab. For example, with 3 entries, 2
            // selects the third tab, while 0, 3 or -1 leave the tab as set up.
            if (index > 0 && index < mSellWells.length) {
                mTabHost.setCurrentTab(index);
            }
        } else {
            mContLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public BaseFragment[] getFragment() {
        // Reads mSellWells without a null check. onCreate reaches tab and pager setup only when
        // mSellWells holds at least one entry.
        BaseFragment[] fragments = new BaseFragment[mSellWells.length];
        for (int i = 0; i < mSellWells.length; i++) {
            fragments[i] = HotProductFragment.instance(mSellWells[i].getPageModuleId());
        }
        return fragments;
    }
}
