/*
 * Loads all four animations once, in the constructor, and exposes them as public fields so callers
 * read them instead of loading the resources again.
 */
package com.jalrero.hh.fragment.base.anim;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * 按 DefaultHorizontalAnimator 给出的资源加载 Fragment 的四个切换动画，供 AnimBaseFragment.onCreateAnimation 使用。
 */
public class AnimatorHelper {

    public Animation enterAnim;
    public Animation exitAnim;
    public Animation popEnterAnim;
    public Animation popExitAnim;

    /**
     * Each loadAnimation call reads the resource id from the animator. An id that names no anim
     * resource makes the constructor throw instead of leaving a field null.
     */
    public AnimatorHelper(Context context, DefaultHorizontalAnimator animator) {
        enterAnim = AnimationUtils.loadAnimation(context, animator.enter);
        exitAnim = AnimationUtils.loadAnimation(context, animator.exit);
        popEnterAnim = AnimationUtils.loadAnimation(context, animator.popEnter);
        popExitAnim = AnimationUtils.loadAnimation(context, animator.popExit);
    }
}
