/*
 * Address form for both new and edited addresses. The presenter loads the flat zone list and
 * returns it through upDataAreaUI, which groups the zones by parent and fills the province
 * spinner. Each spinner's selection listener then fills the next level from mChildren, so one pick
 * cascades down to the district. For an edit, mPendingPath lets every level preselect the
 * address's own zone as it fills. saveAddress checks the fields, shows the first failure as a
 * toast, and otherwise sends add or edit parameters through the presenter.
 */
package com.jalrero.hh.activity.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.bean.mine.AddressBean;
import com.jalrero.hh.bean.mine.AreaListBean;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.presenter.mine.AddAddressPresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.ProgressBarUtil;
import com.jalrero.hh.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 新增 / 编辑收货地址。
 * Extras: "address_status" is AddressManageActivity.NEW_ADDRESS or EDIT_ADDRESS; an edit also
 * brings the address as "address_bean". The area is picked province → city → district from the
 * flat zone list (each zone names its parent); the deepest picked zone is sent as zoneId.
 */
public class AddAddressActivity extends BaseActivity {

    @BindView(R.id.et_address_name)
    EditText etName;
    @BindView(R.id.et_address_mobile)
    EditText etMobile;
    @BindView(R.id.sp_address_province)
    Spinner spProvince;
    @BindView(R.id.sp_address_city)
    Spinner spCity;
    @BindView(R.id.sp_address_district)
    Spinner spDistrict;
    @BindView(R.id.et_address_detail)
    EditText etDetail;
    @BindView(R.id.cb_add_address_default)
    CheckBox cbDefault;
    @BindView(R.id.btn_save_address)
    Button btnSave;

    /**
     * NEW_ADDRESS or EDIT_ADDRESS; the presenter picks its toast by it, so it is never null.
     */
    public String mAddressStatus = AddressManageActivity.NEW_ADDRESS;

    private Dialog mLoadingDialog;
    private AddAddressPresenter mPresenter;
    private AddressBean mAddressBean;

    private Spinner[] mSpinners;
    /**
     * The zones each spinner currently offers, by level (0 province, 1 city, 2 district).
     */
    private List<List<AreaListBean>> mLevelLists = new ArrayList<>();
    /**
     * Child zones keyed by parent zone id, rebuilt on each upDataAreaUI; a zone with no children
     * has no key, so get returns null.
     */
    private Map<String, List<AreaListBean>> mChildren = new HashMap<>();
    /**
     * Zones whose parent is null or absent from the list, which fill the province spinner.
     */
    private List<AreaListBean> mRoots = new ArrayList<>();
    /**
     * Zone ids from province down to the edited address's zone, selected as the levels fill.
     */
    private List<String> mPendingPath = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
        String status = getIntent().getStringExtra("address_status");
        if (AddressManageActivity.EDIT_ADDRESS.equals(status)) {
            mAddressStatus = AddressManageActivity.EDIT_ADDRESS;
            mAddressBean = (AddressBean) getIntent().getSerializableExtra("address_bean");
        }
        initTitle(mAddressBean != null ? "编辑收货地址" : "新增收货地址", R.mipmap.icon_back);
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);
        }
        mPresenter = new AddAddressPresenter(this, mLoadingDialog);

        mSpinners = new Spinner[]{spProvince, spCity, spDistrict};
        for (int i = 0; i < mSpinners.length; i++) {
            // One list per spinner, indexed by level; they must exist before any listener or
            // fillLevel call reads mLevelLists.get(level).
            mLevelLists.add(new ArrayList<AreaListBean>());
            final int level = i;
            mSpinners[i].setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The district level has no level below it to fill.
                    if (level + 1 < mSpinners.length) {
                        // The position indexes mLevelLists because the adapter names were built
                        // from that same list in the same order; a leaf zone gives null, which
                        // fillLevel treats as empty.
                        fillLevel(level + 1, mChildren.get(mLevelLists.get(level).get(position).getZoneId()));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }

        if (mAddressBean != null) {
            etName.setText(mAddressBean.getName());
            etMobile.setText(mAddressBean.getMobile());
            etDetail.setText(mAddressBean.getAddr());
            // The default flag travels as "Y" or "N", matching what saveAddress sends.
            cbDefault.setChecked("Y".equals(mAddressBean.getIsDefault()));
        }
        btnSave.setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View v) {
                saveAddress();
            }
        });
        // The spinners stay empty until the presenter hands the zone list to upDataAreaUI.
        mPresenter.getAddressArea();
    }

    public void upDataAreaUI(List<AreaListBean> list) {
        mChildren.clear();
        mRoots.clear();
        // A null list is handled as empty, so every spinner ends up hidden.
        if (list == null) {
            list = new ArrayList<>();
        }
        // All ids are collected first so that grouping does not depend on order: a city listed
        // before its province still lands under that province.
        Set<String> ids = new HashSet<>();
        Map<String, AreaListBean> byId = new HashMap<>();
        for (AreaListBean bean : list) {
            ids.add(bean.getZoneId());
            byId.put(bean.getZoneId(), bean);
        }
        for (AreaListBean bean : list) {
            // For example, zone "11" with parent "0" is a root when no zone "0" exists, and zone
            // "1101" with parent "11" goes under "11".
            if (bean.getParentId() == null || !ids.contains(bean.getParentId())) {
                mRoots.add(bean);
            } else {
                List<AreaListBean> children = mChildren.get(bean.getParentId());
                if (children == null) {
                    children = new ArrayList<>();
                    mChildren.put(bean.getParentId(), children);
                }
                children.add(bean);
            }
        }
        // An edit starts on the address's own zone: walk up from it to its province.
        mPendingPath.clear();
        if (mAddressBean != null) {
            // Appending "" turns the address's zone id into the String key used by byId; a zone
            // missing from the list leaves the path empty, so every level starts on its first
            // item.
            AreaListBean zone = byId.get(mAddressBean.getZoneId() + "");
            while (zone != null) {
                // Inserting at the front orders the path from province down: for example, a
                // district "110105" under "1101" under "11" gives [11, 1101, 110105].
                mPendingPath.add(0, zone.getZoneId());
                zone = byId.get(zone.getParentId());
            }
        }
        // Filling the province level starts the cascade, because its selection fills the city
        // level and so on down.
        fillLevel(0, mRoots);
    }

    /**
     * Offers the zones at one level and empties the levels below it until a zone is picked.
     */
    private void fillLevel(int level, List<AreaListBean> zones) {
        List<AreaListBean> current = mLevelLists.get(level);
        // The level's list is cleared in place because the selection listener reads this same list
        // object.
        current.clear();
        if (zones != null) {
            current.addAll(zones);
        }
        List<String> names = new ArrayList<>();
        // The first zone is selected when no path entry matches, which includes every level of a
        // new address.
        int selection = 0;
        for (int i = 0; i < current.size(); i++) {
            names.add(current.get(i).getZoneNm());
            // The path stays set after it is used, so if the user later picks the original
            // province again, its city is preselected again.
            if (level < mPendingPath.size() && current.get(i).getZoneId().equals(mPendingPath.get(level))) {
                selection = i;
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinners[level].setAdapter(adapter);
        // INVISIBLE hides an empty level but keeps its space in the layout.
        mSpinners[level].setVisibility(current.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        if (current.isEmpty()) {
            // An empty level gets no selection, so its listener never fills the levels below; they
            // are emptied and hidden here instead, for example a city with no districts.
            for (int i = level + 1; i < mSpinners.length; i++) {
                fillLevel(i, null);
            }
        } else {
            mSpinners[level].setSelection(selection);
        }
    }

    /**
     * The deepest zone picked, or null while none is.
     */
    private String getZoneId() {
        // The walk stops at the first empty or unselected level, so the result is the deepest
        // consecutive pick: with a province and a city picked and the district hidden, this
        // returns the city's id.
        String zoneId = null;
        for (int i = 0; i < mSpinners.length; i++) {
            int position = mSpinners[i].getSelectedItemPosition();
            // getSelectedItemPosition is negative when nothing is selected.
            if (mLevelLists.get(i).isEmpty() || position < 0 || position >= mLevelLists.get(i).size()) {
                break;
            }
            zoneId = mLevelLists.get(i).get(position).getZoneId();
        }
        return zoneId;
    }

    private void saveAddress() {
        String name = etName.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        String addr = etDetail.getText().toString().trim();
        String zoneId = getZoneId();
        // Checks run in form order, and only the first failing one shows a toast.
        if (TextUtils.isEmpty(name)) {
            DisplayUtil.showToast(getString(R.string.please_input_name));
        } else if (TextUtils.isEmpty(mobile)) {
            DisplayUtil.showToast(getString(R.string.please_input_phone));
        } else if (!Utils.isMobileNO(mobile)) {
            DisplayUtil.showToast(R.string.account_input_incorrect);
        } else if (TextUtils.isEmpty(zoneId)) {
            DisplayUtil.showToast("请选择所在地区");
        } else if (TextUtils.isEmpty(addr)) {
            DisplayUtil.showToast("请输入详细地址");
        } else {
            String isDefault = cbDefault.isChecked() ? "Y" : "N";
            Map<String, String> params;
            if (mAddressBean != null) {
                // An edit also sends the address id, turned into a String by appending ""; both
                // kinds of request go to the same URL below.
                params = RequestParamsFactory.getInstance().editAddress(mAddressBean.getReceiveAddrId() + "", name, mobile, zoneId, addr, isDefault);
            } else {
                params = RequestParamsFactory.getInstance().addAddress(name, mobile, zoneId, addr, isDefault);
            }
            mPresenter.addAddress(URLManage.URL_DEFAULT_ADDRESS, params);
        }
    }

    @Override
    public void onNavClick() {
        finish();
    }
}
