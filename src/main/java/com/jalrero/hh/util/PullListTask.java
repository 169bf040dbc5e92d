/*
 * Drives a paged pull-to-refresh list. Subclasses supply the page URL, how to parse a page and how
 * to draw an item; this class sends the requests, merges pages into mArrayList, toggles the
 * loading and failure views and adjusts the pull mode. Either constructor finds the pull view and
 * wires pull-down to onRefresh and pull-up to startNet. setArraList then attaches an adapter
 * backed by mArrayList and usually starts page one. Each request gets a sequence number, and only
 * the newest request's callback may change state, so a late reply to an older request is dropped.
 */
package com.jalrero.hh.util;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.jalrero.hh.R;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.util.pulltorefresh.PullToRefreshAdapterViewBase;
import com.jalrero.hh.util.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 分页列表：页面中 id 为 pullList 的下拉刷新列表（PullToRefreshListView / PullToRefreshGridView）
 * 按页请求 getPageUrl()，下拉从第 1 页重新加载，上拉加载下一页。
 * mPageIndex 为下一次请求的页码（从 1 开始），请求成功后加 1；第 1 页的结果替换已有的数据。
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class PullListTask<T> {
    // getRequestParams reads this when a request is built, so an override of it sees the page
    // being requested.
    public int mPageIndex = URLManage.PAGE_START;
    public PullToRefreshAdapterViewBase mPullList;
    // MyArrayAdapter is built on this exact list object. Once the adapter exists, the list must be
    // changed in place (clear, addAll), not replaced.
    public ArrayList<T> mArrayList = new ArrayList<>();
    // Null until setArraList runs; the success path calls notifyDataSetChanged on it.
    public MyArrayAdapter mMyArrayAdapter;

    protected Activity mActivity;
    // The mode chosen by the caller; it is restored whenever a loaded page is not the last one.
    private PullToRefreshBase.Mode mMode;
    private boolean mIsPost;
    private Dialog mLoadingDialog;
    private View mLoadingView;
    private View mLoadFaileView;
    // Incremented for each request; each callback compares its captured copy against this value to
    // discard replies that are no longer current.
    private int mRequestSeq;

    /**
     * @param mode        可以拉动的方向
     * @param isPost      true 用 POST，false 用 GET
     * @param isShowDialog 请求时是否显示等待框
     */
    public PullListTask(Activity activity, PullToRefreshBase.Mode mode, boolean isPost, boolean isShowDialog) {
        // Searches the window's decor view, so the pullList view must be in the Activity's own
        // layout.
        this(activity, activity.getWindow().getDecorView(), mode, isPost, isShowDialog);
    }

    /**
     * @param view 包含 pullList 的根 View（Fragment 的布局）
     */
    public PullListTask(Activity activity, View view, PullToRefreshBase.Mode mode, boolean isPost, boolean isShowDialog) {
        mActivity = activity;
        mMode = mode;
        mIsPost = isPost;
        if (isShowDialog) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(activity);
        }
        // The view with id pullList must be a PullToRefreshAdapterViewBase, or this cast fails.
        mPullList = (PullToRefreshAdapterViewBase) view.findViewById(R.id.pullList);
        mPullList.setMode(mode);
        mPullList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                onRefresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Pull-up requests mPageIndex, which already points to the next page after the
                // last success.
                startNet();
            }
        });
    }

    /**
     * 设置初始数据并开始加载第 1 页
     *
     * @param loadingView   第 1 页加载中显示的 View，可为 null
     * @param loadFaileView 加载失败（列表为空时）或没有数据时显示的 View，可为 null
     */
    public void setArraList(T[] arrayList, int layoutId, View loadingView, View loadFaileView) {
        setArraList(arrayList, layoutId, loadingView, loadFaileView, true);
    }

    /**
     * @param isStartNet 是否马上加载第 1 页（false 时由页面自己调用 startNet()）
     */
    public void setArraList(T[] arrayList, int layoutId, View loadingView, View loadFaileView, boolean isStartNet) {
        mLoadingView = loadingView;
        mLoadFaileView = loadFaileView;
        // The array is copied into a new list before the adapter is created, so the adapter is
        // bound to this list.
        mArrayList = new ArrayList<>(Arrays.asList(arrayList));
        mMyArrayAdapter = new MyArrayAdapter(layoutId);
        mPullList.setAdapter(mMyArrayAdapter);
        if (isStartNet) {
            startNet();
        }
    }

    /**
     * 请求第 mPageIndex 页
     */
    public void startNet() {
        // The full loading view appears only for a first page with nothing shown yet; later pages
        // and refreshes over existing data rely on the pull indicator.
        if (mPageIndex == URLManage.PAGE_START && mArrayList.isEmpty()) {
            setVisibility(mLoadingView, View.VISIBLE);
        }
        setVisibility(mLoadFaileView, View.GONE);
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
        // Example: a pull-down while page 3 is still loading raises the counter to 4. When page
        // 3's reply arrives carrying 3, it is ignored.
        final int requestSeq = ++mRequestSeq;
        StringCallback callback = new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                // A reply that is no longer current leaves the list, the views and mPageIndex
                // untouched.
                if (requestSeq != mRequestSeq) {
                    return;
                }
                onLoadFailure(new Exception(messageInfo), messageInfo);
            }

            @Override
            public void onResponse(String response, int id) {
                if (requestSeq != mRequestSeq) {
                    return;
                }
                T[] list = null;
                if (!TextUtils.isEmpty(response)) {
                    // A null or empty body skips getList and is treated as a failed load.
                    list = getList(response);
                }
                if (list == null) {
                    onLoadFailure(new Exception("no list in response"), response);
                    return;
                }
                        dismissLoading();
                // Page one clears the list before adding, so a refresh replaces the old items
                // instead of appending duplicates.
                if (mPageIndex == URLManage.PAGE_START) {
                    mArrayList.clear();
                }
                addArrayList(list);
                mMyArrayAdapter.notifyDataSetChanged();
                // Example: with a page size of 10, a page of 7 items ends paging. Mode BOTH
                // becomes PULL_FROM_START, and PULL_FROM_END becomes DISABLED.
                if (isEnd(list)) {
                    // 没有更多了：不能再上拉，下拉刷新仍可用
                    mPullList.setMode(mMode == PullToRefreshBase.Mode.BOTH || mMode == PullToRefreshBase.Mode.PULL_FROM_START
                            ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.DISABLED);
                } else {
                    mPullList.setMode(mMode);
                }
                hideNetView();
                PullListTask.this.onSuccess(response);
                // Incremented only after the page has been applied, so a failed page is requested
                // again with the same number on the next pull.
                mPageIndex++;
            }
        };
        if (mIsPost) {
            // getRequestParams runs now, so the page number sent is the value of mPageIndex at
            // this moment.
            HttpApiUtils.getInstance().post(getPageUrl(), getRequestParams(), callback);
        } else {
            HttpApiUtils.getInstance().get(getPageUrl(), getRequestParams(), callback);
        }
    }

    private void onLoadFailure(Exception exception, String msg) {
        dismissLoading();
        // The failure view appears only when no items are shown; with data already listed, only
        // onFailure reports the error.
        if (mArrayList.isEmpty()) {
            setVisibility(mLoadFaileView, View.VISIBLE);
        }
        onFailure(exception, msg);
    }

    private void dismissLoading() {
        // onRefreshComplete ends the pull header or footer animation.
        mPullList.onRefreshComplete();
        setVisibility(mLoadingView, View.GONE);
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    private static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * 下拉刷新：从第 1 页重新加载
     */
    public void onRefresh() {
        mPageIndex = URLManage.PAGE_START;
        startNet();
    }

    /**
     * 加载成功后隐藏加载中和失败的 View
     */
    public void hideNetView() {
        setVisibility(mLoadingView, View.GONE);
        setVisibility(mLoadFaileView, View.GONE);
    }

    /**
     * 按是否有数据显示或隐藏“没有数据”的 View（即 loadFaileView）
     */
    public void setNoDate() {
        setVisibility(mLoadingView, View.GONE);
        setVisibility(mLoadFaileView, mArrayList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 加载成功，列表已更新，此时 mPageIndex 仍是刚加载的页码
     */
    public void onSuccess(String response) {
    }

    /**
     * 加载失败（网络错误或返回的内容读不出列表）
     */
    public void onFailure(Exception exception, String strMsg) {
        // Default reaction is a toast; override it to handle failures differently.
        DisplayUtil.showToast(R.string.loading_failure);
    }

    /**
     * 每页条数，用于判断是否还有下一页
     */
    public int getPageSize() {
        return 10;
    }

    /**
     * 页码的参数名
     */
    public String getPageNumberParam() {
        return "page";
    }

    /**
     * 请求参数：默认只有页码，子类在此基础上添加
     */
    public Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        // The page number is sent as a decimal string, for example "1" on the first load.
        params.put(getPageNumberParam(), "" + mPageIndex);
        return params;
    }

    /**
     * 把一页数据加到列表末尾
     */
    public void addArrayList(T[] arrayList) {
        // Called for every successful page, after page one has cleared the list; overriding it
        // changes how each page is merged.
        mArrayList.addAll(Arrays.asList(arrayList));
    }

    /**
     * 是否已是最后一页：默认不满一页即为最后一页
     */
    public boolean isEnd(T[] arrayList) {
        // Example: with the default size of 10, a page of exactly 10 items is not treated as last,
        // so one more request is made; if that returns fewer items, paging ends there.
        return arrayList.length < getPageSize();
    }

    public T getArrayAdapterItem(int position) {
        return mArrayList.get(position);
    }

    public abstract String getPageUrl();

    /**
     * 从返回内容中读出一页数据，读不出时返回 null
     */
    public abstract T[] getList(String response);

    public abstract View getPullListView(T t, int position, View convertView, ViewGroup parent);

    // Adapter over mArrayList that hands each row to getPullListView. Because ArrayAdapter shares
    // the list, notifyDataSetChanged shows changes made to it in place.
    public class MyArrayAdapter extends ArrayAdapter<T> {

        MyArrayAdapter(int layoutId) {
            // mActivity is already set by the constructor before setArraList creates the adapter,
            // so it is never null here.
            super(mActivity, layoutId, mArrayList);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getPullListView(getItem(position), position, convertView, parent);
        }
    }
}
