/*
 * Connects the NewInvoiceActivity fields marked @BindView to views found by id, and clears them
 * again on unbind. The constructor looks up each of the eighteen ids in the source view and
 * assigns it to the matching field. It relies on those fields being package-private in the same
 * package. unbind sets the same fields to null and drops the target, so the views are no longer
 * reachable through the activity.
 */
package com.jalrero.hh.activity.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;
import com.jalrero.hh.custom.ClearEditText;
import com.jalrero.hh.custom.CustomListView;

public class NewInvoiceActivity_ViewBinding<T extends NewInvoiceActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind runs.
     */
    protected T target;

    @UiThread
    public NewInvoiceActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.radioButtonNeed = Utils.findRequiredViewAsType(source, R.id.radio_button_need, "field 'radioButtonNeed'", RadioButton.class);
        target.radioButtonUnneed = Utils.findRequiredViewAsType(source, R.id.radio_button_unneed, "field 'radioButtonUnneed'", RadioButton.class);
        target.radioGroupTitle = Utils.findRequiredViewAsType(source, R.id.radio_group_title, "field 'radioGroupTitle'", RadioGroup.class);
        target.tvDianZi = Utils.findRequiredViewAsType(source, R.id.tv_dian_zi, "field 'tvDianZi'", TextView.class);
        target.tvZhiZhi = Utils.findRequiredViewAsType(source, R.id.tv_zhi_zhi, "field 'tvZhiZhi'", TextView.class);
        target.edTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'edTitle'", EditText.class);
        target.tvPersonal = Utils.findRequiredViewAsType(source, R.id.tv_personal, "field 'tvPersonal'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.edIdNum = Utils.findRequiredViewAsType(source, R.id.ed_identification_number, "field 'edIdNum'", ClearEditText.class);
        target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", ClearEditText.class);
        target.edEmial = Utils.findRequiredViewAsType(source, R.id.ed_emial, "field 'edEmial'", ClearEditText.class);
        target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", LinearLayout.class);
        target.listViewContent = Utils.findRequiredViewAsType(source, R.id.list_view_content, "field 'listViewContent'", CustomListView.class);
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
        target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
        target.listViewInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.list_view_invoice_title, "field 'listViewInvoiceTitle'", ListView.class);
        target.layoutListView = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layoutListView'", NestedScrollView.class);
        target.scrollViewParent = Utils.findRequiredViewAsType(source, R.id.scrollview_parent, "field 'scrollViewParent'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind, or one after the target was cleared, throws here before touching any
        // field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.radioButtonNeed = null;
        target.radioButtonUnneed = null;
        target.radioGroupTitle = null;
        target.tvDianZi = null;
        target.tvZhiZhi = null;
        target.edTitle = null;
        target.tvPersonal = null;
        target.tvCompany = null;
        target.edIdNum = null;
        target.edPhone = null;
        target.edEmial = null;
        target.layoutInfo = null;
        target.listViewContent = null;
        target.layoutContent = null;
        target.btnSure = null;
        target.listViewInvoiceTitle = null;
        target.layoutListView = null;
        target.scrollViewParent = null;

        // Clearing the target last marks these bindings as released.
        this.target = null;
    }
}
