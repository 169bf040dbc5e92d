/*
 * Shows one filtered page series of product comments in a pull-to-refresh list. instance() stores
 * the filter and tab index as arguments, onCreate reads them back, and onCreateView binds the
 * views and builds the list task. The inner task subclass supplies the URL, request parameters,
 * parsing, success handling and row views that PullListTask asks for.
 */
package com.jalrero.hh.fragment.cart.productiondetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.cart.ProductionDetailActivity;
import com.jalrero.hh.bean.pro.ProductCommentRoot;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.fragment.base.BaseFragment;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.util.PullListTask;
import com.jalrero.hh.util.pulltorefresh.PullToRefreshBase;
import com.jalrero.hh.util.pulltorefresh.PullToRefreshListView;
import com.google.gson.Gson;

import java.util.Map;

/**
 * 一类评价（arguments "type"，空为全部）的分页列表，商品是详情页当前的商品（ProductionDetailActivity.getProId()）。
 * 第一页加载后把条数告诉上层 CommentsFragement 的标签。
 */
public class CommentFragment extends BaseFragment {

    @BindView(R.id.pullList)
    PullToRefreshListView pullList;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.load_faile_button)
    Button loadFaileButton;
    @BindView(R.id.load_faile)
    View loadFaile;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;

    private String mType;
    private int mIndex;
    private CommentPullListTask mPullListTask;

    /**
     * The arguments Bundle keeps type and index when the system recreates the fragment. index is
     * the position of this list's tab in the parent, used when reporting the count.
     */
    public static CommentFragment instance(String type, int index) {
        CommentFragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the fragment being made through instance(), the only code shown that sets
        // these arguments.
        mType = getArguments().getString("type");
        mIndex = getArguments().getInt("index");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment, container, false);
        ButterKnife.bind(this, view);
        // The task must exist before the retry listener below runs, because the listener calls
        // into it.
        mPullListTask = new CommentPullListTask(view);
        loadFaileButton.setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View v) {
                // The failure view's button calls startNet on the same task, so paging state is
                // not rebuilt.
                mPullListTask.startNet();
            }
        });
        // Hands over an empty starting array, the row layout, and the progress and failure views
        // for the task to drive.
        mPullListTask.setArraList(new ProductCommentRoot.ProductComment[0], R.layout.adapter_product_comment_item, progressBar, loadFaile);
        return view;
    }

    class CommentPullListTask extends PullListTask<ProductCommentRoot.ProductComment> {

        private int mTotalCount;

        CommentPullListTask(View view) {
            // Mode.BOTH enables pulling from both the top and the bottom of the list.
            super(CommentFragment.this.getActivity(), view, PullToRefreshBase.Mode.BOTH, true, false);
        }

        @Override
        public String getPageUrl() {
            return URLManage.URL_PRODUCTION_COMMENTS;
        }

        @Override
        public Map<String, String> getRequestParams() {
            // The product id is read from the detail activity on every request, so each page
            // follows the product the detail page holds at that moment. mPageIndex is the task's
            // own page counter.
            Map<String, String> params = RequestParamsFactory.getInstance().getComments(mPageIndex + "");
            params.put("productId", ProductionDetailActivity.getProId());
            params.put("type", mType);
            return params;
        }

        @Override
        public ProductCommentRoot.ProductComment[] getList(String response) {
            try {
                ProductCommentRoot root = new Gson().fromJson(response, ProductCommentRoot.class);
                // Returns null when success is false or the result list is missing. Malformed JSON
                // is caught below and also returns null.
                if (root == null || !root.getSuccess() || root.getResult() == null) {
                    return null;
                }
                // totalCount is the server's count over all pages, not this page's size. For
                // example, a page of 10 items with totalCount 37 makes the tab show 37.
                mTotalCount = root.getTotalCount();
                return root.getResult().toArray(new ProductCommentRoot.ProductComment[root.getResult().size()]);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onSuccess(String response) {
            // mArrayList is the task's accumulated list, so the no-data view appears only when no
            // rows are held at all.
            layoutNoData.setVisibility(mArrayList.isEmpty() ? View.VISIBLE : View.GONE);
            // The count is passed on only when this fragment is nested in CommentsFragement;
            // otherwise it is dropped.
            if (getParentFragment() instanceof CommentsFragement) {
                ((CommentsFragement) getParentFragment()).setCommentCount(mIndex, mTotalCount);
            }
        }

        @Override
        public View getPullListView(ProductCommentRoot.ProductComment comment, int position, View convertView, ViewGroup parent) {
            // A recycled row is reused. Every field is set again below so a reused row shows none
            // of its previous comment's data.
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.adapter_product_comment_item, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.tv_user_name)).setText(comment.getUserNm());
            ((TextView) convertView.findViewById(R.id.tv_comment_time)).setText(comment.getCreateTimeString());
            ((RatingBar) convertView.findViewById(R.id.ratingbar_comment)).setRating(comment.getGradeLevel());
            ((TextView) convertView.findViewById(R.id.tv_comment_content)).setText(comment.getCommentCont());
            return convertView;
        }
    }
}
