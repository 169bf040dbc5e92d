package com.jalrero.hh.listener;

import com.jalrero.hh.fragment.base.BaseFragment;

public interface OnSwitchFragmentListener {

    /**
     * 替换fragment
     * @param fm
     * @param cls  fragment类型
     * @param args arguments
     */
    void onSwitchFragment( BaseFragment fm, String cls, String... args);


}
