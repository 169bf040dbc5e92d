/*
 * Shows order performance for one of three periods (today, this month, last month), chosen by the
 * state argument. The data comes from one POST to the achievement endpoint. On the day tab it is
 * fetched when the view is created; otherwise it is fetched when the fragment becomes visible with
 * nothing cached yet. A successful response is cached in mOrderAchievementResp, which both the
 * charts and the list adapter read. The day tab draws a cake view from the response ratio; the
 * month tabs spread per-date statistics over one slot per calendar day and draw amount and count
 * line charts.
 */
package com.jalrero.hh.fragment.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.mine.MyAchievementActivity;
import com.jalrero.hh.bean.base.RespFaileInteface;
import com.jalrero.hh.bean.mine.OrderAchievementResp;
import com.jalrero.hh.custom.CakeView;
import com.jalrero.hh.fragment.base.BaseFragment;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.BaseCallback;
import com.jalrero.hh.util.DisplayUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import okhttp3.Response;

/**
 * 我的绩效
 */
public class MyAchievementFragment extends BaseFragment {
    /**
     * Period codes; the value is also sent to the server as achievementType, so ST_DAY goes out as
     * "0".
     */
    public static final int ST_DAY = 0;
    public static final int ST_MONTH = 1;
    public static final int ST_LAST_MONTH = 2;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.cake_view)
    CakeView mCakeView;
    @BindView(R.id.listTitle)
    TextView mListTitle;
    @BindView(R.id.listview)
    ListView mListview;
    @BindView(R.id.line_money)
    LineChartView mLineMoney;//交易金额
    @BindView(R.id.line_count)
    LineChartView mLineCount;//订单数量

    /**
     * Host activity, cast in onCreate and null until then; the request uses its loading dialog and
     * the adapter uses it for context and inflation.
     */
    private MyAchievementActivity mMyAchievementActivity;
    private MyArrayAdapter mMyArrayAdapter;
    private int mState;//0：本日；1：本月；2：上月
    /**
     * Last successful response. While it is null, becoming visible triggers a fetch and the
     * adapter reports zero rows.
     */
    private OrderAchievementResp mOrderAchievementResp;

    /**
     * Stores the period in the arguments bundle rather than a field, so the framework restores it
     * if the fragment is recreated.
     */
    public static MyAchievementFragment instance(int state) {
        MyAchievementFragment myAchievementFragment = new MyAchievementFragment();
        Bundle b = new Bundle();
        b.putInt("state", state);
        myAchievementFragment.setArguments(b);
        return myAchievementFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mState = getArguments().getInt("state");
        // The host must be a MyAchievementActivity, otherwise this cast throws ClassCastException.
        mMyAchievementActivity = (MyAchievementActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_achievement, container, false);
        ButterKnife.bind(this, view);
        // Only the day tab starts its request here; the month tabs wait for setUserVisibleHint.
        switch (mState) {
            case ST_DAY:
                mTvTitle.setText("本日业绩来源");
                mListTitle.setText("本日业绩明细");
                getOrderAchievement();
                break;
            case ST_MONTH:
                mTvTitle.setText("本月业绩来源");
                mListTitle.setText("本月业绩明细");
                break;
            case ST_LAST_MONTH:
                mTvTitle.setText("上月业绩来源");
                mListTitle.setText("上月业绩明细");
                break;
        }
        // The adapter reads the response field directly rather than holding its own items, so it
        // can be attached before any data exists.
        mMyArrayAdapter = new MyArrayAdapter();
        mListview.setAdapter(mMyArrayAdapter);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // A failed or unanswered request leaves the field null, so becoming visible again
            // retries. The activity check skips calls that arrive before onCreate has run.
            if (mOrderAchievementResp == null && mMyAchievementActivity != null) {
                getOrderAchievement();
            }
        }
    }

    /**
     * 获取订单业绩
     */
    private void getOrderAchievement() {
        Map<String, String> params = new HashMap<>();
        // The period code is sent as a string, e.g. ST_LAST_MONTH becomes "2".
        params.put("achievementType", "" + mState);
        // The dialog belongs to the activity and is also handed to the callback below.
        if (!mMyAchievementActivity.mLoadingDialog.isShowing()) {
            mMyAchievementActivity.mLoadingDialog.show();
        }
        HttpApiUtils.getInstance().post(URLManage.GET_ORDER_ACHIEVEMENT, params, new BaseCallback<OrderAchievementResp, RespFaileInteface>(
                new OrderAchievementResp(),
                null,
                0,
                R.string.get_order_achievement_num,
                mMyAchievementActivity.mLoadingDialog,
                mMyAchievementActivity) {
            @Override
            public void onSuccss(Response response, OrderAchievementResp orderMapResp) {
                // A response with success false only raises the toast and leaves the cache null,
                // so the next visibility change fetches again.
                if (!orderMapResp.getSuccess()) {
                    DisplayUtil.showToast(R.string.get_order_achievement_num);
                } else {
                    mOrderAchievementResp = orderMapResp;
                    updateView();
                }
            }
        });
    }

    private void updateView() {
        switch (mState) {
            case ST_DAY:
                // The sweep is 360 minus the ratio's share of a full turn, truncated to int; e.g.
                // a ratio of 0.25 gives 360 - 90 = 270.
                mCakeView.setViewAttr((int) (360f - mOrderAchievementResp.getRatio() * 360));
                mCakeView.setVisibility(View.VISIBLE);
                break;
            case ST_MONTH:
            case ST_LAST_MONTH:
                // Builds one slot per day of the tab's calendar month.
                String[] days = getTimes();
                String[] date = new String[days.length];
                float[] orderAmounts = new float[date.length];
                float[] orderCounts = new float[date.length];
                ArrayList<OrderAchievementResp.OrderStaBean> result = mOrderAchievementResp.getOrderSta();
                if (result == null) {
                    result = new ArrayList<>();
                }
                // Labels are the day numbers "1" to "n", but matching uses the full yyyy-MM-dd
                // string, so a bean's dateStr must have exactly that format to land in a slot. The
                // first matching bean wins and unmatched days stay 0; e.g. stats only for the 3rd
                // of a 30-day month give 29 zeros and one value at index 2.
                for (int i = 0; i < date.length; i++) {
                    date[i] = "" + (i + 1);
                    for (OrderAchievementResp.OrderStaBean resultBean : result) {
                        if (days[i].equals(resultBean.getDateStr())) {
                            orderAmounts[i] = resultBean.getOrderAmount();
                            orderCounts[i] = (float) resultBean.getOrderCount();
                            break;
                        } else {
                            orderAmounts[i] = 0.0f;
                            orderCounts[i] = 0.0f;
                        }
                    }
                }
                mLineMoney.setVisibility(View.VISIBLE);
                mLineCount.setVisibility(View.VISIBLE);
                initLineChart("交易金额", mLineMoney, orderAmounts, date, Color.parseColor("#F05A4A"));
                initLineChart("订单数量", mLineCount, orderCounts, date, Color.parseColor("#29AB91"));
                break;
        }
        // Runs for every tab, so the list re-reads the response's result rows.
        mMyArrayAdapter.notifyDataSetChanged();
    }

    /**
     * Builds one line with a point per array index and x-axis labels taken from dates. updateView
     * builds both arrays to the same length, so point i sits over label i.
     */
    private void initLineChart(String name, LineChartView lineChart, float[] orderAmounts, String[] dates, int color) {
        List<AxisValue> mAxisXValues = getAxisXLables(dates);
        List<PointValue> mPointValues = getAxisPoints(orderAmounts);
        //line
        Line line = new Line(mPointValues).setColor(color);
        List<Line> lines = new ArrayList<>();
        line.setShape(ValueShape.CIRCLE);//折曲线节点形状
        line.setCubic(false);//曲线是否平滑
        line.setStrokeWidth(2);
        line.setFilled(false);//是否填充曲线的面积
        line.setHasLabels(true);//曲线的数据坐标是否加上备注
        line.setHasLines(true);//是否用直线显示。如果为false则没有曲线只有点显示
        line.setHasPoints(true);//是否显示圆点 如果为false则没有原点只有点显示
        lines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(lines);
        //坐标轴
        Axis axisX = new Axis(); //X轴
        axisX.setLineColor(Color.parseColor("#999999"));
        axisX.setHasTiltedLabels(true);//X 轴下面坐标轴字体是斜的显示还是直的，true是斜的显示
        axisX.setTextColor(Color.parseColor("#999999"));//设置字体颜色
        axisX.setName(name);//表格名称
        axisX.setTextSize(11);//设置字体大小
        axisX.setValues(mAxisXValues);  //填充X轴的坐标名称
        data.setAxisXBottom(axisX); //x 轴在底部
        Axis axisY = new Axis();  //Y轴
        axisY.setName("");//y轴标注
        axisY.setHasLines(true);//设置y轴的刻划线
        axisY.setTextSize(11);//设置字体大小
        data.setAxisYLeft(axisY);  //Y轴设置在左边
        lineChart.setInteractive(true);//设置图表是可以交互的（拖拽，缩放等效果的前提）
        lineChart.setZoomType(ZoomType.HORIZONTAL);//缩放类型，水平
        lineChart.setMaxZoom((float) 3);//最大缩放比例
        lineChart.setLineChartData(data);
        lineChart.setVisibility(View.VISIBLE);

        //设置可视范围
        Viewport v = new Viewport(lineChart.getMaximumViewport());
        v.left = 0;
        v.right = 10;
        lineChart.setCurrentViewport(v);
    }


    /**
     * Places label i at x = i, matching the point positions from getAxisPoints.
     */
    private List<AxisValue> getAxisXLables(String[] date) {
        List<AxisValue> axisXValues = new ArrayList<>();
        for (int i = 0; i < date.length; i++) {
            axisXValues.add(new AxisValue(i).setLabel(date[i]));
        }
        return axisXValues;
    }

    /**
     * Each value becomes a point at x = its index and y = the value.
     */
    private List<PointValue> getAxisPoints(float[] score) {
        List<PointValue> pointValues = new ArrayList<>();

        for (int i = 0; i < score.length; i++) {
            pointValues.add(new PointValue(i, score[i]));
        }
        return pointValues;
    }

    /**
     * Returns every date of the tab's month (the previous one on the last-month tab) as
     * yyyy-MM-dd, from the first to the last day, e.g. 28 to 31 entries.
     */
    private String[] getTimes() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cale = Calendar.getInstance();
        // Adding one month (none on the last-month tab) and then setting day 0 rolls back to the
        // last day of the tab's month.
        cale.add(Calendar.MONTH, mState == ST_LAST_MONTH ? 0 : 1);
        cale.set(Calendar.DAY_OF_MONTH, 0);
        String lastday = format.format(cale.getTime());
        Calendar caleTepm = (Calendar) cale.clone();
        String tepm;
        List<String> arrayList = new ArrayList<>();
        // Walks up from day 1 on a copy and stops after adding the date equal to lastday, so a
        // 30-day month yields 30 entries; 31 iterations cover the longest month.
        for (int i = 1; i < 32; i++) {
            caleTepm.add(Calendar.MONTH, 0);
            caleTepm.set(Calendar.DAY_OF_MONTH, i);
            tepm = format.format(caleTepm.getTime());
            if (tepm.equals(lastday)) {
                arrayList.add(tepm);
                break;
            } else {
                arrayList.add(tepm);
            }
        }

        String[] time = new String[arrayList.size()];
        return arrayList.toArray(time);
    }

    /**
     * Caches a row's four text views in the row's tag, so recycled rows skip findViewById.
     */
    private class ViewHolder {
        TextView userNameTView;
        TextView orderCountTView;
        TextView orderAmountTView;
        TextView productCountTView;
    }

    /**
     * The superclass holds no items. Count and items come from the cached response, so
     * notifyDataSetChanged is enough to show new data.
     */
    private class MyArrayAdapter extends ArrayAdapter<OrderAchievementResp.ResultBean> {
        public MyArrayAdapter() {
            super(mMyAchievementActivity, R.layout.row_my_achievement);
        }

        @Override
        public int getCount() {
            return (mOrderAchievementResp == null || mOrderAchievementResp.getResult() == null) ? 0 : mOrderAchievementResp.getResult().size();
        }

        @Nullable
        @Override
        public OrderAchievementResp.ResultBean getItem(int position) {
            return mOrderAchievementResp.getResult().get(position);
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            ViewHolder viewHolder;
            // A recycled view without a holder tag is treated as new and inflated again.
            if (convertView == null || convertView.getTag() == null) {
                viewHolder = new ViewHolder();
                convertView = mMyAchievementActivity.getLayoutInflater().inflate(R.layout.row_my_achievement, null);
                viewHolder.userNameTView = (TextView) convertView.findViewById(R.id.userName);
                viewHolder.orderCountTView = (TextView) convertView.findViewById(R.id.orderCount);
                viewHolder.orderAmountTView = (TextView) convertView.findViewById(R.id.orderAmount);
                viewHolder.productCountTView = (TextView) convertView.findViewById(R.id.productCount);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            OrderAchievementResp.ResultBean resultBean = getItem(position);
            viewHolder.userNameTView.setText(resultBean.getUserName());
            viewHolder.orderCountTView.setText("" + resultBean.getOrderCount());
            // The amount gets a leading plus sign, e.g. 12.5 becomes "+12.5".
            viewHolder.orderAmountTView.setText("+" + resultBean.getOrderAmount());
            viewHolder.productCountTView.setText("" + resultBean.getProductCount());
            return convertView;
        }
    }
}
