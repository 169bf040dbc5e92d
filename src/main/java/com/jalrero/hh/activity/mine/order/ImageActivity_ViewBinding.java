/*
 * Binds the title text, back button, CustomViewPager and the activity_image RelativeLayout of
 * ImageActivity into its fields, and clears them on unbind.
 */
package com.jalrero.hh.activity.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.jalrero.hh.R;
import com.jalrero.hh.custom.CustomViewPager;

public class ImageActivity_ViewBinding<T extends ImageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ImageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when its id is missing or the view has another
    // class; btnBack must be an ImageButton.
    target.textTitleCenter = Utils.findRequiredViewAsType(source, R.id.text_title_center, "field 'textTitleCenter'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.customViewPager = Utils.findRequiredViewAsType(source, R.id.customViewPager, "field 'customViewPager'", CustomViewPager.class);
    target.activityImage = Utils.findRequiredViewAsType(source, R.id.activity_image, "field 'activityImage'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first unbind succeeds; it nulls the four fields and then target, which makes any
    // later call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textTitleCenter = null;
    target.btnBack = null;
    target.customViewPager = null;
    target.activityImage = null;

    this.target = null;
  }
}
