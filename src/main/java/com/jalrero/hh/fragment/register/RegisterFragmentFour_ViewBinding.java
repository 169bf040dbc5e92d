/*
 * Binds RegisterFragmentFour's thirteen widget fields to views in the inflated layout and sends
 * next button clicks to the fragment's doClick. Lookups assign straight into the fragment's
 * package-private fields, and the next button is also kept locally so its listener can be removed
 * later. unbind undoes both steps and nulls the target. After that, a further unbind throws, and
 * the fragment needs a new binding from the next onCreateView.
 */
package com.jalrero.hh.fragment.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.hh.R;

public class RegisterFragmentFour_ViewBinding<T extends RegisterFragmentFour> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses it both to reach the fields and to
     * detect a repeated call.
     */
    protected T target;

    /**
     * Kept only so unbind can detach the next button's listener.
     */
    private View view2131625096;

    @UiThread
    public RegisterFragmentFour_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Lookups run in declaration order, and the first missing or mistyped id throws
        // IllegalStateException naming the field, leaving the later fields unset.
        target.legalPersonEt = Utils.findRequiredViewAsType(source, R.id.legal_person_et, "field 'legalPersonEt'", EditText.class);
        target.regOfficeAddressEt = Utils.findRequiredViewAsType(source, R.id.reg_office_address_et, "field 'regOfficeAddressEt'", EditText.class);
        target.principalPhoneEt = Utils.findRequiredViewAsType(source, R.id.principal_phone_et, "field 'principalPhoneEt'", EditText.class);
        target.buildDateEt = Utils.findRequiredViewAsType(source, R.id.build_date_et, "field 'buildDateEt'", EditText.class);
        target.regOfficeNameEt = Utils.findRequiredViewAsType(source, R.id.reg_office_name_et, "field 'regOfficeNameEt'", EditText.class);
        target.registeredCapitalEt = Utils.findRequiredViewAsType(source, R.id.registered_capital_et, "field 'registeredCapitalEt'", EditText.class);
        target.postcodeEt = Utils.findRequiredViewAsType(source, R.id.postcode_et, "field 'postcodeEt'", EditText.class);
        target.licenseValidPeriodEt = Utils.findRequiredViewAsType(source, R.id.license_valid_period_et, "field 'licenseValidPeriodEt'", EditText.class);
        // The radio buttons and their RadioGroup are three separate lookups, so the layout must
        // carry all three ids.
        target.yesRb = Utils.findRequiredViewAsType(source, R.id.yes_rb, "field 'yesRb'", RadioButton.class);
        target.noRb = Utils.findRequiredViewAsType(source, R.id.no_rb, "field 'noRb'", RadioButton.class);
        target.physicalStoreRadio = Utils.findRequiredViewAsType(source, R.id.physical_store_radio, "field 'physicalStoreRadio'", RadioGroup.class);
        target.businessScopeEt = Utils.findRequiredViewAsType(source, R.id.business_scope_et, "field 'businessScopeEt'", EditText.class);
        // The description names both the field and the method because this one view serves both
        // the nextBtn field and the doClick handler.
        view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'doClick'");
        target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", Button.class);
        view2131625096 = view;
        // Debouncing drops a click that comes before the previous one has been released on the
        // main thread, so a quick double tap asks for RegisterFragmentFive once.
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
        // A second unbind finds target already null and throws instead of failing partway through.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields lets the destroyed view hierarchy be collected while the fragment
        // instance itself lives on.
        target.legalPersonEt = null;
        target.regOfficeAddressEt = null;
        target.principalPhoneEt = null;
        target.buildDateEt = null;
        target.regOfficeNameEt = null;
        target.registeredCapitalEt = null;
        target.postcodeEt = null;
        target.licenseValidPeriodEt = null;
        target.yesRb = null;
        target.noRb = null;
        target.physicalStoreRadio = null;
        target.businessScopeEt = null;
        target.nextBtn = null;

        // Detaching breaks the listener's reference back to the fragment before the stored view is
        // dropped.
        view2131625096.setOnClickListener(null);
        view2131625096 = null;

        this.target = null;
    }
}
