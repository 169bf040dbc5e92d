/*
 * Shows a registration step with three text inputs, a next button that moves to
 * RegisterFragmentThree and a text view that switches to LoginFragment. RegisterFragmentOne brings
 * it up by its TAG. The host must set the switch listener before any click. ButterKnife binds the
 * five widgets in onCreateView and releases them in onDestroyView.
 */
package com.jalrero.hh.fragment.register;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.fragment.base.AnimBaseFragment;
import com.jalrero.hh.fragment.login.LoginFragment;
import com.jalrero.hh.listener.OnSwitchFragmentListener;

public class RegisterFragmentTwo extends AnimBaseFragment {

    /**
     * Key RegisterFragmentOne passes to reach this fragment; its value is "RegisterFragmentTwo".
     */
    public static final String TAG = RegisterFragmentTwo.class.getSimpleName();
    private Unbinder unbinder;
    @BindView(R.id.user_name_tv)
    EditText userNameTv;
    @BindView(R.id.user_pwd_tv)
    EditText userPwdTv;
    @BindView(R.id.confirm_pwd_tv)
    EditText confirmPwdTv;
    @BindView(R.id.next_btn)
    Button nextBtn;
    /**
     * A TextView, not a Button, yet it is clickable through the same doClick handler.
     */
    @BindView(R.id.to_login_btn)
    TextView toLoginBtn;


    /**
     * Target of both switch requests in doClick; it stays null until setOnSwitchFragmentListener
     * runs.
     */
    private OnSwitchFragmentListener mOnSwitchFragmentListener;
    private BaseActivity mActivity;

    /**
     * Sets an empty argument Bundle so getArguments is non-null.
     */
    public static RegisterFragmentTwo newInstance() {
        RegisterFragmentTwo fragment = new RegisterFragmentTwo();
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
        View rootView = inflater.inflate(R.layout.fragment_register_two, container, false);
        // Binding after inflation resolves all five ids in the new view; a missing one throws
        // here.
        unbinder = ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    private void init() {
    }

    @OnClick({R.id.next_btn, R.id.to_login_btn})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.next_btn:
                // Both cases send only this fragment and a TAG; this one asks for the step keyed
                // "RegisterFragmentThree".
                mOnSwitchFragmentListener.onSwitchFragment(this, RegisterFragmentThree.TAG);
                break;
            case R.id.to_login_btn:
                // Switches to the fragment keyed by LoginFragment.TAG, leaving the registration
                // steps.
                mOnSwitchFragmentListener.onSwitchFragment(this, LoginFragment.TAG);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound widgets and detaches both click listeners once the view is destroyed.
        unbinder.unbind();
    }
}
