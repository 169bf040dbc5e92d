/*
 * Binds RegisterFragmentThree's ten widget fields to the inflated layout and routes next button
 * clicks to its doClick. The constructor assigns each field through a required, type-checked
 * lookup. It keeps the next button so unbind can remove its listener. unbind clears the fields,
 * detaches that listener and nulls the target, after which a repeat call throws.
 */
package com.jalrero.hh.fragment.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.hh.R;

public class RegisterFragmentThree_ViewBinding<T extends RegisterFragmentThree> implements Unbinder {
    /**
     * Non-null while bound; unbind checks it to reject a second call.
     */
    protected T target;

    /**
     * Each binding instance keeps its own copy, so it shares no state with other binding classes
     * that use the same field name.
     */
    private View view2131625096;

    @UiThread
    public RegisterFragmentThree_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The first id that is missing or of another widget type throws IllegalStateException
        // naming its field, and the fields after it stay unset.
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
        target.mobileNumEt = Utils.findRequiredViewAsType(source, R.id.mobile_num_et, "field 'mobileNumEt'", EditText.class);
        target.shopFullNameEt = Utils.findRequiredViewAsType(source, R.id.shop_full_name_et, "field 'shopFullNameEt'", EditText.class);
        target.shopAddressEt = Utils.findRequiredViewAsType(source, R.id.shop_address_et, "field 'shopAddressEt'", EditText.class);
        target.eMailAddressEt = Utils.findRequiredViewAsType(source, R.id.e_mail_address_et, "field 'eMailAddressEt'", EditText.class);
        target.verificationCodeEt = Utils.findRequiredViewAsType(source, R.id.verification_code_et, "field 'verificationCodeEt'", EditText.class);
        // Looked up only as a typed field; no listener is attached to this button.
        target.obtainCodeBtn = Utils.findRequiredViewAsType(source, R.id.obtain_code_btn, "field 'obtainCodeBtn'", Button.class);
        target.faxNumEt = Utils.findRequiredViewAsType(source, R.id.fax_num_et, "field 'faxNumEt'", EditText.class);
        target.telephoneEt = Utils.findRequiredViewAsType(source, R.id.telephone_et, "field 'telephoneEt'", EditText.class);
        // Fetched as a plain View first so the same reference can be cast into nextBtn and kept
        // for unbind.
        view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'doClick'");
        target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", Button.class);
        view2131625096 = view;
        // The debouncing listener ignores a click that comes before the main thread re-enables it,
        // so a double tap requests RegisterFragmentFour once.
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
        // Throws on a second unbind, since target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields lets the old view hierarchy be collected while the fragment instance
        // survives.
        target.nameEt = null;
        target.mobileNumEt = null;
        target.shopFullNameEt = null;
        target.shopAddressEt = null;
        target.eMailAddressEt = null;
        target.verificationCodeEt = null;
        target.obtainCodeBtn = null;
        target.faxNumEt = null;
        target.telephoneEt = null;
        target.nextBtn = null;

        // Removing the listener drops its reference to the fragment before the stored view is
        // released.
        view2131625096.setOnClickListener(null);
        view2131625096 = null;

        this.target = null;
    }
}
