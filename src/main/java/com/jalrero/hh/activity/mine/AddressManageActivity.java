/*
 * Lists receiving addresses and lets the user add, edit, delete or set a default address, or pick
 * one for an order. onResume always asks AddressManagePresenter for the list. The presenter
 * answers through upDataAddressList, which refills mListAddress, the list the inner adapter reads.
 * Row views carry their position as a tag, so the single listener mClick maps a tap back to an
 * AddressBean. It then starts AddAddressActivity, shows the delete dialog, or calls the presenter.
 * Customer mode, set by a non-empty sysUserId, hides adding and the per-row actions and loads the
 * list from the proxy URL.
 */
package com.jalrero.hh.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.bean.mine.AddressBean;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.dialog.ConfimCancleChirld;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.presenter.mine.AddressManagePresenter;
import com.jalrero.hh.util.DiaLogUtil;
import com.jalrero.hh.util.ProgressBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收货地址管理。
 * Extras: "flag" is "order" when the order screen picks an address (a tap on a row then sets the
 * order's receiver), else the application type ("proxy"/"normal") for plain management;
 * "address_bean" is the order's current address (marked in the list); "sysUserId" is the
 * customer a salesman orders for, whose addresses are listed for picking only.
 */
public class AddressManageActivity extends BaseActivity {
    /**
     * Values of the "address_status" extra of AddAddressActivity (its mAddressStatus).
     */
    public static final String NEW_ADDRESS = "new_address";
    /**
     * Sent together with the "address_bean" extra, so AddAddressActivity starts from the row's
     * current values.
     */
    public static final String EDIT_ADDRESS = "edit_address";

    @BindView(R.id.list_address)
    ListView listAddress;
    @BindView(R.id.tv_address_empty)
    TextView tvAddressEmpty;
    @BindView(R.id.btn_add_address)
    Button btnAddAddress;

    private Dialog mLoadingDialog;
    private AddressManagePresenter mPresenter;
    private AddressListAdapter mAdapter;
    /**
     * This one instance is shared with the adapter and is only cleared and refilled, never
     * replaced, so the adapter always sees the current rows.
     */
    private List<AddressBean> mListAddress = new ArrayList<>();
    private String mFlag;
    private String mSysUserId;
    /**
     * Used only to show the marker icon on the matching row; null when no order address was
     * passed.
     */
    private AddressBean mCurrentAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manage);
        ButterKnife.bind(this);
        mFlag = getIntent().getStringExtra("flag");
        mSysUserId = getIntent().getStringExtra("sysUserId");
        mCurrentAddress = (AddressBean) getIntent().getSerializableExtra("address_bean");
        // Only the exact flag "order" switches the title to the choose-address text; every other
        // value, including null, shows the management title.
        initTitle("order".equals(mFlag) ? getString(R.string.please_choose_receive_address) : "收货地址管理", R.mipmap.icon_back);
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);
        }
        // The presenter shares the loading dialog created just above.
        mPresenter = new AddressManagePresenter(this, mLoadingDialog);
        mAdapter = new AddressListAdapter();
        listAddress.setAdapter(mAdapter);
        // A customer's addresses can only be picked: adding and editing act on the logged-in
        // user's own book.
        if (isCustomerMode()) {
            // The listener below is still attached, but a GONE button cannot be tapped.
            btnAddAddress.setVisibility(View.GONE);
        }
        btnAddAddress.setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View v) {
                Intent intent = new Intent(AddressManageActivity.this, AddAddressActivity.class);
                // The new address goes to the logged-in user's own book, so onResume shows it when
                // the user comes back.
                intent.putExtra("address_status", NEW_ADDRESS);
                startActivity(intent);
            }
        });
    }

    private boolean isCustomerMode() {
        // Both null and "" mean the user's own book. Any other value lists that customer's
        // addresses.
        return !TextUtils.isEmpty(mSysUserId);
    }

    /**
     * Reloaded on every return, so an address added or edited on AddAddressActivity shows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestAddressList();
    }

    private void requestAddressList() {
        if (isCustomerMode()) {
            Map<String, String> params = new HashMap<>();
            params.put("sysUserId", mSysUserId);
            // The customer list is loaded from the proxy URL with sysUserId. The user's own list
            // needs no parameters and passes null.
            mPresenter.getAddressList(URLManage.URL_ADDRESS_PROX_LIST, params);
        } else {
            mPresenter.getAddressList(URLManage.URL_ADDRESS_LIST, null);
        }
    }

    public void upDataAddressList(List<AddressBean> list) {
        // A null list from the presenter is treated as empty, which shows the empty text instead
        // of clearing the adapter to nothing.
        mListAddress.clear();
        if (list != null) {
            mListAddress.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
        // The empty hint depends on the refilled list, so it also hides again after a reload
        // returns rows.
        tvAddressEmpty.setVisibility(mListAddress.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 删除地址成功后刷新列表
     */
    public void upDataAddressUI() {
        // Uses the same request as onResume, so the customer or own-book choice is kept.
        requestAddressList();
    }

    private void showDeleteDialog(final AddressBean bean) {
        Dialog dialog = DiaLogUtil.showConfimCancleDialog(this, "确定要删除该收货地址吗？", new ConfimCancleChirld() {
            @Override
            public void onConfim() {
                // The id is turned into a string by concatenating it with "".
                Map<String, String> params = RequestParamsFactory.getInstance().deleteAddress(bean.getReceiveAddrId() + "");
                mPresenter.deleteAddress(URLManage.URL_DELETE_ADDRESS, params);
            }
        });
        // The dialog can be dismissed by tapping outside or by back, and nothing is deleted unless
        // onConfim runs.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            // The tag is the row position set in getView. It indexes mListAddress as last
            // rendered, and each case below acts on that one bean.
            AddressBean bean = mListAddress.get((int) v.getTag());
            switch (v.getId()) {
                case R.id.layout_address_item:
                    // Outside order mode a row tap does nothing. In order mode the app type and
                    // the address id are sent, and the bean is passed along so the presenter can
                    // use the chosen address.
                    if ("order".equals(mFlag)) {
                        Map<String, String> params = RequestParamsFactory.getInstance().upDataOrderAddress(ShopApplication.getInstance().getType(), bean.getReceiveAddrId() + "");
                        mPresenter.upDataOrderAddress(URLManage.URL_UPDATE_RECEIVER, params, bean);
                    }
                    break;
                case R.id.cb_address_default:
                    // CheckBox toggles itself before this listener runs. Forcing it back to
                    // checked means tapping the default address cannot clear it.
                    if ("Y".equals(bean.getIsDefault())) {
                        ((CheckBox) v).setChecked(true);
                    } else {
                        // Shown as set only once the reloaded list says so.
                        ((CheckBox) v).setChecked(false);
                        // Every existing field of the row is sent again unchanged, with "Y" as the
                        // default flag, to the default-address URL.
                        Map<String, String> params = RequestParamsFactory.getInstance().saveOrUpdateAddress(bean.getReceiveAddrId() + "",
                                bean.getAddressPath(), bean.getName(), bean.getZoneId() + "", bean.getAddr(), bean.getMobile(), "Y");
                        mPresenter.saveOrUpdateAddress(URLManage.URL_DEFAULT_ADDRESS, params);
                    }
                    break;
                case R.id.tv_address_edit:
                    Intent intent = new Intent(AddressManageActivity.this, AddAddressActivity.class);
                    // Edits reach the list through onResume's reload when the user returns.
                    intent.putExtra("address_status", EDIT_ADDRESS);
                    intent.putExtra("address_bean", bean);
                    startActivity(intent);
                    break;
                case R.id.tv_address_delete:
                    // Deleting needs confirmation. The request is only sent from the dialog's
                    // confirm callback.
                    showDeleteDialog(bean);
                    break;
            }
        }
    };

    private class AddressListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mListAddress.size();
        }

        @Override
        public Object getItem(int position) {
            return mListAddress.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Row views are recycled. The holder is stored in the row's tag, so findViewById runs
            // only when a row is first inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(AddressManageActivity.this).inflate(R.layout.adapter_address_manage_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            AddressBean bean = mListAddress.get(position);
            holder.tvName.setText(bean.getName());
            holder.tvMobile.setText(bean.getMobile());
            // Region path and street address are joined with no separator. A null part becomes "",
            // so a missing path shows only the street.
            holder.tvDetail.setText((bean.getAddressPath() == null ? "" : bean.getAddressPath()) + (bean.getAddr() == null ? "" : bean.getAddr()));
            boolean isDefault = "Y".equals(bean.getIsDefault());
            holder.cbDefault.setChecked(isDefault);
            holder.cbDefault.setText(isDefault ? "默认地址" : "设为默认");
            // The marker is shown only when an order address was passed and its receiveAddrId
            // matches this row's. Otherwise it is hidden, which also resets recycled rows.
            holder.imgCurrent.setVisibility(mCurrentAddress != null && mCurrentAddress.getReceiveAddrId() == bean.getReceiveAddrId() ? View.VISIBLE : View.GONE);
            // Edit, delete and default controls are hidden for a customer's addresses; those rows
            // can only be picked.
            holder.layoutActions.setVisibility(isCustomerMode() ? View.GONE : View.VISIBLE);

            // Tags and listeners are set on every bind, not only when the row is inflated, because
            // a recycled row shows a new position.
            holder.layoutItem.setTag(position);
            holder.layoutItem.setOnClickListener(mClick);
            holder.cbDefault.setTag(position);
            holder.cbDefault.setOnClickListener(mClick);
            holder.tvEdit.setTag(position);
            holder.tvEdit.setOnClickListener(mClick);
            holder.tvDelete.setTag(position);
            holder.tvDelete.setOnClickListener(mClick);
            return convertView;
        }
    }

    /**
     * Holds the child views of one row so getView does not search the layout again for recycled
     * rows.
     */
    private static class ViewHolder {
        View layoutItem;
        TextView tvName;
        TextView tvMobile;
        TextView tvDetail;
        ImageView imgCurrent;
        LinearLayout layoutActions;
        CheckBox cbDefault;
        TextView tvEdit;
        TextView tvDelete;

        ViewHolder(View view) {
            layoutItem = view.findViewById(R.id.layout_address_item);
            tvName = (TextView) view.findViewById(R.id.tv_address_name);
            tvMobile = (TextView) view.findViewById(R.id.tv_address_mobile);
            tvDetail = (TextView) view.findViewById(R.id.tv_address_detail);
            imgCurrent = (ImageView) view.findViewById(R.id.img_address_current);
            layoutActions = (LinearLayout) view.findViewById(R.id.layout_address_actions);
            cbDefault = (CheckBox) view.findViewById(R.id.cb_address_default);
            tvEdit = (TextView) view.findViewById(R.id.tv_address_edit);
            tvDelete = (TextView) view.findViewById(R.id.tv_address_delete);
        }
    }

    @Override
    public void onNavClick() {
        finish();
    }
}
