/*
 * Binds seven views of EvaluationActivity into its fields and releases them on unbind: the commit
 * button, a CustomListView, three RatingBars, a shop description layout and the title text.
 */
package com.jalrero.hh.activity.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.jalrero.hh.R;
import com.jalrero.hh.custom.CustomListView;

public class EvaluationActivity_ViewBinding<T extends EvaluationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EvaluationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or wrong view class makes findRequiredViewAsType throw IllegalStateException
    // quoting the field name, so renaming an id in the layout means changing it here too.
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    target.listviewStart = Utils.findRequiredViewAsType(source, R.id.listview_start, "field 'listviewStart'", CustomListView.class);
    // ratingbarDescription, ratingbarServic and ratingbarDelivery must each be a RatingBar in the
    // layout.
    target.ratingbarDescription = Utils.findRequiredViewAsType(source, R.id.ratingbar_description, "field 'ratingbarDescription'", RatingBar.class);
    target.ratingbarServic = Utils.findRequiredViewAsType(source, R.id.ratingbar_servic, "field 'ratingbarServic'", RatingBar.class);
    target.ratingbarDelivery = Utils.findRequiredViewAsType(source, R.id.ratingbar_delivery, "field 'ratingbarDelivery'", RatingBar.class);
    target.layoutShopDiscription = Utils.findRequiredViewAsType(source, R.id.layout_shop_discription, "field 'layoutShopDiscription'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind clears the same seven fields and then target; calling it again throws because target
    // is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnCommit = null;
    target.listviewStart = null;
    target.ratingbarDescription = null;
    target.ratingbarServic = null;
    target.ratingbarDelivery = null;
    target.layoutShopDiscription = null;
    target.tvTitle = null;

    this.target = null;
  }
}
