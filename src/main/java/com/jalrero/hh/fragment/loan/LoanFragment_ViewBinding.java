/*
 * Binds the three views of LoanFragment's layout (a web view, a reload text view and a load-error
 * layout) into the fragment's fields, and unbind clears them again; a second unbind throws.
 */
package com.jalrero.hh.fragment.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;

public class LoanFragment_ViewBinding<T extends LoanFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LoanFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view has another class.
    target.myWeb = Utils.findRequiredViewAsType(source, R.id.myWeb, "field 'myWeb'", WebView.class);
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'btnReload'", TextView.class);
    target.layoutLoadError = Utils.findRequiredViewAsType(source, R.id.ly_load_error, "field 'layoutLoadError'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myWeb = null;
    target.btnReload = null;
    target.layoutLoadError = null;

    // Dropping the fragment here makes any later unbind fail the check above.
    this.target = null;
  }
}
