/*
 * Attaches debounced click listeners to RegisterFragmentOne's personal_tv and company_tv views,
 * both calling the fragment's doClick, and later detaches them. No fragment fields are assigned,
 * so unbind has only listeners and its own target to clear.
 */
package com.jalrero.hh.fragment.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.hh.R;

public class RegisterFragmentOne_ViewBinding<T extends RegisterFragmentOne> implements Unbinder {
    protected T target;

    /**
     * Each view is kept so unbind can remove its listener; the first holds personal_tv, the second
     * company_tv.
     */
    private View view2131625097;
    private View view2131625098;

    @UiThread
    public RegisterFragmentOne_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException if personal_tv is missing, before any listener is attached.
        view = Utils.findRequiredView(source, R.id.personal_tv, "method 'doClick'");
        view2131625097 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.company_tv, "method 'doClick'");
        view2131625098 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        view2131625097.setOnClickListener(null);
        view2131625097 = null;
        view2131625098.setOnClickListener(null);
        view2131625098 = null;

        this.target = null;
    }
}
