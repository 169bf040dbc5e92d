/*
 * Copies ten views from an inflated MySettingActivity layout into the activity's fields and clears
 * them again on unbind. Each lookup goes by resource id with a type check and the field's name, so
 * a missing view, or one of the wrong class, fails at construction with a message naming the
 * field. unbind nulls the same ten fields and then the target, and binding and clearing must keep
 * covering the same set of fields.
 */
package com.jalrero.hh.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;

@SuppressWarnings("unchecked")
public class MySettingActivity_ViewBinding<T extends MySettingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MySettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.layoutAccoutSafe = Utils.findRequiredViewAsType(source, R.id.layout_accout_safe, "field 'layoutAccoutSafe'", RelativeLayout.class);
    target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layoutAddress'", RelativeLayout.class);
    target.layoutPrivacy = Utils.findRequiredViewAsType(source, R.id.layout_privacy, "field 'layoutPrivacy'", RelativeLayout.class);
    target.layoutAboutUs = Utils.findRequiredViewAsType(source, R.id.layout_about_us, "field 'layoutAboutUs'", RelativeLayout.class);
    target.layoutContactUs = Utils.findRequiredViewAsType(source, R.id.layout_contact_us, "field 'layoutContactUs'", RelativeLayout.class);
    target.layoutComplaints = Utils.findRequiredViewAsType(source, R.id.layout_complaints, "field 'layoutComplaints'", RelativeLayout.class);
    target.layoutRecommend = Utils.findRequiredViewAsType(source, R.id.layout_recommend, "field 'layoutRecommend'", RelativeLayout.class);
    // layoutVersion is bound even though the activity attaches no click listener to it.
    target.layoutVersion = Utils.findRequiredViewAsType(source, R.id.layout_version, "field 'layoutVersion'", RelativeLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.btnLoginOut = Utils.findRequiredViewAsType(source, R.id.btn_login_out, "field 'btnLoginOut'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks the bindings as already cleared, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutAccoutSafe = null;
    target.layoutAddress = null;
    target.layoutPrivacy = null;
    target.layoutAboutUs = null;
    target.layoutContactUs = null;
    target.layoutComplaints = null;
    target.layoutRecommend = null;
    target.layoutVersion = null;
    target.tvVersion = null;
    target.btnLoginOut = null;

    // Dropping the target last is what makes a repeated unbind detectable.
    this.target = null;
  }
}
