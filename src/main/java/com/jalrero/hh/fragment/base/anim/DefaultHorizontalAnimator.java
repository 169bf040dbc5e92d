/*
 * Holds four fixed anim resource ids as final instance fields. Every instance carries the same
 * values, so any instance serves equally.
 */
package com.jalrero.hh.fragment.base.anim;

import com.jalrero.hh.R;

/**
 * 横向切换的 Fragment 动画（anim 资源 id）：
 * 打开新页时新页从右边进（enter）、被盖住的页向左出（popExit）；
 * 返回时当前页向右出（exit）、下面的页从左边回来（popEnter）。
 */
public class DefaultHorizontalAnimator {

    public final int enter = R.anim.h_fragment_enter;
    public final int exit = R.anim.out_right;
    public final int popEnter = R.anim.in_left;
    public final int popExit = R.anim.h_fragment_pop_exit;
}
