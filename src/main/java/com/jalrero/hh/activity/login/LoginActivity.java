/*
 * Login and registration host: one fragment at a time fills the window, and each fragment asks
 * this activity for the next page by calling onSwitchFragment with a tag and optional arguments.
 * onAttachFragment hands the listener to every page, including pages the FragmentManager restores
 * after recreation, so a restored page can still switch. mIsRegisterFirst is read from the intent
 * on each onCreate. It decides both which page comes first and how toLogin gets back to the login
 * page. Tags the switch does not know are ignored.
 */
package com.jalrero.hh.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.activity.home.MainActivity;
import com.jalrero.hh.fragment.base.BaseFragment;
import com.jalrero.hh.fragment.base.FragmentSwitcher;
import com.jalrero.hh.fragment.login.LoginFragment;
import com.jalrero.hh.fragment.register.RegisterFragmentFive;
import com.jalrero.hh.fragment.register.RegisterFragmentFour;
import com.jalrero.hh.fragment.register.RegisterFragmentOne;
import com.jalrero.hh.fragment.register.RegisterFragmentThree;
import com.jalrero.hh.fragment.register.RegisterFragmentTwo;
import com.jalrero.hh.listener.OnSwitchFragmentListener;

/**
 * 登录页：承载 LoginFragment 和注册的各步 RegisterFragmentOne~Five，按 tag 切换。
 * 默认先显示登录；extra intent_type 为 INTENT_REGISTER 时直接从注册第一步开始。
 * 登录成功（tag "Main"）：登录页是任务栈底时进入 MainActivity，否则回到打开登录的页面。
 */
public class LoginActivity extends BaseActivity implements OnSwitchFragmentListener {

    public static final String INTENT_TYPE = "intent_type";
    public static final String INTENT_REGISTER = "INTENT_REGISTER";
    public static final String TAG_MAIN = "Main";

    private FragmentSwitcher mFragmentSwitcher;
    /**
     * 第一个页面是否是注册第一步
     */
    private boolean mIsRegisterFirst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // android.R.id.content puts the fragments straight into the window's content, so no layout
        // is set here.
        mFragmentSwitcher = new FragmentSwitcher(getSupportFragmentManager(), android.R.id.content);
        // This is read again on recreation because the intent survives and toLogin relies on it; a
        // missing extra counts as "start with login".
        mIsRegisterFirst = INTENT_REGISTER.equals(getIntent().getStringExtra(INTENT_TYPE));
        // 重建时 FragmentManager 会恢复原来的页面，不再新建
        if (savedInstanceState == null) {
            if (mIsRegisterFirst) {
                mFragmentSwitcher.placeFragment(RegisterFragmentOne.newInstance(), false, RegisterFragmentOne.TAG);
            } else {
                mFragmentSwitcher.placeFragment(LoginFragment.newInstance(), false, LoginFragment.TAG);
            }
        }
    }

    /**
     * 每个页面在 attach 时（包括重建恢复的）拿到本页作为切换监听，早于它的任何点击和自动登录。
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof LoginFragment) {
            ((LoginFragment) fragment).setOnSwitchFragmentListener(this, this);
        } else if (fragment instanceof RegisterFragmentOne) {
            ((RegisterFragmentOne) fragment).setOnSwitchFragmentListener(this, this);
        } else if (fragment instanceof RegisterFragmentTwo) {
            ((RegisterFragmentTwo) fragment).setOnSwitchFragmentListener(this, this);
        } else if (fragment instanceof RegisterFragmentThree) {
            ((RegisterFragmentThree) fragment).setOnSwitchFragmentListener(this, this);
        } else if (fragment instanceof RegisterFragmentFour) {
            ((RegisterFragmentFour) fragment).setOnSwitchFragmentListener(this, this);
        } else if (fragment instanceof RegisterFragmentFive) {
            ((RegisterFragmentFive) fragment).setOnSwitchFragmentListener(this, this);
        }
    }

    @Override
    public void onSwitchFragment(BaseFragment fragment, String tag, String... args) {
        if (TAG_MAIN.equals(tag)) {
            // isTaskRoot is true when nothing sits below this activity in the task, for example
            // when the app opened straight into login; MainActivity is then started so that
            // finishing does not leave the task empty.
            if (isTaskRoot()) {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        } else if (LoginFragment.TAG.equals(tag)) {
            toLogin();
        } else if (RegisterFragmentOne.TAG.equals(tag)) {
            mFragmentSwitcher.placeFragment(RegisterFragmentOne.newInstance(), RegisterFragmentOne.TAG);
        } else if (RegisterFragmentTwo.TAG.equals(tag)) {
            RegisterFragmentTwo two = RegisterFragmentTwo.newInstance();
            // 第一步选的账户类型："0" 个人，"1" 企业
            if (args != null && args.length > 0) {
                two.getArguments().putString("type", args[0]);
            }
            mFragmentSwitcher.placeFragment(two, RegisterFragmentTwo.TAG);
        } else if (RegisterFragmentThree.TAG.equals(tag)) {
            mFragmentSwitcher.placeFragment(RegisterFragmentThree.newInstance(), RegisterFragmentThree.TAG);
        } else if (RegisterFragmentFour.TAG.equals(tag)) {
            mFragmentSwitcher.placeFragment(RegisterFragmentFour.newInstance(), RegisterFragmentFour.TAG);
        } else if (RegisterFragmentFive.TAG.equals(tag)) {
            mFragmentSwitcher.placeFragment(RegisterFragmentFive.newInstance(), RegisterFragmentFive.TAG);
        }
    }

    /**
     * 回到登录：登录是第一个页面时退回到它，否则换上新的登录页
     */
    private void toLogin() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (!mIsRegisterFirst) {
            if (fragmentManager.getBackStackEntryCount() > 0) {
                // Popping up to and including the first back stack entry clears the whole stack,
                // undoing every switch made after the first page; for example login, step one,
                // step two pops both steps. With an empty stack nothing is popped.
                fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).getId(),
                        FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        } else {
            // When registration was the first page there is no login page underneath to go back
            // to, so a new one is placed on top.
            mFragmentSwitcher.placeFragment(LoginFragment.newInstance(), LoginFragment.TAG);
        }
    }
}
