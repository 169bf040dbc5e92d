/*
 * Shows a product's extra detail entries as a list of name and value rows, kept in a list owned by
 * the host ProductionDetailActivity. onCreate captures the host; onCreateView binds views, builds
 * the loading dialog, presenter and adapter, and starts a fetch only when the shared list is empty
 * and the host's loadMoryFlag is unset. A response passed to upDataProductionDetailUI replaces the
 * shared list's contents and redraws the rows. Each row renders its value in a WebView when it
 * holds an http or https address, otherwise as HTML-formatted text.
 */
package com.jalrero.hh.fragment.cart.productiondetail;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.cart.ProductionDetailActivity;
import com.jalrero.hh.bean.pro.NameAndValue;
import com.jalrero.hh.bean.pro.ProductionDetailMore;
import com.jalrero.hh.bean.pro.ProductionDetailMoreRoot;
import com.jalrero.hh.custom.ScrollViewContainer;
import com.jalrero.hh.fragment.base.BaseFragment;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.presenter.pro.MoreInfoPresenter;
import com.jalrero.hh.util.ProgressBarUtil;

import java.util.List;
import java.util.Map;

/**
 * 更多信息
 */

public class MoreInfoFragment extends BaseFragment implements ProductionDetailActivity.DetailInterface, ScrollViewContainer.BottomViewListener {

    /**
     * Built once per fragment instance and kept across view recreation, because onCreateView only
     * creates it while null.
     */
    private Dialog mLoadingDialog;
    /**
     * Host activity, whose mProDetailList is the adapter's data and whose loadMoryFlag records
     * that a fetch was started.
     */
    private ProductionDetailActivity mProductionDetailActivity;
    private MoreInfoPresenter mPresenter;
    /**
     * Holds no items of its own; getCount and getView read straight from the host's list, so
     * notifyDataSetChanged is how new data reaches the screen.
     */
    private MyArrayAdapter mAdapter;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.listview)
    ListView listview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casting here throws ClassCastException if the fragment is attached to any other
        // activity.
        mProductionDetailActivity = (ProductionDetailActivity) getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.fragment_more_info, container, false);
        ButterKnife.bind(this, mRootView);

        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(getActivity());
        }
        // A new presenter is made on every view creation, sharing the one loading dialog.
        mPresenter = new MoreInfoPresenter(this, mLoadingDialog);
        WebSettings settings = webview.getSettings();
        settings.setUseWideViewPort(true);  //将图片调整到适合webView的大小
        settings.setLoadWithOverviewMode(true);
        mAdapter = new MyArrayAdapter(getActivity(), R.layout.item_production_detail_list);
        listview.setAdapter(mAdapter);
        // The flag is set before the request, so later view creations skip fetching even if this
        // request fails; onRefreshList is the path that fetches again without checking the flag.
        if (mProductionDetailActivity.mProDetailList.size() == 0 && !mProductionDetailActivity.loadMoryFlag) {
            mProductionDetailActivity.loadMoryFlag = true;
            getGraphicDetail();
        }
        return mRootView;
    }

    /**
     * Fetches when the shared list is empty, otherwise just redraws the rows already held.
     */
    public void onRefreshList() {
        if (mProductionDetailActivity.mProDetailList.size() == 0)
            getGraphicDetail();
        else
            mAdapter.notifyDataSetChanged();
    }

    private void getGraphicDetail() {
        // Uses the activity's static product id, so that id must be set before this runs.
        Map<String, String> params = RequestParamsFactory.getInstance().getGraphicDetails(ProductionDetailActivity.mProductId, "0");
        mPresenter.getGraphicDetails(URLManage.URL__GRAPHIC_DETAIL, params);
    }

    public void upDataProductionDetailUI(ProductionDetailMoreRoot root) {
        // A null or empty result returns early and leaves the previous rows in place.
        if (root != null && root.getResult() != null && root.getResult().size() > 0) {
            List<ProductionDetailMore> list = root.getResult();
            if (list != null && list.size() > 0) {
                // Clears then refills, dropping entries whose value string is empty; for example
                // three results with one empty value leave two rows.
                mProductionDetailActivity.mProDetailList.clear();
                for (ProductionDetailMore bean : list) {
                    if (!TextUtils.isEmpty(bean.getValueString())) {
                        mProductionDetailActivity.mProDetailList.add(bean);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean isCanSocroll() {
        // Lets the scroll container scroll the outer view only when this list is at its top.
        return isListViewReachTopEdge();
    }

    @Override
    public int getProductNum() {
        return 1;
    }

    //是否可以socroll
    public boolean isListViewReachTopEdge() {
        // True when the first item is shown with its top at 0, or when the list has no children;
        // e.g. first position 0 with the child's top at -40 gives false, and any first position
        // above 0 gives false.
        boolean result = false;
        if (listview.getFirstVisiblePosition() == 0) {
            View topChildView = listview.getChildAt(0);
            if (topChildView == null)
                return true;
            result = topChildView.getTop() == 0;
        }
        return result;
    }

    @Override
    public void onDestroy() {

        // The fragment's WebView is reloaded and then destroyed before the host activity is
        // finished.
        if (webview != null) {
            webview.reload();
            webview.destroy();
        }
        // Destroying this fragment also closes the whole host activity.
        getActivity().finish();
        super.onDestroy();
    }

    /**
     * The url parameter carries the raw value string, not necessarily a URL: it is either wrapped
     * in an HTML page for the WebView or parsed as HTML into the text view.
     */
    private void showContent(boolean isShowWebView, TextView title, WebView content, String url) {
        if (isShowWebView) {
            title.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);

            // Scales images to the WebView's width with height kept in proportion, and puts a top
            // margin on the body.
            String css = "<style type=\"text/css\"> " +
                    "img {width:100%;height:auto;}" +
                    "body {margin-top:15px;}" +
                    "</style>";

            // The value is inserted into the body unescaped, so any markup in it is rendered as
            // HTML.
            String webViewContent = "<html><header>" + css + "</header><body>" + url + "</body></html>";
            // The content string is loaded as is, decoded as UTF-8.
            content.loadDataWithBaseURL(null, webViewContent, "text/html", "UTF-8", null);

        } else {
            title.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);
            title.setText(Html.fromHtml(url));
        }
    }

    class MyArrayAdapter extends ArrayAdapter<NameAndValue> {


        public MyArrayAdapter(Context context, int resource) {
            super(context, resource);
        }

        @Override
        public int getCount() {
            // A null shared list counts as zero rows.
            return mProductionDetailActivity.mProDetailList == null ? 0 : mProductionDetailActivity.mProDetailList.size();
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A recycled row is reused only if it carries a holder tag; otherwise a fresh row is
            // inflated with no parent.
            if (convertView != null && convertView.getTag() != null) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                viewHolder = new ViewHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.item_production_detail_list, null);
                viewHolder.mTitle = (TextView) convertView.findViewById(R.id.title);
                viewHolder.mContent = (TextView) convertView.findViewById(R.id.content);
                viewHolder.mWebView = (WebView) convertView.findViewById(R.id.content_webView);

                convertView.setTag(viewHolder);

                // These settings are applied only when a row is first inflated; recycled rows keep
                // the WebView already configured.
                viewHolder.mWebView.getSettings().setJavaScriptEnabled(true);//支持js
                viewHolder.mWebView.getSettings().setDefaultTextEncodingName("UTF-8"); // 设置编码格式
                viewHolder.mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);  //单列显示
                viewHolder.mWebView.getSettings().setLoadWithOverviewMode(true);  //： 将图片调整到适合webView的大小
                viewHolder.mWebView.getSettings().setUseWideViewPort(true);//将图片调整到适合webview的大小
                viewHolder.mWebView.getSettings().setBuiltInZoomControls(false);//不支持手势缩放
                viewHolder.mWebView.getSettings().setSupportZoom(false); //不支持缩放
                viewHolder.mWebView.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
                viewHolder.mWebView.getSettings().setDefaultFontSize(18);
                viewHolder.mWebView.getSettings().setDisplayZoomControls(false);  //隐藏缩放工具
                viewHolder.mWebView.getSettings().setDomStorageEnabled(true); //设置DOM储存API
                viewHolder.mWebView.getSettings().setAppCacheEnabled(true);//设置开启应用缓存
                viewHolder.mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//优先使用缓存数据，没有缓存时再获取网络数据
                viewHolder.mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);//设置渲染优先级
            }
            viewHolder.mTitle.setText(Html.fromHtml(mProductionDetailActivity.mProDetailList.get(position).getName()));

            String s = mProductionDetailActivity.mProDetailList.get(position).getValueString();
            boolean isShowWebView = false;
            if (!TextUtils.isEmpty(s)) {
                String url = s.toLowerCase();
                if (url.contains("http://") || url.contains("https://")) {
                    isShowWebView = true;
                } else {
                    isShowWebView = false;
                }
            }
            showContent(isShowWebView, viewHolder.mContent, viewHolder.mWebView, s);
            return convertView;
        }
    }

    /**
     * Caches one row's title and content texts and its WebView so a recycled row skips the view
     * lookups.
     */
    static class ViewHolder {
        private TextView mTitle, mContent;
        WebView mWebView;
    }


}
