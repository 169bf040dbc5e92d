/*
 * Binds the single TextView tvgRules of FreightRulesActivity from a view tree and nulls it on
 * unbind; a second unbind throws IllegalStateException.
 */
package com.jalrero.hh.activity.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.jalrero.hh.R;

public class FreightRulesActivity_ViewBinding<T extends FreightRulesActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FreightRulesActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException if tvg_rules is missing or is not a TextView.
    target.tvgRules = Utils.findRequiredViewAsType(source, R.id.tvg_rules, "field 'tvgRules'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvgRules = null;

    this.target = null;
  }
}
