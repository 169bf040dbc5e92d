package com.jalrero.hh.listener;

import com.jalrero.hh.fragment.base.BaseFragment;

/**
 * Lets a fragment ask its host to show the fragment for a tag.
 */
public interface OnSwitchFragmentListener {

    /**
     * 替换fragment
     * @param fragment 发起切换的fragment
     * @param tag  目标fragment的TAG
     * @param args arguments
     */
    void onSwitchFragment( BaseFragment fragment, String tag, String... args);


}
