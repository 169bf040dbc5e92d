/*
 * Shows, in a pull-to-refresh grid, the products of one shop that fall under a set of promotion
 * rules. A fragment is built through instance, which stores the rule result and shop id as
 * arguments that onCreate reads back. onCreateView binds the views and creates a MyPullListTask
 * over an empty array. That PullListTask subclass supplies the cell view, endpoint, parsing,
 * request parameters and page-number parameter name, and it opens product details on tap. The
 * retry button of the failure view calls startNet on the same task.
 */
package com.jalrero.hh.fragment.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.cart.ProductionDetailActivity;
import com.jalrero.hh.bean.shop.ListByRuleTypeBean;
import com.jalrero.hh.bean.shop.ListByRuleTypeResult;
import com.jalrero.hh.bean.shop.ShopBusinessRulesResult;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.fragment.base.BaseFragment;
import com.jalrero.hh.glideconfig.GlideUtils;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.util.PullListTask;
import com.jalrero.hh.util.ScreenUtil;
import com.jalrero.hh.util.Utils;
import com.jalrero.hh.util.pulltorefresh.PullToRefreshBase;
import com.jalrero.hh.util.pulltorefresh.PullToRefreshGridView;
import com.google.gson.Gson;

import java.util.Map;

/**
 * @描述: 促销规则
 */

public class ShopPromotionRuleFragment extends BaseFragment {

    @BindView(R.id.load_faile)
    View loadFaile;
    @BindView(R.id.load_faile_button)
    Button loadFaileButton;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.pullList)
    PullToRefreshGridView pullList;
    private MyPullListTask mMyPullListTask;

    private ShopBusinessRulesResult mResult;
    private String mShopId;

    private int mImageSize;

    /**
     * Create fragments through this method; onCreate reads both arguments from the bundle set here
     * and expects it to exist.
     */
    public static ShopPromotionRuleFragment instance(ShopBusinessRulesResult result, String id) {
        ShopPromotionRuleFragment fragment = new ShopPromotionRuleFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("result", result);
        bundle.putString("shopId", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mResult = (ShopBusinessRulesResult) getArguments().getSerializable("result");
        mShopId = getArguments().getString("shopId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cell images take five fourteenths of the screen width less one grid gap; for a 1400 px
        // screen and a 10 px gap that is 500 minus 10, a 490 px square.
        mImageSize = (int) (ScreenUtil.getScreenWidth(getActivity()) * 5 / 14 - getActivity().getResources().getDimension(R.dimen.grid_space));
        View rootView = inflater.inflate(R.layout.fragment_shop_promotion_rule, container, false);
        ButterKnife.bind(this, rootView);
        // The task starts with an empty array; rows arrive with later network pages.
        ListByRuleTypeResult[] arraList = new ListByRuleTypeResult[0];
        mMyPullListTask = new MyPullListTask(rootView);
        loadFaileButton.setOnClickListener(mClick);
        // Hands the task the row layout plus the progress bar and failure view it works with.
        mMyPullListTask.setArraList(arraList, R.layout.item_frag_comment_list, progressBar, loadFaile);
        return rootView;
    }

    /**
     * A tap on the retry button restarts the task's request.
     */
    private OnClickListener mClick = new OnClickListener() {

        @Override
        public void doClick(View v) {
            switch (v.getId()) {
                case R.id.load_faile_button:
                    mMyPullListTask.startNet();
                    break;

            }
        }
    };

    class MyPullListTask extends PullListTask<ListByRuleTypeResult> implements AdapterView.OnItemClickListener {

        public MyPullListTask(View view) {
            // Mode.BOTH lets the grid be pulled from both ends.
            super(ShopPromotionRuleFragment.this.getActivity(), view, PullToRefreshBase.Mode.BOTH, true, false);
            // mPullList belongs to PullListTask; registering here routes cell taps to onItemClick.
            mPullList.setOnItemClickListener(this);
        }

        @Override
        public View getPullListView(ListByRuleTypeResult cartShopDto, int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled view without a holder tag is inflated afresh, so a holder is always
            // present below.
            if (convertView == null || convertView.getTag() == null) {
                holder = new ViewHolder();
                // Inflated with no parent; its image is then sized to the square mImageSize.
                convertView = getActivity().getLayoutInflater().inflate(R.layout.item_recommend_gridview, null, false);
                holder.mImageIcon = (ImageView) convertView.findViewById(R.id.imageview_recommend1);
                holder.mImageIcon.getLayoutParams().width = mImageSize;
                holder.mImageIcon.getLayoutParams().height = mImageSize;
                holder.mNameTextV = (TextView) convertView.findViewById(R.id.textview_recommend1);
                holder.mPriceTView = (TextView) convertView.findViewById(R.id.price);

                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();

            // mArrayList is the task's accumulated data, and position indexes into it.
            ListByRuleTypeResult dataItem = mArrayList.get(position);

            String image = dataItem.getImage();

            // An empty image URL fails at once and shows the default image; the load also
            // replaces any load still running for the recycled cell.
            GlideUtils.load(image, holder.mImageIcon, R.mipmap.default_hot, R.mipmap.default_hot);

            holder.mNameTextV.setText(dataItem.getProductNm());

            // The unit price goes through the shared Utils formatter before display.
            String unitPrice = Utils.parseDecimalDouble2(dataItem.getUnitPrice());


            holder.mPriceTView.setText(unitPrice);

            return convertView;
        }

        @Override
        public String getPageUrl() {
            return URLManage.URL_LIST_BY_RULE_TYPE;
        }

        @Override
        public ListByRuleTypeResult[] getList(String response) {
            // Returns null for an empty body or when Gson yields no bean; otherwise it returns the
            // bean's result array as parsed.
            ListByRuleTypeResult[] arraList = null;
            if (!TextUtils.isEmpty(response)) {
                Gson gson = new Gson();
                ListByRuleTypeBean listByRuleTypeBean = gson.fromJson(response, ListByRuleTypeBean.class);
                if (listByRuleTypeBean != null) {
                    arraList = listByRuleTypeBean.getResult();
                }
            }

            return arraList;
        }

        @Override
        public Map<String, String> getRequestParams() {
            // Starts from the base parameters and adds a page size of ten, the shop id and the
            // rule type codes from the stored rule result.
            Map<String, String> params = super.getRequestParams();
            params.put("pageSize", "10");
            params.put("shopId", mShopId);
            params.put("ruleTypeCodes", mResult.getRuleTypeStr());
            return params;
        }

        @Override
        public String getPageNumberParam() {
            // Name under which the page number is sent with each request.
            return "page";
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(getActivity(), ProductionDetailActivity.class);
            // Opens details for the tapped product, with the id passed as a string extra.
            intent.putExtra("ProductId", mArrayList.get(position).getProductId() + "");
            startActivity(intent);
        }
    }
    /**
     * Holder cached in each cell's tag; being static, it keeps no reference to the fragment.
     */
    private static class ViewHolder {
        ImageView mImageIcon;
        TextView mNameTextV, mPriceTView;
    }
}
