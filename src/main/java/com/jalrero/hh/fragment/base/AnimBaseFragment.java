/*
 * Gives a fragment custom open and close animations taken from an AnimatorHelper built with
 * DefaultHorizontalAnimator.
 */
package com.jalrero.hh.fragment.base;

import android.content.Context;
import android.support.v4.app.FragmentTransaction;
import android.view.animation.Animation;

import com.jalrero.hh.fragment.base.anim.AnimatorHelper;
import com.jalrero.hh.fragment.base.anim.DefaultHorizontalAnimator;

public abstract class AnimBaseFragment extends BaseFragment {

    private AnimatorHelper mAnimHelper;
    protected final String TAG = AnimBaseFragment.class.getSimpleName();

    @Override
    public void onAttach(Context c) {
        super.onAttach(c);
        // The helper is rebuilt on every attach, so it always uses the current context.
        mAnimHelper = new AnimatorHelper(getContext(), new DefaultHorizontalAnimator());
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // On open, the entering fragment gets enterAnim and the leaving one popExitAnim. On close,
        // the entering fragment gets popEnterAnim and the leaving one exitAnim. Any other transit
        // uses the default.
        if (transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN) {
            return enter ? mAnimHelper.enterAnim : mAnimHelper.popExitAnim;
        } else if (transit == FragmentTransaction.TRANSIT_FRAGMENT_CLOSE) {
            return enter ? mAnimHelper.popEnterAnim : mAnimHelper.exitAnim;
        }

        return super.onCreateAnimation(transit, enter, nextAnim);
    }
}
