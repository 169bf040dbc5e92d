/*
 * Shows a shop's products as a two-column grid that loads ten-item pages from the product search
 * endpoint. The host is either ShopActivity or, after setFragment, a SaleManHome fragment; the
 * host supplies the request parameters for the current page, and the fragment also supplies the
 * swipe spinner to stop. searchPros posts the request and tags it with a sequence number. On reply
 * it replaces the adapter for page one or appends for later pages, then decides whether auto
 * load-more stays on. When the list asks for more, mPageIndex is raised and searchPros runs again
 * after a one-second delay.
 */
package com.jalrero.hh.fragment.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.activity.cart.ProductionDetailActivity;
import com.jalrero.hh.activity.shop.ShopActivity;
import com.jalrero.hh.bean.pro.search.SearchProductBean;
import com.jalrero.hh.bean.pro.search.SearchProductRootBean;
import com.jalrero.hh.custom.DividerGridItemDecoration;
import com.jalrero.hh.custom.LoadMoreRecyclerView;
import com.jalrero.hh.fragment.base.BaseFragment;
import com.jalrero.hh.fragment.saleman.SaleManHome;
import com.jalrero.hh.glideconfig.GlideUtils;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.ScreenUtil;
import com.jalrero.hh.util.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ShopFragment extends BaseFragment {

    /**
     * Page to request next. Set it to 1 to make the next reply rebuild the list from scratch;
     * load-more increments it.
     */
    public int mPageIndex = 1;
    /**
     * Counts searchPros calls; only a reply whose captured number still equals this may touch the
     * UI.
     */
    private int mRequestSeq;
    LoadMoreRecyclerView recyclerview;
    /**
     * Side length in pixels of each square product image, computed once in onCreateView.
     */
    private int mImageSize;

    private SaleManHome fragment;
    private ShopTypeRecyclerViewAdapter mRecyclerViewAdapter;

    private int mTotalCount;

    private BaseActivity mHostActivity;
    /**
     * Decides where searchPros gets its parameters: onCreateView sets it from the host type, and
     * setFragment forces it to false.
     */
    private boolean isShopAc;//true:shopactivity  false:saleman

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public ShopFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout's root is the recycler itself, so it is returned directly as the fragment's
        // view.
        recyclerview = (LoadMoreRecyclerView) inflater.inflate(R.layout.fragment_shop, container, false);

        mHostActivity = (BaseActivity) getActivity();

        if (mHostActivity instanceof ShopActivity) {
            isShopAc = true;
        } else {
            isShopAc = false;
        }

        // Half the screen width less one grid gap, so two cells fit per row; for a 1080 px screen
        // and a 10 px gap each image is 530 px square.
        mImageSize = (int) (ScreenUtil.getScreenWidth(getActivity()) / 2 - getActivity().getResources().getDimension(R.dimen.grid_space));

        // Set the adapter
        setupRecyclerView();

        recyclerview.setAutoLoadMoreEnable(true);

        recyclerview.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {

                // The delay spaces out page requests; the page number rises only when the runnable
                // runs, just before the search.
                recyclerview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPageIndex++;
                        searchPros();
                    }
                }, 1000);

            }
        });

        return recyclerview;
    }

    /**
     * Ties the grid to a SaleManHome host. In that case this must happen before searchPros runs,
     * because both the parameters and the swipe spinner come from this fragment.
     */
    public void setFragment(SaleManHome fragment) {
        this.fragment = fragment;

        isShopAc = false;
    }

    private void setupRecyclerView() {
        recyclerview.setLayoutManager(new GridLayoutManager(recyclerview.getContext(), 2));
        recyclerview.addItemDecoration(new DividerGridItemDecoration(getActivity()));
        // Starts with an empty list; the reply for page one swaps in a fresh adapter anyway.
        mRecyclerViewAdapter = new ShopTypeRecyclerViewAdapter(getActivity(), null);
        recyclerview.setAdapter(mRecyclerViewAdapter);
    }

    public void searchPros() {
        final Map<String, String> params;
        // Captured per call so each callback can tell whether a newer search has started since.
        // For example, if a refresh is sent as number 4 while load-more number 3 is still pending,
        // reply 3 returns without effect.
        final int requestSeq = ++mRequestSeq;

        if (isShopAc) {
            // Both hosts expose mShopUtils, which turns the page number into the full parameter
            // map.
            params = ((ShopActivity) mHostActivity).mShopUtils.getRequestParams(mPageIndex);

        } else {
            params = fragment.mShopUtils.getRequestParams(mPageIndex);
        }
        HttpApiUtils.getInstance().post(URLManage.URL_SEARCH_PRO_LIST, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String message, int id) {
                // Stale failures are dropped the same way as stale replies.
                if (requestSeq != mRequestSeq) {
                    return;
                }
                doFaile();

                if (fragment != null)
                    fragment.mIdSwipeLy.setRefreshing(false);
            }

            @Override
            public void onResponse(String response, int id) {
                if (requestSeq != mRequestSeq) {
                    return;
                }
                if (fragment != null)
                    fragment.mIdSwipeLy.setRefreshing(false);

                // An empty body counts as a failure and also stops further automatic paging.
                if (TextUtils.isEmpty(response)) {
                    recyclerview.setAutoLoadMoreEnable(false);
                    doFaile();
                } else {
                    try {
                        Gson gson = new Gson();
                        SearchProductRootBean datas = gson.fromJson(response, SearchProductRootBean.class);
                        if (datas != null) {
                            if (datas.getResult() != null) {
                                mTotalCount = datas.getTotalCount();

                                // On page one a new adapter replaces the old one, so results from
                                // an earlier search do not linger.
                                if (mPageIndex == 1) {
                                    mRecyclerViewAdapter = new ShopTypeRecyclerViewAdapter(getActivity(), null);
                                    recyclerview.setAdapter(mRecyclerViewAdapter);
                                }

                                mRecyclerViewAdapter.addDatas(datas.getResult());

                                // Paging assumes ten items a page. With 25 matches, pages one and
                                // two hold 10 each and keep load-more on, while page three holds
                                // 5, turns it off and shows the no-more-data toast. With 10 or
                                // fewer matches it is off from the start.
                                if (mTotalCount <= 10) {
                                    recyclerview.setAutoLoadMoreEnable(false);
                                } else {
                                    if (datas.getResult().size() == 10) {
                                        recyclerview.setAutoLoadMoreEnable(true);
                                    } else {
                                        recyclerview.setAutoLoadMoreEnable(false);

                                        DisplayUtil.showToast("没有更多数据了");
                                    }
                                }

                                // Emptying the recycled-view pool before the full refresh forces
                                // rows to be built from new holders.
                                recyclerview.getRecycledViewPool().clear();

                                // Tells the list that loading is done and whether a full page
                                // suggests more may follow.
                                recyclerview.notifyMoreFinish(datas.getResult().size() == 10);

                                mRecyclerViewAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        // Malformed JSON is only logged; the spinner was already stopped above,
                        // and the list keeps its previous content.
                        e.printStackTrace();

                    }
                }
            }
        });
    }


    /**
     * Turns off auto load and shows the connection message; it needs mHostActivity to be set.
     */
    private void doFaile() {
        recyclerview.setAutoLoadMoreEnable(false);
        DisplayUtil.showToast(mHostActivity.getString(R.string.check_internet));
    }


    /**
     * Holds the product rows for the grid; its list grows across pages and is emptied on page one.
     */
    public class ShopTypeRecyclerViewAdapter
            extends RecyclerView.Adapter<ShopTypeRecyclerViewAdapter.ViewHolder> {

        private final TypedValue mTypedValue = new TypedValue();
        private int mBackground;
        private List<SearchProductBean> mValues;

        public ShopTypeRecyclerViewAdapter(Context context, List<SearchProductBean> items) {
            // The theme's selectable background gives each cell its touch feedback.
            context.getTheme().resolveAttribute(R.attr.selectableItemBackground, mTypedValue, true);
            mBackground = mTypedValue.resourceId;
            // A null list starts an empty one; a list that is passed in is used as is, not copied.
            mValues = items == null ? new ArrayList<SearchProductBean>() : items;
        }


        public void addDatas(ArrayList<SearchProductBean> datas) {
            // Reads the fragment's page number, so on page one earlier rows are discarded before
            // the new ones are added.
            if (mPageIndex == 1) {
                recyclerview.getRecycledViewPool().clear();
                mValues.clear();
            }

            mValues.addAll(datas);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_recommend_gridview, parent, false);
            view.setBackgroundResource(mBackground);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            SearchProductBean searchProductBean = mValues.get(position);

            // Tapping a cell opens the product detail screen, with the product id passed as a
            // string extra.
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mHostActivity, ProductionDetailActivity.class);
                    intent.putExtra("ProductId", "" + mValues.get(position).getProductId());
                    startActivity(intent);
                }
            });

            holder.mNameView.setText(searchProductBean.getProductNm());

            // The unit price goes through the shared Utils formatter before display.
            String price = Utils.parseDecimalDouble2(searchProductBean.getUnitPrice());

            holder.mPriceView.setText(price);
            GlideUtils.load(searchProductBean.getImage(), holder.mImageView, R.mipmap.default_hot, R.mipmap.default_hot);

            // A stock count of zero or below shows the out-of-stock overlay; the else branch
            // matters because holders are reused for other products.
            if (searchProductBean.getSku().getCurrentNum() > 0) {
                holder.iv_nodata.setVisibility(View.GONE);
            } else {
                holder.iv_nodata.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return mValues.size();
        }

        /**
         * Sizes both the image and the overlay to mImageSize so the overlay covers the picture
         * exactly.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public final View mView;
            public final ImageView mImageView;
            public final TextView mNameView;
            public final TextView mPriceView;
            public final View iv_nodata;

            public ViewHolder(View view) {
                super(view);
                mView = view;
                mImageView = (ImageView) view.findViewById(R.id.imageview_recommend1);

                mImageView.getLayoutParams().width = mImageSize;
                mImageView.getLayoutParams().height = mImageSize;
                mNameView = (TextView) view.findViewById(R.id.textview_recommend1);
                mPriceView = (TextView) view.findViewById(R.id.price);
                //商品无货
                iv_nodata = view.findViewById(R.id.iv_nodata);
                iv_nodata.getLayoutParams().width = mImageSize;
                iv_nodata.getLayoutParams().height = mImageSize;
            }
        }
    }


}
