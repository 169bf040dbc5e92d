/*
 * Shows a paged list of collected products that can be filtered by category, inside a
 * NewCollectionActivity host. On view creation it sets up the LRecyclerView and asks the presenter
 * for the category list. upDataClassifyUI rebuilds the category grid from that response and then
 * requests the first page for the current category. Page results come back through
 * upDataCollectionsUI or upDataCollectionsUIFailure, which read the shared mPageIndex,
 * mCurrentCounter, isPull and changeId fields; refresh, load-more, category taps and NoticeEvent
 * set those fields before each getCollections call. clearCollectionsIDs resets the edit selection
 * and reloads both the categories and the list.
 */
package com.jalrero.hh.fragment.mine;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.mine.NewCollectionActivity;
import com.jalrero.hh.adapter.mine.GridClassiftAdapter;
import com.jalrero.hh.adapter.mine.MyCollectionListAdapter;
import com.jalrero.hh.bean.mine.CollectionClassiftBean;
import com.jalrero.hh.bean.mine.CollectionClassiftRoot;
import com.jalrero.hh.bean.mine.ProductCollectionBean;
import com.jalrero.hh.bean.mine.ProductCollectionRootBean;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.event.LoginStateEvent;
import com.jalrero.hh.event.NoticeEvent;
import com.jalrero.hh.fragment.base.BaseFragment;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.presenter.mine.NewCollectionPresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.ProgressBarUtil;
import com.jalrero.hh.util.ScreenUtil;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：新的商品收藏页面
 */
public class ProCollectionFragment extends BaseFragment {
    @BindView(R.id.tv_whole_classify)
    TextView tvWholeClassify;
    @BindView(R.id.tv_whole_classify_count)
    TextView tvWholeClassifyCount;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.layout_whole_classify)
    LinearLayout layoutWholeClassify;
    @BindView(R.id.view_line_pro)
    View viewLinePro;
    @BindView(R.id.recycle_collections)
    LRecyclerView recycleCollections;
    @BindView(R.id.tv_no_collection)
    TextView tvNoCollection;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;

    /**
     * Host activity, cast in onCreate; the presenter, adapter, popup and edit button all go
     * through it, so the cast fails for any other host.
     */
    private NewCollectionActivity mNewCollectionActivity;
    public NewCollectionPresenter mPresenter;

    private PopupWindow mPopupWindow;

    //商品列表刷新
    private MyCollectionListAdapter mProductionAdapter;
    private LRecyclerViewAdapter mLRecyclerViewProAdapter;

    /*分页刷新标志位*/
    private int mPageIndex = 1;
    private int mPageSize = 10;
    /**
     * Number of items assumed already requested, advanced by mPageSize on each load-more and
     * compared with TOTAL_COUNTER; e.g. with 25 in total, load-more fetches page 2 (counter 10)
     * and page 3 (counter 20), then stops at 30.
     */
    private int mCurrentCounter = 0;
    /**
     * Updated only from responses for the all-products category (empty mCategoryId), so paging
     * inside a specific category still compares against the overall total.
     */
    private int TOTAL_COUNTER;
    /**
     * Set when a new category is picked so the next page response replaces the list instead of
     * appending; cleared again by load-more.
     */
    private boolean changeId;
    //下拉刷新还是上拉加载
    private boolean isPull;

    public String mStrProCollection;//要取消收藏的ID
    //分类
    private List<CollectionClassiftBean> mGridList = new ArrayList<>();
    private GridClassiftAdapter mClassiftAdapter;
    //收藏商品
    public List<ProductCollectionBean> mListCollections = new ArrayList<>();
    //选中的要取消的收藏商品
    public List<ProductCollectionBean> mSelectedListCollections = new ArrayList<>();
    /**
     * Holds selected IDs as text; clearCollectionsIDs empties it together with
     * mSelectedListCollections.
     */
    public StringBuffer mSbProCollections = new StringBuffer();
    //分类ID
    public String mCategoryId = "";
    private String mCategoryFound = "";//用于判断当前的分类在分类列表中是否有相对应的ID

    private Dialog mLoadingDialog;

    public static ProCollectionFragment newInstance() {
        Bundle args = new Bundle();
        ProCollectionFragment fragment = new ProCollectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNewCollectionActivity = (NewCollectionActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pro_collection, container, false);
        ButterKnife.bind(this, view);
        // The dialog is created once per fragment instance and reused if the view is recreated,
        // while the presenter and adapter are rebuilt each time and share it.
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(getActivity());
        }
        mPresenter = new NewCollectionPresenter(mNewCollectionActivity, mLoadingDialog);
        mProductionAdapter = new MyCollectionListAdapter(mNewCollectionActivity, mLoadingDialog);
        mProductionAdapter.setId(mCategoryId);
        mLRecyclerViewProAdapter = new LRecyclerViewAdapter(mProductionAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mNewCollectionActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleCollections.setLayoutManager(layoutManager);
        recycleCollections.setAdapter(mLRecyclerViewProAdapter);
        recycleCollections.setRefreshProgressStyle(23);
        recycleCollections.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recycleCollections.setLoadingMoreProgressStyle(22);

        // Loading starts with the category list; upDataClassifyUI issues the first getCollections,
        // so no list request is made directly here.
        mPresenter.getClassify(URLManage.URL_NEW_COLLECTIONS_CLASSIFY);

        recycleCollections.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 with isPull set, so the response replaces the
                // list instead of adding to it.
                mPageIndex = 1;
                mCurrentCounter = 0;
                isPull = true;
                getCollections(mCategoryId);
                recycleCollections.refreshComplete();
                mLRecyclerViewProAdapter.notifyDataSetChanged();
            }
        });
        recycleCollections.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter is advanced before the check; if the check fails it stays advanced
                // and the footer is set to no-more.
                mCurrentCounter += mPageSize;
                if (mCurrentCounter < TOTAL_COUNTER) {
                    mPageIndex = mPageIndex + 1;
                    isPull = false;
                    changeId = false;
                    getCollections(mCategoryId);
                    recycleCollections.loadMoreComplete();
                } else {
                    recycleCollections.setNoMore(true);
                }
            }
        });
        recycleCollections.setHeaderViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        recycleCollections.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        recycleCollections.setFooterViewHint(getString(R.string.is_loading), getString(R.string.no_more_already), getString(R.string.loading_failure));
        recycleCollections.setRefreshing(true);
        //分类
        layoutWholeClassify.setOnClickListener(mClick);
        return view;
    }

    /**
     * Sends the current mPageIndex and mPageSize, so callers must set the paging fields before
     * calling; the result is handled through the presenter.
     */
    public void getCollections(String categoryId) {
        Map<String, String> params = RequestParamsFactory.getInstance().
                getNewProductionCollections(categoryId, mPageIndex + "", mPageSize + "");
        mPresenter.getCollectionPros(URLManage.URL_NEW_COLLECTIONS_LIST, params);
    }

    /**
     * A null root leaves the UI untouched. A zero count switches to the empty state and hides the
     * host's edit button; a non-empty result rebuilds mGridList with an all-products entry (empty
     * ID, total count) at index 0 followed by the returned categories.
     */
    public void upDataClassifyUI(CollectionClassiftRoot root) {
        if (root != null) {
            if (root.getCount() == 0) {
                layoutWholeClassify.setVisibility(View.GONE);
                recycleCollections.setVisibility(View.GONE);
                layoutNoData.setVisibility(View.VISIBLE);
                tvNoCollection.setText(getResources().getString(R.string.none_collection_pros));
                mNewCollectionActivity.tvNavigationRight.setVisibility(View.GONE);
            } else {
                layoutWholeClassify.setVisibility(View.VISIBLE);
                recycleCollections.setVisibility(View.VISIBLE);
                layoutNoData.setVisibility(View.GONE);
            }
            // With a count above zero but no categories returned, no grid is built and no list
            // request is made from here.
            if (root.getResult() != null && root.getResult().size() > 0) {
                List<CollectionClassiftBean> listClassify = root.getResult();
                layoutWholeClassify.setVisibility(View.VISIBLE);
                mClassiftAdapter = new GridClassiftAdapter(mNewCollectionActivity);
                if (mGridList.size() > 0) {
                    mGridList.clear();
                }
                mGridList.add(0, new CollectionClassiftBean("", getResources().getString(R.string.all_productions), root.getCount(), false));
                mGridList.addAll(listClassify);
                // mCategoryFound is reset first so a match from an earlier classify response cannot
                // survive into this one.
                if (!TextUtils.isEmpty(mCategoryFound)) {
                    mCategoryFound = "";
                }
                //当分类中存在当前分类ID，赋值
                for (CollectionClassiftBean bean : mGridList) {
                    if (bean.getCategoryId().equals(mCategoryId)) {
                        mCategoryFound = "has";
                        tvWholeClassify.setText(bean.getCategoryNm());
                        tvWholeClassifyCount.setText(getResources().getString(R.string.left_english) +
                                bean.getCountProduct() + getResources().getString(R.string.right_english));
                    }
                }
                if (!TextUtils.isEmpty(mCategoryFound)) {
                    getCollections(mCategoryId);
                } else {
                    tvWholeClassify.setText(getResources().getString(R.string.whole_pros));
                    tvWholeClassifyCount.setText(getResources().getString(R.string.left_english) +
                            root.getCount() + getResources().getString(R.string.right_english));
                    mCategoryId = "";
                    getCollections(mCategoryId);
                }
            }
        }
    }

    /**
     * Non-empty pages are appended, or replace the list when isPull or changeId is set; an empty
     * or null page clears the list only in those same cases, so an empty load-more page leaves the
     * shown items as they are.
     */
    public void upDataCollectionsUI(ProductCollectionRootBean productCollectionRootBean) {
        if (productCollectionRootBean != null && productCollectionRootBean.getResult() != null
                && productCollectionRootBean.getResult().size() > 0) {
            if (TextUtils.isEmpty(mCategoryId)) {
                TOTAL_COUNTER = productCollectionRootBean.getTotalCount();
                // Broadcasts the overall total over EventBus in a LoginStateEvent with code 4,
                // only while all products are shown.
                EventBus.getDefault().post(new LoginStateEvent(4, TOTAL_COUNTER));
            }
            if (isPull || changeId) {
                mListCollections.clear();
            }
            mListCollections.addAll(productCollectionRootBean.getResult());
            mProductionAdapter.setProList(mListCollections);
        } else if (isPull || changeId) {
            //下拉刷新时异常情况清除集合
            mListCollections.clear();
            mProductionAdapter.setProList(mListCollections);
        }
    }

    /**
     * A failed load-more rolls back what onLoadMore advanced, so the next load-more asks for the
     * same page again; e.g. page 3 with counter 20 goes back to page 2 with counter 10. Refreshes
     * and category changes already start at page 1 and are left alone.
     */
    public void upDataCollectionsUIFailure() {
        if (!isPull && !changeId) {
            mPageIndex--;
            mCurrentCounter -= mPageSize;
        }
    }

    //恢复收藏页面传递参数(取消选中的收藏ID，当前分类所选择分类)
    public void clearCollectionsIDs() {
        // Returns the host's edit button to its edit label and mFlagCanclePro to 1, drops the
        // selection, then reloads categories and page 1 with isPull set so the list is replaced.
        mNewCollectionActivity.tvNavigationRight.setText(getString(R.string.edit));
        mNewCollectionActivity.mFlagCanclePro = 1;
        mSelectedListCollections.clear();
        if (!TextUtils.isEmpty(mSbProCollections)) {
            mSbProCollections.delete(0, mSbProCollections.length());
        }
        mStrProCollection = "";
        mPageIndex = 1;
        mCurrentCounter = 0;
        isPull = true;
        mPresenter.getClassify(URLManage.URL_NEW_COLLECTIONS_CLASSIFY);
        getCollections(mCategoryId);
    }

    private OnClickListener mClick = new OnClickListener() {

        @Override
        public void doClick(View v) {
            switch (v.getId()) {
                case R.id.layout_whole_classify:
                    // 分类数量文本形如"(n)"，取第一位数字判断是否有分类
                    int num = 0;
                    // Worked example: text "(12)" has length 4, substring(1, 2) is "1", so num is
                    // 1 and the popup opens; "(0)" gives 0 and a toast; text under 3 characters
                    // leaves num at 0. Only the first digit is read.
                    if (tvWholeClassifyCount.getText().toString().trim().length() >= 3) {
                        String str = tvWholeClassifyCount.getText().toString().trim().substring(1, 2);
                        num = Integer.parseInt(str);
                    }
                    if (num > 0) {
                        showPopWindow();
                    } else {
                        // Items shown without a category count means the categories failed to
                        // load; an empty list means there are none.
                        if (mListCollections != null && mListCollections.size() > 0) {
                            DisplayUtil.showToast("获取商品分类失败，请稍后重试！");
                        } else {
                            DisplayUtil.showToast("无商品分类！");
                        }
                    }
                    break;
            }
        }
    };

    //切换Item对应商品分类标题
    private void changeTitle(CollectionClassiftBean bean) {
        tvWholeClassify.setText(bean.getCategoryNm());
        tvWholeClassifyCount.setText(getResources().getString(R.string.left_english) +
                bean.getCountProduct() + getResources().getString(R.string.right_english));
        imgMore.setBackgroundResource(R.mipmap.classify_red_down);
    }

    //商品分类弹出
    private void showPopWindow() {
        imgMore.setBackgroundResource(R.mipmap.classify_red_up);
        View contentView = mNewCollectionActivity.getLayoutInflater().
                inflate(R.layout.layout_collection_classify, null);
        // More than 14 entries, the all-products entry included, caps the popup at half the screen
        // height; fewer entries let it wrap its content.
        if (mGridList.size() > 14) {
            mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtil.getScreenHeight(mNewCollectionActivity) / 2, true);
        } else {
            mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }

        mPopupWindow.setContentView(contentView);
        layoutWholeClassify.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        GridView gridViewClassify = (GridView) contentView.findViewById(R.id.grid_view_classify);
        // mClassiftAdapter is created only in upDataClassifyUI when categories are returned, so
        // the popup depends on that response having arrived.
        gridViewClassify.setAdapter(mClassiftAdapter);
        mClassiftAdapter.setList(mGridList);
        View view = contentView.findViewById(R.id.view);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // Any dismissal, by tap outside, the dim view or a grid choice, resets the arrow icon.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                imgMore.setBackgroundResource(R.mipmap.classify_red_down);
            }
        });
        gridViewClassify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single selection: every other entry is cleared and the tapped one is selected.
                // Choosing it switches mCategoryId, resets paging, sets changeId so the response
                // replaces the list, and re-enables load-more that an earlier category may have
                // used up.
                for (int i = 0; i < mGridList.size(); i++) {
                    if (i != position) {
                        mGridList.get(i).setSelected(false);
                    } else {
                        mGridList.get(position).setSelected(true);

                        mCategoryId = mGridList.get(position).getCategoryId();

                        mPageIndex = 1;
                        mCurrentCounter = 0;
                        changeId = true;
                        recycleCollections.setNoMore(false);
                        getCollections(mCategoryId);
                        recycleCollections.scrollToPosition(0);
                        break;
                    }
                }
                mClassiftAdapter.setList(mGridList);
                mPopupWindow.dismiss();
                // Runs after dismiss; changeTitle shows the chosen category's name and count.
                changeTitle(mGridList.get(position));
            }
        });
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // An empty BitmapDrawable gives the popup a non-null background, so outside touches can
        // dismiss it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.showAsDropDown(layoutWholeClassify);
    }

    /**
     * Dismiss listener that brings the host window back to full opacity through
     * backgroundAlpha(1f).
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Writes bgAlpha into the host window's attributes and adds FLAG_DIM_BEHIND; 1f means fully
     * opaque.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mNewCollectionActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mNewCollectionActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mNewCollectionActivity.getWindow().setAttributes(lp);
    }


    @Override
    public EventHandler[] genEventHandlers() {
        return new EventHandler[]{
                new EventHandler<NoticeEvent>() {
                    @Override
                    @Subscribe
                    public void onEvent(NoticeEvent event) {
                        // A successful NoticeEvent reloads page 1 of the current category with
                        // isPull set so the list is replaced; null or unsuccessful events change
                        // nothing.
                        if (event != null) {
                            if (event.isSucess()) {
                                mPageIndex = 1;
                                mCurrentCounter = 0;
                                isPull = true;
                                getCollections(mCategoryId);
                            }
                        }
                    }
                }
        };
    }
}
