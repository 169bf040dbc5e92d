/*
 * Shows a salesman's shop as a category list beside a paged goods list with pull-to-refresh and
 * load-more. onCreateView binds the views and builds the presenter, then the adapters, then asks
 * for the categories. The presenter answers through upUI_GoodsKinds, upUI_GoodsList and
 * setLoadDataSuccess. When categories arrive, the first one is selected, which loads page 1 of its
 * goods. pageNum, shopCategoryId and the count fields are shared by the refresh and load-more
 * listeners, the category clicks and those callbacks, and each new category or refresh resets
 * them.
 */
package com.jalrero.hh.fragment.saleman;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.home.MainActivity;
import com.jalrero.hh.adapter.saleman.SaleMan_GoodKindsAdapter;
import com.jalrero.hh.adapter.saleman.SaleMan_GoodsListAdapter;
import com.jalrero.hh.bean.saleman.SaleManGoodsKindsBean;
import com.jalrero.hh.bean.saleman.SaleMan_GoodsListBean;
import com.jalrero.hh.event.LoginStateEvent;
import com.jalrero.hh.fragment.base.BaseFragment;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.presenter.saleman.PlaceOrderInsteadOfUserPresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.NetUtil;
import com.jalrero.hh.util.ProgressBarUtil;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/*
    代替用户下单
 */
public class PlaceOrderInsteadOfUserFrag extends BaseFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.navigationLeftImageBtn)
    ImageView navigationLeftImageBtn;
    @BindView(R.id.navigation_title)
    TextView navigationTitle;
    @BindView(R.id.navigationRightBtn)
    Button navigationRightBtn;
    @BindView(R.id.navigationRightImageBtn)
    ImageView navigationRightImageBtn;
    @BindView(R.id.cargo_kinds_list)
    ListView cargoKindsList;
    @BindView(R.id.cargo_list)
    LRecyclerView cargoList;

    /**
     * Created once in initTools and then shared with the presenter and the goods adapter.
     */
    private Dialog mLoadingDialog;

    private MainActivity activity;
    private PlaceOrderInsteadOfUserPresenter presenter;
    private SaleMan_GoodKindsAdapter goodKindsAdapter;
    /**
     * Stays null until categories are received, and setUserVisibleHint uses that null to decide
     * whether to fetch them again.
     */
    private List<SaleManGoodsKindsBean.ResultBean> goodsKindsresultList;

    /**
     * pageNum is the 1-based page last requested. totle is the server's total, and currentTotle is
     * the number of items received since the last reset.
     */
    private int pageSize;
    private int pageNum;
    private int shopCategoryId;
    private int totle;
    private int currentTotle;
    private List<SaleMan_GoodsListBean.ResultBean> goodsResultList;
    private LRecyclerViewAdapter mLRecyclerViewProAdapter;
    private SaleMan_GoodsListAdapter saleMan_goodsListAdapter;

    public static PlaceOrderInsteadOfUserFrag newInstance() {
        Bundle args = new Bundle();
        PlaceOrderInsteadOfUserFrag fragment = new PlaceOrderInsteadOfUserFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.place_order_instead_of_user, container, false);
        ButterKnife.bind(this, view);
        // The cast means the fragment can only be hosted by MainActivity; any other host throws
        // ClassCastException here.
        activity = (MainActivity) getActivity();
        initTitle();
        // Must run before initRecycleView, because the goods adapter receives the presenter and
        // dialog built here, and before getGoodsKinds, which uses the presenter.
        initTools();
        initRecycleView();
        getGoodsKinds();
        setListener();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // activity is set only in onCreateView, so a visibility change before the view exists is
        // ignored. A fetch happens only when the fragment becomes visible and no category response
        // has been stored yet.
        if(activity != null && goodsKindsresultList == null){
            if (isVisibleToUser) {
                getGoodsKinds();
            }
        }
    }

    private void initTitle(){
        navigationTitle.setText(getResources().getString(R.string.place_order_instead_of_user));
        navigationLeftImageBtn.setVisibility(View.GONE);
        navigationRightBtn.setVisibility(View.GONE);
        navigationRightImageBtn.setVisibility(View.GONE);
    }

    private void initTools(){
        pageNum = 1;
        pageSize = 10;
        // Reuses the existing dialog if the view is created again.
        if(mLoadingDialog == null){
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(getActivity());
        }
        presenter = new PlaceOrderInsteadOfUserPresenter(this, mLoadingDialog);
        goodKindsAdapter = new SaleMan_GoodKindsAdapter(getActivity());
        cargoKindsList.setAdapter(goodKindsAdapter);
    }

    private void initRecycleView(){
        goodsResultList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cargoList.setLayoutManager(layoutManager);
        saleMan_goodsListAdapter = new SaleMan_GoodsListAdapter(getActivity());
        saleMan_goodsListAdapter.setTools(mLoadingDialog, presenter);
        mLRecyclerViewProAdapter = new LRecyclerViewAdapter(saleMan_goodsListAdapter);
        cargoList.setAdapter(mLRecyclerViewProAdapter);
        cargoList.setRefreshProgressStyle(23);
        cargoList.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        cargoList.setLoadingMoreProgressStyle(22);
        cargoList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes upUI_GoodsList replace the list instead of appending
                // to it.
                pageNum = 1;
                totle = 0;
                currentTotle = 0;
                getGoodsList(shopCategoryId, pageNum, pageSize);
            }
        });
        cargoList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request. If the request fails,
                // setLoadDataSuccess(false) rolls it back: for example, page 2 becomes 3, the load
                // fails, pageNum returns to 2, and the next load-more asks for 3 again.
                pageNum ++;
                getGoodsList(shopCategoryId, pageNum, pageSize);
            }
        });
        cargoList.setHeaderViewColor(R.color.colorAccent, R.color.dark ,android.R.color.white);
        cargoList.setFooterViewColor(R.color.colorAccent, R.color.dark ,android.R.color.white);
        cargoList.setFooterViewHint(getString(R.string.is_loading), getString(R.string.no_more_already), getString(R.string.loading_failure));
    }

    /**
     * Decrements only on failure and only above 1, so pageNum never drops below 1.
     */
    public void setLoadDataSuccess(boolean loadSuccess){
        if(!loadSuccess){
            if(pageNum > 1){
                pageNum --;
            }
        }
    }

    /**
     * 更新购物车数量，接口调用
     */
    public void updateCartNum() {
        if (activity != null){
            activity.getCartNum(ShopApplication.instance.getType());
        }
    }

    private void setListener(){
        cargoKindsList.setOnItemClickListener(this);
    }

    private void getGoodsKinds(){
        // Without a network connection no request is sent; the failure path only shows a toast and
        // rolls back pageNum.
        if(!NetUtil.checkNet()){
            DisplayUtil.showToast(R.string.check_internet);
            setLoadDataSuccess(false);
        }else{
            presenter.getGoodsKinds(URLManage.URL_SALE_SHOP_GOODS_KINDS);
        }
    }

    private void getGoodsList(int shopCategoryId, int pageNum, int pageSize){
        if(!NetUtil.checkNet()){
            DisplayUtil.showToast(R.string.check_internet);
            // Both indicators are stopped because either a refresh or a load-more may have started
            // this request.
            cargoList.refreshComplete();
            cargoList.loadMoreComplete();
            setLoadDataSuccess(false);
        }else{
            Map<String, String> params = RequestParamsFactory.getInstance().saleMan_getGoodsList(shopCategoryId, pageNum, pageSize);
            presenter.getGoodsList(URLManage.URL_SALE_SHOP_GOODS_LIST, params);
        }
    }

    /**
     * A null bean only shows a toast. An empty or null result stores the list but leaves the
     * adapter and goods list untouched.
     */
    public void upUI_GoodsKinds(SaleManGoodsKindsBean bean){
        if(bean == null){
            DisplayUtil.showToast("本店没有商品");
        }else{
            goodsKindsresultList = bean.getResult();
            if(goodsKindsresultList != null && goodsKindsresultList.size() > 0){
                // Selecting index 0 also fires the request for page 1 of that category's goods.
                setSelected(goodsKindsresultList, 0);
                goodKindsAdapter.setData(goodsKindsresultList);
            }
        }
    }

    public void upUI_GoodsList(SaleMan_GoodsListBean bean){
        // The spinners are stopped first, so they also stop when the bean is null.
        cargoList.refreshComplete();
        cargoList.loadMoreComplete();
        if(bean == null){
            DisplayUtil.showToast("本店没有商品");
        }else {
            totle = bean.getTotal();
            List<SaleMan_GoodsListBean.ResultBean> result = bean.getResult();
            // On page 1, ten items replace the whole list. A following page of four items is
            // appended, giving 14 items, and currentTotle grows to 14.
            if(result != null && result.size() > 0){
                currentTotle +=  result.size();
                if(pageNum == 1){
                    goodsResultList.clear();
                }
                goodsResultList.addAll(result);
                saleMan_goodsListAdapter.setData(goodsResultList);
            }else{
                // An empty page 1 clears stale goods from the previous category. Any empty page
                // marks the list as having no more data.
                if(pageNum == 1){
                    goodsResultList.clear();
                    saleMan_goodsListAdapter.setData(goodsResultList);
                }
                cargoList.setNoMore(true);
            }
        }
    }

    /**
     * Marks only the item at position as selected and, for that index, resets paging and requests
     * page 1 of its category. Removing and reinserting each element at the same index keeps the
     * order unchanged. A position outside the list selects nothing and sends no request.
     */
    private void setSelected(List<SaleManGoodsKindsBean.ResultBean> result, int position){
        for(int i=0; i<result.size();i++){
            SaleManGoodsKindsBean.ResultBean resultBean = result.get(i);
            if(position == i){
                shopCategoryId = resultBean.getId();
                pageNum = 1;
                totle = 0;
                currentTotle = 0;
                getGoodsList(shopCategoryId, pageNum, pageSize);
                resultBean.setSelected(true);
            }else{
                resultBean.setSelected(false);
            }
            result.remove(i);
            result.add(i, resultBean);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter is notified afterwards so the rows redraw with their new selected flags.
        setSelected(goodsKindsresultList,position);
        goodKindsAdapter.notifyDataSetChanged();
    }

    @Override
    public EventHandler[] genEventHandlers() {
        return new EventHandler[]{
                new EventHandler<LoginStateEvent>() {
                    @Override
                    @Subscribe
                    public void onEvent(LoginStateEvent event) {
                        // Only state 1 triggers a fresh category fetch; every other login state is
                        // ignored.
                        switch (event.getState()){
                            case 1:
                                getGoodsKinds();
                                break;
                        }
                    }
                }
        };
    }
}
