/*
 * Runs the product search screen: a grid of hot searches, a local history list and a text box
 * whose edits switch to a fuzzy suggestion list. Hot terms arrive through upDataHotSearchData,
 * history is read from ShopApplication.mServer, and suggestions are requested through
 * SearchPresenter as the user types. Tapping a hot term, a history row or a suggestion, or running
 * the title search, each starts SearchClassifyActivity with the "search" and "type" extras and
 * then finishes this screen. The type is read from the tvType label, which the popup from
 * showTypePopWindow sets.
 */
package com.jalrero.hh.activity.home.search;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.adapter.pro.search.HistorySearchListAdapter;
import com.jalrero.hh.adapter.pro.search.HotSearchListAdapter;
import com.jalrero.hh.adapter.pro.search.SearchAdapter;
import com.jalrero.hh.bean.pro.search.HotSearchBean;
import com.jalrero.hh.bean.pro.search.SearchResult;
import com.jalrero.hh.custom.CustomGridView;
import com.jalrero.hh.custom.CustomListView;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.dialog.ConfimCancleChirld;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.presenter.pro.search.SearchPresenter;
import com.jalrero.hh.util.DensityUtil;
import com.jalrero.hh.util.DiaLogUtil;
import com.jalrero.hh.util.ProgressBarUtil;
import com.jalrero.hh.util.TitleSearch;
import com.jalrero.hh.util.sqlite.ProductSearch;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 搜索主页面
 */
public class SearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Built in onCreate around mLoadingDialog; it serves both the hot search request and the
     * per-keystroke fuzzy search request.
     */
    private SearchPresenter mPresenter;

    @BindView(R.id.gridview_hot)
    CustomGridView gridviewHot;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.listview_history_record)
    CustomListView listviewHistoryRecord;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.layout_sroll)
    ScrollView layoutSroll;

    //热门搜索适配器
    private HotSearchListAdapter mHotSearchAdapter;

    //历史记录适配器
    private HistorySearchListAdapter mHistorySearchAdapter;


    private TitleSearch mTitleSearch;

    private Dialog mLoadingDialog;

    //获取数据库历史记录
    private List<ProductSearch> list;

    /**
     * Holds only 0 or 1, and every launch path recomputes it from the tvType label just before
     * use, so its earlier value never matters.
     */
    private int type = 0;

    /**
     * Stays null until upDataHotSearchData gets a non-null list; the grid click handler indexes it
     * by position.
     */
    private List<HotSearchBean> hoteList;

    //模糊搜索适配器
    public SearchAdapter mAdapter;

    //选择类别弹窗
    public PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        // The dialog is created before the presenter because the presenter takes it as a
        // constructor argument.
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(SearchActivity.this);
        }
        mPresenter = new SearchPresenter(this, mLoadingDialog);

        //初始化热搜
        mHotSearchAdapter = new HotSearchListAdapter(this);
        gridviewHot.setAdapter(mHotSearchAdapter);
        gridviewHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SearchActivity.this, SearchClassifyActivity.class);
                // The same list object is passed to mHotSearchAdapter, so the grid position
                // matches this index.
                intent.putExtra("search", hoteList.get(position).getTitle());

                // Only a label that equals this literal gives type 0; any other label, such as the
                // shop text set from the popup, gives 1.
                if(tvType.getText().equals("商品"))
                {
                    type = 0;
                }else{
                    type = 1;
                }

                intent.putExtra("type", type);
                startActivity(intent);
                // Finishing removes the search screen from the back stack, so going back from the
                // results skips it.
                SearchActivity.this.finish();
            }
        });

        //初始化历史记录
        mHistorySearchAdapter = new HistorySearchListAdapter(this);
        listviewHistoryRecord.setAdapter(mHistorySearchAdapter);

        //模糊搜索
        mAdapter = new SearchAdapter(this);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);

        tvType.setOnClickListener(mClick);
        tvClear.setOnClickListener(mClick);


        listviewHistoryRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SearchActivity.this, SearchClassifyActivity.class);
                // list is the deduplicated list handed to mHistorySearchAdapter, so rows and
                // indexes match; onResume and clearing history both replace it together.
                intent.putExtra("search", list.get(position).getProductname());
                if(tvType.getText().equals("商品"))
                {
                    type = 0;
                }else{
                    type = 1;
                }
                intent.putExtra("type", type);
                startActivity(intent);
                SearchActivity.this.finish();
            }
        });


        //获取热门搜索数据
        mPresenter.getHotSearchData(URLManage.URL_HOT_SEARCH);

        //获取本地历史记录
        getHistorySearchData();
        // May be null when the caller passed no extra; doSearch falls back to it when the box is
        // empty.
        final String search = getIntent().getStringExtra("search");
        mTitleSearch = new TitleSearch(this, search) {
            @Override
            public void doSearch(String content) {
                String searchContent = "";
                // For example, empty input with a "search" extra of "shoes" searches "shoes"; with
                // no extra, searchContent becomes null and that null is put into the intent.
                if (TextUtils.isEmpty(content)) {
                    searchContent = search;
                } else {
                    searchContent = content;
                }
                Intent intent = new Intent(SearchActivity.this, SearchClassifyActivity.class);

                if(tvType.getText().equals("商品"))
                {
                    type = 0;
                }else{
                    type = 1;
                }

                intent.putExtra("type", type);
                intent.putExtra("search", searchContent);
                startActivity(intent);
                SearchActivity.this.finish();
            }
        };

        //输入内容变化时切换历史/模糊搜索列表
        mTitleSearch.et_component_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Every edit is handled here: an empty box clears the suggestions and shows the
                // hot/history scroll view, and any other text hides it and sends a new fuzzy
                // request for that exact text.
                if (TextUtils.isEmpty(text)) {
                    mAdapter.setSearchResult(null);
                    layoutSroll.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    layoutSroll.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    //进行模糊查询
                    vagueSearch(text);
                }

            }
        });
    }

    /**
     * 商品模糊搜索
     *
     * @param keyWord
     */
    private void vagueSearch(String keyWord) {
        // The factory builds the request parameters from the keyword; the presenter posts them to
        // the fuzzy search URL.
        Map<String, String> params = RequestParamsFactory.getInstance().vagueSearch(keyWord);
        mPresenter.vagueSearch(URLManage.URL_VAGUE_SEARCH, params);
    }

    /**
     * 获取本地历史记录
     */
    private void getHistorySearchData() {
        // The HashSet removes duplicates by ProductSearch equals/hashCode, so [a, b, a] becomes
        // two entries, but the stored order is lost and rows may appear in any order. The list
        // returned by findAllProduct is cleared and refilled in place.
        list = ShopApplication.mServer.findAllProduct();
        Set<ProductSearch> set = new HashSet<>();
        set.addAll(list);
        list.clear();
        list.addAll(set);

        mHistorySearchAdapter.setList(list);
    }

    /**
     * 初始化填充热门搜索数据
     */
    public void upDataHotSearchData(List<HotSearchBean> hoteList) {
        // A null result is ignored, so the grid and hoteList keep whatever they last held.
        if (hoteList != null) {
            this.hoteList = hoteList;
            mHotSearchAdapter.setList(hoteList);
        }
    }

    /**
     * 选择类别及清除历史记录点击事件
     */
    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            // One listener serves both views, told apart by their view id.
            switch (v.getId()) {
                case R.id.tv_type://类型
                    //选择商品类别
                    showTypePopWindow(tvType);
                    break;
                case R.id.tv_clear://清除历史记录
                    // On confirm, every stored history entry is deleted and the list is reloaded,
                    // so the adapter receives an empty list.
                    Dialog dialog = DiaLogUtil.showConfimCancleDialog(SearchActivity.this, getString(R.string.are_you_sure_clear_history_record), new ConfimCancleChirld() {
                        @Override
                        public void onConfim() {
                            ShopApplication.mServer.delProduct();
                            getHistorySearchData();
                        }
                    });
                    // Back or an outside tap closes the dialog without deleting anything.
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setCancelable(true);
                    dialog.show();
                    break;
            }
        }
    };

    private void showTypePopWindow(View view) {
        // Sizes are given in dp and converted to pixels: a 130dp wide popup placed 5dp from the
        // left and 60dp from the top of the window.
        int w = DensityUtil.dp2px(this, 130);
        int yOffset = DensityUtil.dp2px(this, 60);
        int xOffset = DensityUtil.dp2px(this, 5);

        // The popup and its two row listeners are built only once, on first open, and the same
        // window is reused after that.
        if (popupWindow == null) {
            View v = LayoutInflater.from(this).inflate(R.layout.popup_search_type, null);

            LinearLayout layoutProduction = (LinearLayout) v.findViewById(R.id.layout_production);
            LinearLayout layoutShop = (LinearLayout) v.findViewById(R.id.layout_shop);

            popupWindow = new PopupWindow(v, w, LinearLayout.LayoutParams.WRAP_CONTENT);

            layoutProduction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Only the label changes here; the next search reads it to pick type 0 or 1.
                    tvType.setText(getResources().getString(R.string.production));

                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
            layoutShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    tvType.setText(getResources().getString(R.string.shop));

                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });

        }
        // A focusable, outside-touchable window with a background drawable closes on outside taps
        // and on back, as well as when a row is chosen.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // With showAtLocation, the offsets are measured from the window's top-left corner; the
        // anchor view only supplies the window token.
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.LEFT, xOffset, yOffset);

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter may return null for a position, so the tap is ignored in that case.
        SearchResult searchResult = mAdapter.getItem(position);
        if (searchResult != null) {
            //点击列表判断所跳的界面
            mTitleSearch.et_component_search.setText(searchResult.getWord());
            mTitleSearch.doSearch(searchResult.getWord());
        }
    }

    @Override
    protected void onResume() {
        // Runs after onCreate as well, so history is loaded twice on first start; it also picks up
        // entries added while this screen was paused.
        super.onResume();
        //刷新本地搜索记录
        getHistorySearchData();
    }

    @Override
    public void onNavClick() {
        //关闭系统自己的输入
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden and the box made unfocusable before the base class handles the
        // navigation click.
        imm.hideSoftInputFromWindow(mTitleSearch.et_component_search.getWindowToken(),0);
        mTitleSearch.et_component_search.setFocusable(false);
        super.onNavClick();
    }
}
