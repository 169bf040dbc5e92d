/*
 * Switches which fragment is shown in one container. switchToContent hides the fragment in
 * mContent and shows or adds the next one, while placeFragment replaces everything in the
 * container. The FragmentManager is held weakly, so every method quietly does nothing once it has
 * been collected. All methods except the one-argument switchToContent lock the switcher, and
 * commits run later on the manager's own schedule.
 */
package com.jalrero.hh.fragment.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jalrero.hh.util.LogUtils;

import java.lang.ref.WeakReference;

/**
 * Fragment显示切换控制器
 */
public class FragmentSwitcher {

    private final String TAG = FragmentSwitcher.class.getSimpleName();

    /**
     * A weak reference keeps the switcher from holding the manager, and with it the activity, in
     * memory.
     */
    private WeakReference<FragmentManager> mFragmentManRef;
    /**
     * This is the fragment last passed to switchToContent. placeFragment and removeFragment do not
     * change it.
     */
    private Fragment mContent;
    private int mFrame;

    public FragmentSwitcher(FragmentManager fm, int frame) {
        mFragmentManRef = new WeakReference<FragmentManager>(fm);
        mFrame = frame;
    }

    /**
     * The fragment is added without a container, so it has no place in the layout.
     */
    public synchronized void addFragment(Fragment fragment, String tag) {
        FragmentManager mFragmentMan = mFragmentManRef.get();
        if (mFragmentMan != null) {
            FragmentTransaction ft = mFragmentMan.beginTransaction();
            ft.add(fragment, tag);
            ft.commit();
        }
    }

    public synchronized void removeFragment(Fragment fragment) {
        FragmentManager mFragmentMan = mFragmentManRef.get();
        if (mFragmentMan != null) {
            FragmentTransaction ft = mFragmentMan.beginTransaction();
            ft.remove(fragment);
            ft.commit();
        }
    }

    public synchronized void switchToContent(Fragment to, String tag) {
        FragmentManager mFragmentMan = mFragmentManRef.get();
        // Switching to the fragment already shown does nothing.
        if ((mFragmentMan == null) || (mContent == to)) {
            return;
        }

        // On the first switch there is nothing to hide, so the target is added to the frame, or
        // shown if it was restored with the activity.
        if (mContent == null) {
            FragmentTransaction ft = mFragmentMan.beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
            if (to.isAdded()) {
                ft.show(to).commitAllowingStateLoss();
            } else {
                ft.add(mFrame, to, tag).commitAllowingStateLoss();
            }
        } else {
            FragmentTransaction ft = mFragmentMan.beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
            if (!to.isAdded()) {    // 先判断是否被add过，
                // When to is not yet added and nothing is registered under its current tag, the
                // current fragment is hidden and to is added under the new tag. Otherwise to is
                // only shown.
                if (mFragmentMan.findFragmentByTag(to.getTag()) == null) {
                    ft.hide(mContent).add(mFrame, to, tag).commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
                    LogUtils.d(TAG, "has tag:" + to.getTag());
                } else {
                    ft.hide(mContent).show(to).commitAllowingStateLoss();
                    LogUtils.d(TAG, "show tag:" + to.getTag());
                }
            } else {
                ft.hide(mContent).show(to).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
                LogUtils.d(TAG, "added tag:" + to.getTag());
            }
        }
        // mContent is updated at once, even though the transaction is applied later.
        mContent = to;
    }

    public void switchToContent(Fragment to) {
        switchToContent(to, null);
    }

    public synchronized void placeFragment(Fragment to, String tag) {
        placeFragment(to, true, tag);
    }

    /**
     * replace removes every fragment in the frame before adding to. A back stack entry named by
     * tag is recorded only when requested and to is not already added. Committing while allowing
     * state loss lets this run after the state is saved, but the change can then be lost when the
     * activity is restored.
     */
    public synchronized void placeFragment(Fragment to, boolean addToBackStack, String tag) {
        FragmentManager mFragmentMan = mFragmentManRef.get();
        if ((mFragmentMan == null)) {
            return;
        }
        FragmentTransaction ft = mFragmentMan.beginTransaction();
        ft.replace(mFrame, to, tag);
        if (addToBackStack && !to.isAdded()) {
            ft.addToBackStack(tag);
        }

        ft.commitAllowingStateLoss();
    }

}
