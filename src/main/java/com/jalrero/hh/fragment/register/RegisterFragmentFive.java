/*
 * Shows the registration step that RegisterFragmentFour's next button switches to. It inflates its
 * layout and binds two text views, five buttons and one image view through ButterKnife. The host
 * creates it with newInstance and hands it an activity and a switch listener. The bound fields are
 * usable only between onCreateView and onDestroyView, and submit clicks arrive in doClick through
 * the binding's listener.
 */
package com.jalrero.hh.fragment.register;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.fragment.base.AnimBaseFragment;
import com.jalrero.hh.listener.OnSwitchFragmentListener;

public class RegisterFragmentFive extends AnimBaseFragment {

    /**
     * Key that RegisterFragmentFour passes to the switch listener to bring up this fragment;
     * getSimpleName makes it the string "RegisterFragmentFive".
     */
    public static final String TAG = RegisterFragmentFive.class.getSimpleName();
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; it stays null
     * until the view has been created.
     */
    private Unbinder unbinder;

    /**
     * Filled in by RegisterFragmentFive_ViewBinding when the view is bound and set back to null on
     * unbind, like every bound field below.
     */
    @BindView(R.id.organization_copies_tv)
    TextView organizationCopiesTv;
    @BindView(R.id.organization_copies_btn)
    Button organizationCopiesBtn;
    @BindView(R.id.tax_registration_tv)
    TextView taxRegistrationTv;
    @BindView(R.id.tax_registration_btn)
    Button taxRegistrationBtn;
    @BindView(R.id.tax_registration_iv)
    ImageView taxRegistrationIv;
    @BindView(R.id.business_license_copies_btn)
    Button businessLicenseCopiesBtn;
    @BindView(R.id.ratepaying_credentials_btn)
    Button ratepayingCredentialsBtn;
    @BindView(R.id.submit_audit_btn)
    Button submitAuditBtn;

    private OnSwitchFragmentListener mOnSwitchFragmentListener;
    private BaseActivity mActivity;

    /**
     * Attaches an empty argument Bundle so getArguments returns a non-null Bundle for this
     * fragment.
     */
    public static RegisterFragmentFive newInstance() {
        RegisterFragmentFive fragment = new RegisterFragmentFive();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores the activity and the listener that carries requests to move between registration
     * steps.
     */
    public void setOnSwitchFragmentListener(BaseActivity mActivity, OnSwitchFragmentListener onSwitchFragmentListener) {
        this.mActivity = mActivity;
        this.mOnSwitchFragmentListener = onSwitchFragmentListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_register_five, container,
                false);
        // Binding must follow inflation because it looks up every bound id in rootView; a missing
        // id fails here rather than on first use.
        unbinder = ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    private void init() {
    }

    @OnClick({R.id.submit_audit_btn})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.submit_audit_btn:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields and detaches the submit listener once the view is gone; a second
        // unbind on the same binding throws IllegalStateException.
        unbinder.unbind();
    }
}
