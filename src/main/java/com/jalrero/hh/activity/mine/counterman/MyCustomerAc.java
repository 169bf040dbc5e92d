/*
 * Loads the shop's customers once per onCreate, keys each one by the first letter of its name,
 * sorts them and lists them with a letter heading over each group. mListCustomer is the one store
 * read by the adapter, the click handler and the empty label, and it changes only in the network
 * callback. isCheckMode sets the title and decides whether a tap picks a customer; subclasses may
 * override it, as ChooseCustomerAc does.
 */
package com.jalrero.hh.activity.mine.counterman;

import android.app.Dialog;
import android.icu.text.Transliterator;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.bean.base.RespFaileInteface;
import com.jalrero.hh.custom.PinyinComparator;
import com.jalrero.hh.custom.SortModel;
import com.jalrero.hh.custom.TopViewListView;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.BaseCallback;
import com.jalrero.hh.util.ProgressBarUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的客户（业务员）：店铺客户按姓名首字母 A–Z 分组。
 * With the extra "isCheck"=true (the order screen picking the customer to order for) a tap posts
 * the customer (SortModel.ResultBean) on EventBus and closes the screen.
 */
public class MyCustomerAc extends BaseActivity {

    /**
     * Package-private so that MyCustomerAc_ViewBinding, in the same package, can assign these
     * fields during ButterKnife.bind.
     */
    @BindView(R.id.tv_customer_top)
    TextView tvCustomerTop;
    @BindView(R.id.list_customer)
    TopViewListView listCustomer;
    @BindView(R.id.tv_customer_empty)
    TextView tvCustomerEmpty;

    /**
     * Protected: ChooseCustomerAc reads it right after super.onCreate to build its presenter, so
     * it must be created within this onCreate; the null check below keeps any dialog already set.
     */
    protected Dialog mLoadingDialog;
    private List<SortModel.ResultBean> mListCustomer = new ArrayList<>();
    private CustomerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_customer);
        // Must follow setContentView, since binding looks the views up in the inflated layout, and
        // must come before any use of listCustomer.
        ButterKnife.bind(this);
        initTitle(isCheckMode() ? "选择客户" : "我的客户", R.mipmap.icon_back);
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);
        }
        listCustomer.setTopView(tvCustomerTop);
        listCustomer.setOnScrollListener(listCustomer);
        mAdapter = new CustomerAdapter();
        listCustomer.setAdapter(mAdapter);
        listCustomer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isCheckMode()) {
                    // The position indexes mListCustomer directly because the adapter shows that
                    // list as one row per entry; the subscriber receives the ResultBean itself,
                    // and the screen closes right after posting.
                    EventBus.getDefault().post(mListCustomer.get(position));
                    finish();
                }
            }
        });
        getCustomers();
    }

    /**
     * True when a tap picks the customer for the caller.
     */
    protected boolean isCheckMode() {
        return getIntent().getBooleanExtra("isCheck", false);
    }

    /**
     * 获取店铺客户列表
     */
    private void getCustomers() {
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(URLManage.URL_SALE_SHOP_CUSTOMER_LIST, null, new BaseCallback<SortModel, RespFaileInteface>(
                new SortModel(), R.string.get_failure, mLoadingDialog, this) {
            @Override
            public void onSuccss(Response response, SortModel sortModel) {
                // BaseCallback also calls this after a failure, with no response.
                if (sortModel == null || !sortModel.getSuccess()) {
                    return;
                }
                // Cleared before refilling so that a repeat load does not duplicate rows; a failed
                // response returns above and keeps the old list.
                mListCustomer.clear();
                if (sortModel.getResult() != null) {
                    for (SortModel.ResultBean bean : sortModel.getResult()) {
                        // Letters are set before sorting, and getView's headings assume that beans
                        // with equal letters end up next to each other after the sort.
                        bean.setSortLetters(getSortLetter(bean.getUserName()));
                        mListCustomer.add(bean);
                    }
                }
                Collections.sort(mListCustomer, new PinyinComparator());
                mAdapter.notifyDataSetChanged();
                tvCustomerEmpty.setVisibility(mListCustomer.size() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * The capital first letter of the name's pinyin (Han characters are transliterated where the
     * platform offers it, API 29+), or "#" when there is none.
     */
    private String getSortLetter(String name) {
        if (TextUtils.isEmpty(name)) {
            return "#";
        }
        String first = name.substring(0, 1);
        // Below API 29 a Han character stays as it is and fails the A–Z test, giving "#"; on API
        // 29+ 张 becomes "zhang", giving "Z". If transliteration throws, the untouched character is
        // used.
        if (Build.VERSION.SDK_INT >= 29) {
            try {
                first = Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(first);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Locale.US keeps upper-casing independent of the device locale; in Turkish, i would
        // become a dotted İ and fail [A-Z]. For example, "alice" gives "A" and "7up" gives "#".
        String letter = first.length() > 0 ? first.substring(0, 1).toUpperCase(Locale.US) : "#";
        return letter.matches("[A-Z]") ? letter : "#";
    }

    private class CustomerAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mListCustomer.size();
        }

        @Override
        public Object getItem(int position) {
            return mListCustomer.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so every field set below, including the letter's visibility, has
            // to be set on every call or a reused row shows stale data.
            if (convertView == null) {
                convertView = LayoutInflater.from(MyCustomerAc.this).inflate(R.layout.adapter_customer_list_item, parent, false);
            }
            SortModel.ResultBean bean = mListCustomer.get(position);
            TextView tvLetter = (TextView) convertView.findViewById(R.id.tv_customer_letter);
            // The letter heads the first customer of each group.
            if (position == 0 || !bean.getSortLetters().equals(mListCustomer.get(position - 1).getSortLetters())) {
                // For letters A, A, B the heading shows at positions 0 and 2 and is hidden at 1.
                tvLetter.setVisibility(View.VISIBLE);
                tvLetter.setText(bean.getSortLetters());
            } else {
                tvLetter.setVisibility(View.GONE);
            }
            ((TextView) convertView.findViewById(R.id.tv_customer_name)).setText(bean.getUserName());
            ((TextView) convertView.findViewById(R.id.tv_customer_mobile)).setText(bean.getUserMobile());
            return convertView;
        }
    }

    @Override
    public void onNavClick() {
        finish();
    }
}
