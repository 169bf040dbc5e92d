/*
 * Assigns ModifySexActivity's two sex rows and their check marks from source by id, and nulls the
 * four fields on unbind. A missing id or a view of another class makes the matching lookup throw,
 * with the field description in the message.
 */
package com.jalrero.hh.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;

/**
 * Binds the views of ModifySexActivity into its fields (no annotation processor runs in this build).
 */
@SuppressWarnings("unchecked")
public class ModifySexActivity_ViewBinding<T extends ModifySexActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ModifySexActivity_ViewBinding(T target, View source) {
    // Kept so unbind can later clear the same fields.
    this.target = target;

    target.layoutSexMan = Utils.findRequiredViewAsType(source, R.id.layout_sex_man, "field 'layoutSexMan'", RelativeLayout.class);
    target.imgSexMan = Utils.findRequiredViewAsType(source, R.id.img_sex_man, "field 'imgSexMan'", ImageView.class);
    target.layoutSexWoman = Utils.findRequiredViewAsType(source, R.id.layout_sex_woman, "field 'layoutSexWoman'", RelativeLayout.class);
    target.imgSexWoman = Utils.findRequiredViewAsType(source, R.id.img_sex_woman, "field 'imgSexWoman'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind ends by nulling this.target, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutSexMan = null;
    target.imgSexMan = null;
    target.layoutSexWoman = null;
    target.imgSexWoman = null;

    this.target = null;
  }
}
