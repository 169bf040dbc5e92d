/*
 * Connects RegisterFragmentFive's annotated fields to views in the inflated layout and routes
 * submit button clicks to the fragment's doClick. The constructor looks up each id in source and
 * casts it to the declared widget type. It keeps the submit button so unbind can later detach that
 * button's listener. unbind reverses this work in place: it clears the fragment's fields, removes
 * the listener and drops the target, so each binding can be released only once.
 */
package com.jalrero.hh.fragment.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.hh.R;

public class RegisterFragmentFive_ViewBinding<T extends RegisterFragmentFive> implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the binding as already
     * released.
     */
    protected T target;

    /**
     * Holds the submit button separately so unbind can still reach it to remove its listener after
     * the fragment's field is cleared.
     */
    private View view2131625083;

    @UiThread
    public RegisterFragmentFive_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException naming the field if the id is absent
        // or the view has another type, so the layout must contain all eight ids.
        target.organizationCopiesTv = Utils.findRequiredViewAsType(source, R.id.organization_copies_tv, "field 'organizationCopiesTv'", TextView.class);
        target.organizationCopiesBtn = Utils.findRequiredViewAsType(source, R.id.organization_copies_btn, "field 'organizationCopiesBtn'", Button.class);
        target.taxRegistrationTv = Utils.findRequiredViewAsType(source, R.id.tax_registration_tv, "field 'taxRegistrationTv'", TextView.class);
        target.taxRegistrationBtn = Utils.findRequiredViewAsType(source, R.id.tax_registration_btn, "field 'taxRegistrationBtn'", Button.class);
        target.taxRegistrationIv = Utils.findRequiredViewAsType(source, R.id.tax_registration_iv, "field 'taxRegistrationIv'", ImageView.class);
        target.businessLicenseCopiesBtn = Utils.findRequiredViewAsType(source, R.id.business_license_copies_btn, "field 'businessLicenseCopiesBtn'", Button.class);
        target.ratepayingCredentialsBtn = Utils.findRequiredViewAsType(source, R.id.ratepaying_credentials_btn, "field 'ratepayingCredentialsBtn'", Button.class);
        // The submit button is fetched once as a plain View so the same reference serves as the
        // typed field, the stored listener holder and the click source.
        view = Utils.findRequiredView(source, R.id.submit_audit_btn, "field 'submitAuditBtn' and method 'doClick'");
        target.submitAuditBtn = Utils.castView(view, R.id.submit_audit_btn, "field 'submitAuditBtn'", Button.class);
        view2131625083 = view;
        // The debouncing listener ignores a click that comes before the main thread re-enables it
        // after the previous one, so a fast double tap calls doClick once.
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
        // Guards against unbinding twice; on the second call target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.organizationCopiesTv = null;
        target.organizationCopiesBtn = null;
        target.taxRegistrationTv = null;
        target.taxRegistrationBtn = null;
        target.taxRegistrationIv = null;
        target.businessLicenseCopiesBtn = null;
        target.ratepayingCredentialsBtn = null;
        target.submitAuditBtn = null;

        // Removing the listener drops the anonymous class's reference to the fragment, so the
        // button no longer reaches it after unbinding.
        view2131625083.setOnClickListener(null);
        view2131625083 = null;

        this.target = null;
    }
}
