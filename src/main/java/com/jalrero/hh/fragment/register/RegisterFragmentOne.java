/*
 * Shows the first registration choice between two tappable views and forwards it to
 * RegisterFragmentTwo. Tapping personal_tv sends "0" and tapping company_tv sends "1" as an extra
 * argument to the switch listener. That listener must be set through setOnSwitchFragmentListener
 * before either tap. No widget fields are bound; ButterKnife only attaches the two click handlers,
 * which onDestroyView removes.
 */
package com.jalrero.hh.fragment.register;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.fragment.base.AnimBaseFragment;
import com.jalrero.hh.listener.OnSwitchFragmentListener;

public class RegisterFragmentOne extends AnimBaseFragment {

    public static final String TAG = RegisterFragmentOne.class.getSimpleName();
    /**
     * Package-private here, but used like the other steps: set in onCreateView and released in
     * onDestroyView.
     */
    Unbinder unbinder;

    private OnSwitchFragmentListener mOnSwitchFragmentListener;
    private BaseActivity mActivity;

    /**
     * Attaches an empty argument Bundle so getArguments is non-null.
     */
    public static RegisterFragmentOne newInstance() {
        RegisterFragmentOne registerFragmentOne = new RegisterFragmentOne();
        Bundle bundle = new Bundle();
        registerFragmentOne.setArguments(bundle);
        return registerFragmentOne;
    }

    public void setOnSwitchFragmentListener(BaseActivity mActivity, OnSwitchFragmentListener onSwitchFragmentListener) {
        this.mActivity = mActivity;
        this.mOnSwitchFragmentListener = onSwitchFragmentListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_register_one, container,
                false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Both ids share one handler; the switch on getId picks the extra string, so an id listed here
     * without a case would do nothing.
     */
    @OnClick({R.id.personal_tv, R.id.company_tv})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.personal_tv:
                // RegisterFragmentTwo.TAG is the string "RegisterFragmentTwo"; only the third
                // argument differs between the two cases.
                mOnSwitchFragmentListener.onSwitchFragment(this, RegisterFragmentTwo.TAG, "0");
                break;
            case R.id.company_tv:
                mOnSwitchFragmentListener.onSwitchFragment(this, RegisterFragmentTwo.TAG, "1");
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
