/*
 * Shows a salesperson's performance screen. A header holds three blocks (today, this month, last
 * month), each with an order amount and an order count, all filled by one POST. Below it a
 * ViewPager holds three MyAchievementFragment pages, one per period. Header and pager stay in step
 * both ways: tapping a block moves the pager, and every page change recolours the matching label
 * through selectTab. The loading dialog is created in onCreate before the pages and the header
 * request are set up, since both use it.
 */
package com.jalrero.hh.activity.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.bean.base.RespFaileInteface;
import com.jalrero.hh.bean.mine.order.OrderMapResp;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.fragment.mine.MyAchievementFragment;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.BaseCallback;
import com.jalrero.hh.util.ProgressBarUtil;

import okhttp3.Response;

/**
 * 我的业绩（业务员）：头部是本日、本月、上月的成交额与订单数，下面三页是各时段的明细。
 */
public class MyAchievementActivity extends BaseActivity {

    @BindView(R.id.layout_ach_day)
    LinearLayout layoutAchDay;
    @BindView(R.id.tv_ach_day_label)
    TextView tvAchDayLabel;
    @BindView(R.id.tv_ach_day_amount)
    TextView tvAchDayAmount;
    @BindView(R.id.tv_ach_day_count)
    TextView tvAchDayCount;
    @BindView(R.id.layout_ach_month)
    LinearLayout layoutAchMonth;
    @BindView(R.id.tv_ach_month_label)
    TextView tvAchMonthLabel;
    @BindView(R.id.tv_ach_month_amount)
    TextView tvAchMonthAmount;
    @BindView(R.id.tv_ach_month_count)
    TextView tvAchMonthCount;
    @BindView(R.id.layout_ach_last)
    LinearLayout layoutAchLast;
    @BindView(R.id.tv_ach_last_label)
    TextView tvAchLastLabel;
    @BindView(R.id.tv_ach_last_amount)
    TextView tvAchLastAmount;
    @BindView(R.id.tv_ach_last_count)
    TextView tvAchLastCount;
    @BindView(R.id.vp_achievement)
    ViewPager vpAchievement;

    /**
     * Shared with the three pages, which show it while they load.
     */
    public Dialog mLoadingDialog;

    /**
     * Index matches pager position (0 today, 1 this month, 2 last month); selectTab depends on
     * this order.
     */
    private TextView[] mTabLabels;
    /**
     * Same order as mTabLabels; the adapter hands out these instances, so each page is built once
     * here and not inside getItem.
     */
    private Fragment[] mFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_achievement);
        ButterKnife.bind(this);
        initTitle("我的业绩", R.mipmap.icon_back);
        // The field is null on a fresh onCreate, so exactly one dialog is made per activity
        // instance.
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);
        }
        mTabLabels = new TextView[]{tvAchDayLabel, tvAchMonthLabel, tvAchLastLabel};
        mFragments = new Fragment[]{
                MyAchievementFragment.instance(MyAchievementFragment.ST_DAY),
                MyAchievementFragment.instance(MyAchievementFragment.ST_MONTH),
                MyAchievementFragment.instance(MyAchievementFragment.ST_LAST_MONTH)};
        // With three pages, a limit of 2 on each side keeps all of them alive, so swiping never
        // tears a page down and reloads it.
        vpAchievement.setOffscreenPageLimit(2);
        // FragmentPagerAdapter only calls getItem when its FragmentManager holds no fragment for
        // that position, so pages restored after recreation are reused instead of these new
        // instances.
        vpAchievement.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return mFragments.length;
            }
        });
        // Fires for swipes and for setCurrentItem from mClick alike, so label colouring lives in
        // one place.
        vpAchievement.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        layoutAchDay.setOnClickListener(mClick);
        layoutAchMonth.setOnClickListener(mClick);
        layoutAchLast.setOnClickListener(mClick);
        // The first page is shown without an onPageSelected call, so its label is coloured by
        // hand; without this every label would start dark.
        selectTab(0);
        getOrderAchievementNum();
    }

    /**
     * Colours the label at position red and the rest dark; a position outside 0..2 leaves all
     * three dark.
     */
    private void selectTab(int position) {
        for (int i = 0; i < mTabLabels.length; i++) {
            mTabLabels[i].setTextColor(getResources().getColor(i == position ? R.color.color_red : R.color.dark));
        }
    }

    /**
     * Maps each header block to its page index; the resulting page change recolours the labels
     * through the pager listener.
     */
    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            switch (v.getId()) {
                case R.id.layout_ach_day:
                    vpAchievement.setCurrentItem(0);
                    break;
                case R.id.layout_ach_month:
                    vpAchievement.setCurrentItem(1);
                    break;
                case R.id.layout_ach_last:
                    vpAchievement.setCurrentItem(2);
                    break;
            }
        }
    };

    /**
     * 本日、本月、上月的业绩合计
     */
    private void getOrderAchievementNum() {
        // Sends no parameters. The callback gets an empty OrderMapResp, a message resource, the
        // shared loading dialog and this activity.
        HttpApiUtils.getInstance().post(URLManage.GET_ORDER_ACHIEVEMENT_NUM, null, new BaseCallback<OrderMapResp, RespFaileInteface>(
                new OrderMapResp(), R.string.get_order_achievement_num, mLoadingDialog, this) {
            @Override
            public void onSuccss(Response response, OrderMapResp orderMapResp) {
                // BaseCallback also calls this after a failure, with no response.
                if (orderMapResp == null || !orderMapResp.getSuccess() || orderMapResp.getOrderMap() == null) {
                    return;
                }
                // Values are shown as the server sends them, with no formatting; for example, an
                // amount of 12.5 and a count of 3 show as "¥12.5" and "3单".
                OrderMapResp.OrderMapBean map = orderMapResp.getOrderMap();
                tvAchDayAmount.setText("¥" + map.getTotalTheDayOrderAmount());
                tvAchDayCount.setText(map.getTotalTheDayOrderCount() + "单");
                tvAchMonthAmount.setText("¥" + map.getTotalTheMouthOrderAmount());
                tvAchMonthCount.setText(map.getTotalTheMouthOrderCount() + "单");
                tvAchLastAmount.setText("¥" + map.getTotalBeforeMouthOrderAmount());
                tvAchLastCount.setText(map.getTotalBeforeMouthOrderCount() + "单");
            }
        });
    }

    /**
     * The back icon in the title closes the screen.
     */
    @Override
    public void onNavClick() {
        finish();
    }
}
