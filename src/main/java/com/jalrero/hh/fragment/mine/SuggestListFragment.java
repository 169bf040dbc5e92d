/*
 * Lists complaints and suggestions of one type, given by the "type" argument, as a paged list with
 * pull-to-refresh and load-more. Refresh, load-more and onResume set the page index and counter.
 * Then requestSuggestionData sends a request for that page through SuggestListPresenter, carrying
 * the type and the current user's id. Results come back through upDataSuggestionUI, which replaces
 * the list on page 1 and appends otherwise. Failures come back through upDataSuggestionUIFailure,
 * which undoes a load-more step. The fragment must be created with instance, because onCreate
 * reads the argument bundle without a null check.
 */
package com.jalrero.hh.fragment.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.adapter.mine.SuggestListAdapter;
import com.jalrero.hh.bean.UserInfoSucessBean;
import com.jalrero.hh.bean.mine.SuggestBean;
import com.jalrero.hh.bean.mine.SuggestListResp;
import com.jalrero.hh.fragment.base.BaseFragment;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.presenter.mine.SuggestListPresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.ProgressBarUtil;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 投诉建议列表
 */
public class SuggestListFragment extends BaseFragment {

    /**
     * Sent as the list type in every request; read once from the arguments in onCreate.
     */
    private String mType; // 投诉建议列表类型

    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    private SuggestListAdapter mAdapter;

    private SuggestListPresenter mPresenter;

    /**
     * Cleared when page 1 arrives; later pages are appended to it.
     */
    private List<SuggestBean> mListData = new ArrayList<>();
    private int mPageIndex = 1;			//分页起始索引
    private int mPageSize = 10;

    private  Dialog mLoadingDialog;

    /*投诉建议总数*/
    private int TOTAL_COUNTER;

    // 记录处理已经加载的数量
    private int mCurrentCounter = 0;

    @BindView(R.id.recycle_suggestions)
    LRecyclerView recycleSuggestions;

    /**
     * Stores the type under the "type" key that onCreate reads back.
     */
    public static SuggestListFragment instance(String type) {
        SuggestListFragment fragment = new SuggestListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        mType = bundle.getString("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_suggest_list, container, false);
        ButterKnife.bind(this, view);

        // Created once and shared by the presenter; a rebuilt view reuses the same dialog.
        if (mLoadingDialog==null){
            mLoadingDialog= ProgressBarUtil.getWaitingProgressDialogMatch(getActivity());
        }

        // The presenter and the adapter both receive this fragment.
        mPresenter=new SuggestListPresenter(this,mLoadingDialog);

        mAdapter=new SuggestListAdapter(this);

        LinearLayoutManager layoutManager =new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleSuggestions.setLayoutManager(layoutManager);

        mLRecyclerViewAdapter=new LRecyclerViewAdapter(mAdapter);

        recycleSuggestions.setAdapter(mLRecyclerViewAdapter);

        DividerDecoration divider = new DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.margin_10)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.color_bg)
                .build();
        recycleSuggestions.addItemDecoration(divider);

        recycleSuggestions.setRefreshProgressStyle(23);
        recycleSuggestions.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);

        recycleSuggestions.setLoadingMoreProgressStyle(22);

        recycleSuggestions.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 alone makes upDataSuggestionUI clear the list, so no refresh flag is kept
                // here.
                mPageIndex = 1;
                mCurrentCounter = 0;
                requestSuggestionData();
                recycleSuggestions.refreshComplete();
                mLRecyclerViewAdapter.notifyDataSetChanged();
            }
        });

        recycleSuggestions.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example with a total of 15: the first load-more makes the counter 10 and asks
                // for page 2; the next makes it 20, which is not below 15, so the footer shows no
                // more.
                mCurrentCounter = mCurrentCounter + mPageSize;
                if (mCurrentCounter < TOTAL_COUNTER) {
                    mPageIndex = mPageIndex + 1;
                    requestSuggestionData();
                    recycleSuggestions.loadMoreComplete();
                } else {
                    recycleSuggestions.setNoMore(true);
                }
            }
        });

        recycleSuggestions.setHeaderViewColor(R.color.colorAccent, R.color.dark ,android.R.color.white );
        recycleSuggestions.setFooterViewColor(R.color.colorAccent, R.color.dark ,android.R.color.white);
        recycleSuggestions.setFooterViewHint(getString(R.string.is_loading), getString(R.string.no_more_already), getString(R.string.loading_failure));

        // Opens in its refreshing state; onResume also sends its own page 1 request.
        recycleSuggestions.setRefreshing(true);

        return view;
    }

    private void requestSuggestionData() {
        // Without stored user info only a toast is shown and no request is sent.
        UserInfoSucessBean userBean = ShopApplication.instance.getUserInfoBean();
        if (userBean == null) {
            DisplayUtil.showToast(getResources().getString(R.string.login_invalid));
        } else {
            // Page index, size and user id are sent as decimal strings along with the type.
            Map<String, String> params = RequestParamsFactory.getInstance().getSuggestionsData(""+mPageIndex, ""+mPageSize, mType, ""+userBean.getSysUserId());
            mPresenter.getSuggestionData(URLManage.URL_COMPLAINT_LIST, params);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks again from page 1 every time the fragment becomes visible.
        mPageIndex = 1;
        mCurrentCounter = 0;
        // Clears an earlier no-more state so load-more can run again after the reset.
        recycleSuggestions.setNoMore(false);
        requestSuggestionData();
    }



    public void upDataSuggestionUI(SuggestListResp.SuggestList suggestList) {
       if (suggestList != null) {
            // The total is updated even when the result list is null or empty, in which case the
            // rows are left unchanged.
            TOTAL_COUNTER = suggestList.getTotalCount();

            List<SuggestBean> list = suggestList.getResult();
            if (list == null || list.size() == 0) {
                return;
            }
            // Page 1 starts the list again; later pages are added to the end.
            if (mPageIndex == 1) {
                mListData.clear();
            }
            mListData.addAll(list);
            // The adapter receives the same list object each time.
            mAdapter.setList(mListData);
        }
    }

    public void upDataSuggestionUIFailure() {
        // A failed first page keeps page 1; a failed later page steps the page index and counter
        // back one page, so the next load-more retries it.
        if (1 != mPageIndex) {
            mPageIndex--;
            mCurrentCounter -= mPageSize;
        }
    }
}
