/*
 * Lists one group of products that the host NewProductActivity already holds, selected by the
 * index passed through the arguments; no request is made here. onCreate fetches that group from
 * the activity, and onCreateView shows either the no-data text or a ListView backed by
 * HomeSpecialListAdapter, which also handles item clicks.
 */
package com.jalrero.hh.fragment.production;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.activity.pro.NewProductActivity;
import com.jalrero.hh.adapter.pro.HomeSpecialListAdapter;
import com.jalrero.hh.bean.pro.Production;
import com.jalrero.hh.fragment.base.BaseFragment;
import com.jalrero.hh.util.ProgressBarUtil;

import java.util.List;

/**
 * 类的用途：新品上架
 */

public class NewProductFragment extends BaseFragment {

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;


    private HomeSpecialListAdapter mAdapter;
    private int index;
    private List<Production> list;
    /**
     * Stays null unless the activity returned a non-empty list, so onCreateView's check covers
     * both a missing and an empty group.
     */
    private List<Production> mProductList;
    private NewProductActivity mNewProductActivity;
    private Dialog mLoadingDialog;


    public static NewProductFragment instance(int index) {
        NewProductFragment groupFragment = new NewProductFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index",index);
        groupFragment.setArguments(bundle);
        return groupFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is attached by the time onCreate runs; the cast requires the host to be
        // NewProductActivity.
        mNewProductActivity = (NewProductActivity) getActivity();
         index = getArguments().getInt("index");
        // Reads the group once at creation; changes the activity makes later are not picked up by
        // this fragment.
        list = mNewProductActivity.getProduct(index);
        if (list != null && list.size() > 0) {
            mProductList=list;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_product, container, false);
        ButterKnife.bind(this, view);
        // Created only once per fragment instance and passed to the adapter, which is its only
        // user here.
        if (mLoadingDialog == null)
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(getActivity());
        if (mProductList==null||mProductList.size()==0){
            tvNoData.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        }else {
            tvNoData.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
            mAdapter = new HomeSpecialListAdapter((BaseActivity) getActivity(), R.layout.item_new_book_list, mProductList, true, mLoadingDialog);
            listview.setAdapter(mAdapter);
            // The adapter also serves as the click listener, so row taps are handled with the same
            // product list it displays.
            listview.setOnItemClickListener(mAdapter);
        }
        return view;
    }
}
