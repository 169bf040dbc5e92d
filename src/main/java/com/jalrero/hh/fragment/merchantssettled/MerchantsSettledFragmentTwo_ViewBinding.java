/*
 * Assigns the four view fields of MerchantsSettledFragmentTwo from views found by id in the
 * inflated layout, and nulls them again on unbind. ButterKnife.bind in the fragment's onCreateView
 * creates this binding. findRequiredViewAsType throws when an id is missing or the view has
 * another type, and names the field in the message.
 */
package com.jalrero.hh.fragment.merchantssettled;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;

public class MerchantsSettledFragmentTwo_ViewBinding<T extends MerchantsSettledFragmentTwo> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value marks the binding as
   * released.
   */
  protected T target;

  @UiThread
  public MerchantsSettledFragmentTwo_ViewBinding(T target, View source) {
    this.target = target;

    target.tvIdNumber = Utils.findRequiredViewAsType(source, R.id.tv_id_number, "field 'tvIdNumber'", TextView.class);
    target.imgCardPositive = Utils.findRequiredViewAsType(source, R.id.img_card_positive, "field 'imgCardPositive'", ImageView.class);
    target.imgCardNagitive = Utils.findRequiredViewAsType(source, R.id.img_card_nagitive, "field 'imgCardNagitive'", ImageView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvIdNumber = null;
    target.imgCardPositive = null;
    target.imgCardNagitive = null;
    target.btnNext = null;

    this.target = null;
  }
}
