/*
 * Shows a registration step with nine text inputs and a two-button radio group, reached from
 * RegisterFragmentThree and leading to RegisterFragmentFive. The host builds it with newInstance
 * and must supply a listener through setOnSwitchFragmentListener before any click. ButterKnife
 * fills the widget fields in onCreateView and clears them in onDestroyView. doClick passes only
 * this fragment and the next step's TAG to the listener, so no field values travel with the
 * switch.
 */
package com.jalrero.hh.fragment.register;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.fragment.base.AnimBaseFragment;
import com.jalrero.hh.listener.OnSwitchFragmentListener;

public class RegisterFragmentFour extends AnimBaseFragment {

    /**
     * Key used by RegisterFragmentThree to request this fragment; its value is the string
     * "RegisterFragmentFour".
     */
    public static final String TAG = RegisterFragmentFour.class.getSimpleName();
    private Unbinder unbinder;

    @BindView(R.id.legal_person_et)
    EditText legalPersonEt;
    @BindView(R.id.reg_office_address_et)
    EditText regOfficeAddressEt;
    @BindView(R.id.principal_phone_et)
    EditText principalPhoneEt;
    @BindView(R.id.build_date_et)
    EditText buildDateEt;
    @BindView(R.id.reg_office_name_et)
    EditText regOfficeNameEt;
    @BindView(R.id.registered_capital_et)
    EditText registeredCapitalEt;
    @BindView(R.id.postcode_et)
    EditText postcodeEt;
    @BindView(R.id.license_valid_period_et)
    EditText licenseValidPeriodEt;
    /**
     * The two radio buttons are bound on their own as well as through their group,
     * physicalStoreRadio.
     */
    @BindView(R.id.yes_rb)
    RadioButton yesRb;
    @BindView(R.id.no_rb)
    RadioButton noRb;
    @BindView(R.id.physical_store_radio)
    RadioGroup physicalStoreRadio;
    @BindView(R.id.business_scope_et)
    EditText businessScopeEt;
    @BindView(R.id.next_btn)
    Button nextBtn;


    /**
     * Receives every switch request from doClick; it stays null until setOnSwitchFragmentListener
     * runs, and a click before then would throw NullPointerException.
     */
    private OnSwitchFragmentListener mOnSwitchFragmentListener;
    private BaseActivity mActivity;

    /**
     * Supplies an empty argument Bundle so later getArguments calls return non-null.
     */
    public static RegisterFragmentFour newInstance() {
        RegisterFragmentFour fragment = new RegisterFragmentFour();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    public void setOnSwitchFragmentListener(BaseActivity mActivity, OnSwitchFragmentListener onSwitchFragmentListener) {
        this.mActivity = mActivity;
        this.mOnSwitchFragmentListener = onSwitchFragmentListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_register_four, container,
                false);
        // Binding runs after inflation and before init, so the bound fields are already set when
        // init runs.
        unbinder = ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    private void init() {
    }

    @OnClick({R.id.next_btn})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.next_btn:
                // The switch is keyed by the target fragment's TAG, here the string
                // "RegisterFragmentFive"; the listener turns that key into the next screen.
                mOnSwitchFragmentListener.onSwitchFragment(this, RegisterFragmentFive.TAG);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound widgets and the next button's listener; each onCreateView makes a fresh
        // unbinder, so this runs once per view.
        unbinder.unbind();
    }
}
