/*
 * Shows a four-tab review screen with one ViewPager page per tab; each tab is a LinearLayout
 * holding a name TextView and a count TextView. onCreateView binds the views, collects the name
 * and count views into parallel arrays indexed like COMMENT_TYPES, makes tab clicks move the pager
 * and makes page changes update the tab highlighting. setCommentCount writes a number into the
 * matching tab and does nothing until the view has been created.
 */
package com.jalrero.hh.fragment.cart.productiondetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.custom.MyViewPager;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.fragment.base.BaseFragment;

/**
 * 商品详情的“评价”页：全部、好评、中评、差评四个标签，每个标签一页 CommentFragment，
 * 标签上显示该类评价的条数（由 CommentFragment 加载后告诉这里）。
 */
public class CommentsFragement extends BaseFragment {

    /**
     * 四个标签对应的评价类型（请求参数 type）：全部、好评、中评、差评
     */
    private static final String[] COMMENT_TYPES = {"", "1", "2", "3"};

    @BindView(R.id.tv_tab_name0)
    TextView tvTabName0;
    @BindView(R.id.tv_tab_num0)
    TextView tvTabNum0;
    @BindView(R.id.tv_tab_0)
    LinearLayout tvTab0;
    @BindView(R.id.tv_tab_name1)
    TextView tvTabName1;
    @BindView(R.id.tv_tab_num1)
    TextView tvTabNum1;
    @BindView(R.id.tv_tab_1)
    LinearLayout tvTab1;
    @BindView(R.id.tv_tab_name2)
    TextView tvTabName2;
    @BindView(R.id.tv_tab_num2)
    TextView tvTabNum2;
    @BindView(R.id.tv_tab_2)
    LinearLayout tvTab2;
    @BindView(R.id.tv_tab_name3)
    TextView tvTabName3;
    @BindView(R.id.tv_tab_num3)
    TextView tvTabNum3;
    @BindView(R.id.tv_tab_3)
    LinearLayout tvTab3;
    @BindView(R.id.layout_comment_title)
    LinearLayout layoutCommentTitle;
    @BindView(R.id.viewpager)
    MyViewPager viewpager;

    /**
     * Parallel to COMMENT_TYPES: index i is tab i and pager page i. Both arrays stay null until
     * onCreateView runs, and setCommentCount checks for that.
     */
    private TextView[] mTabNames;
    private TextView[] mTabNums;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comments, container, false);
        ButterKnife.bind(this, view);
        mTabNames = new TextView[]{tvTabName0, tvTabName1, tvTabName2, tvTabName3};
        mTabNums = new TextView[]{tvTabNum0, tvTabNum1, tvTabNum2, tvTabNum3};
        LinearLayout[] tabs = {tvTab0, tvTab1, tvTab2, tvTab3};
        for (int i = 0; i < tabs.length; i++) {
            // Copied into a final local so each anonymous listener captures its own tab index
            // rather than the loop variable.
            final int index = i;
            tabs[i].setOnClickListener(new OnClickListener() {
                @Override
                public void doClick(View v) {
                    viewpager.setCurrentItem(index);
                }
            });
        }
        // The limit equals the page count (4) and the farthest page is 3 away, so every page stays
        // attached and none is recreated when the user comes back to it.
        viewpager.setOffscreenPageLimit(COMMENT_TYPES.length);
        viewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Page position maps straight to COMMENT_TYPES, so page 2 gets COMMENT_TYPES[2].
                // The position is passed along with the type.
                return CommentFragment.instance(COMMENT_TYPES[position], position);
            }

            @Override
            public int getCount() {
                return COMMENT_TYPES.length;
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the highlighting in step with swipes as well as tab clicks, because a
                // click only moves the pager.
                selectTab(position);
            }
        });
        // Setting the adapter does not fire onPageSelected for the first page, so tab 0 is
        // highlighted by hand.
        selectTab(0);
        return view;
    }

    private void selectTab(int position) {
        for (int i = 0; i < mTabNames.length; i++) {
            // The selected tab's name and count both get color_red, and every other tab gets
            // color_one_level.
            int color = getResources().getColor(i == position ? R.color.color_red : R.color.color_one_level);
            mTabNames[i].setTextColor(color);
            mTabNums[i].setTextColor(color);
        }
    }

    /**
     * 第 index 个标签的评价条数
     */
    public void setCommentCount(int index, int count) {
        if (mTabNums != null) {
            // Concatenation turns the int into text, because setText(int) would read it as a
            // string resource id. An index outside 0..3 throws ArrayIndexOutOfBoundsException.
            mTabNums[index].setText("" + count);
        }
    }
}
