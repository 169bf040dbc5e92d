/*
 * Shows a registration step with eight text inputs and two buttons, reached from
 * RegisterFragmentTwo and leading to RegisterFragmentFour. The host creates it with newInstance
 * and hands over the switch listener before the user can click. ButterKnife binds the widgets in
 * onCreateView and releases them in onDestroyView. doClick reacts only to the next button, asking
 * the listener for the next step by its TAG.
 */
package com.jalrero.hh.fragment.register;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.fragment.base.AnimBaseFragment;
import com.jalrero.hh.listener.OnSwitchFragmentListener;

public class RegisterFragmentThree extends AnimBaseFragment {

    /**
     * Key that RegisterFragmentTwo's next button passes to the listener; its value is
     * "RegisterFragmentThree".
     */
    public static final String TAG = RegisterFragmentThree.class.getSimpleName();
    /**
     * Set in onCreateView, released in onDestroyView; null before the first view is created.
     */
    private Unbinder unbinder;

    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.mobile_num_et)
    EditText mobileNumEt;
    @BindView(R.id.shop_full_name_et)
    EditText shopFullNameEt;
    @BindView(R.id.shop_address_et)
    EditText shopAddressEt;
    @BindView(R.id.e_mail_address_et)
    EditText eMailAddressEt;
    @BindView(R.id.verification_code_et)
    EditText verificationCodeEt;
    /**
     * Bound as a field only; the click handler below lists next_btn alone, so taps here do not
     * reach doClick.
     */
    @BindView(R.id.obtain_code_btn)
    Button obtainCodeBtn;
    @BindView(R.id.fax_num_et)
    EditText faxNumEt;
    @BindView(R.id.telephone_et)
    EditText telephoneEt;
    @BindView(R.id.next_btn)
    Button nextBtn;


    /**
     * Used by doClick to request the next step; it must be set before a click or the call throws
     * NullPointerException.
     */
    private OnSwitchFragmentListener mOnSwitchFragmentListener;
    private BaseActivity mActivity;

    /**
     * Gives the fragment an empty argument Bundle so getArguments returns non-null.
     */
    public static RegisterFragmentThree newInstance() {
        RegisterFragmentThree fragment = new RegisterFragmentThree();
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
        View rootView = inflater.inflate(R.layout.fragment_register_three, container,
                false);
        // Binds after inflation so every lookup searches the fresh rootView, and before init so
        // init can use the fields.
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
                // Requests the step keyed "RegisterFragmentFour"; this fragment passes nothing
                // else along.
                mOnSwitchFragmentListener.onSwitchFragment(this, RegisterFragmentFour.TAG);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and the next button's listener after the view is gone.
        unbinder.unbind();
    }
}
