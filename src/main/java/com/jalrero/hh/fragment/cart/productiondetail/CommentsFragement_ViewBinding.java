/*
 * Binds the comments screen's four tab headers, the title row holding them and the pager below
 * them, then nulls them all on unbind. Each tab from 0 to 3 contributes three views: a name text,
 * a count text and the LinearLayout that holds them. Every lookup is required and typed, so a
 * missing id or a changed view class fails when the binding is built, and unbind throws
 * IllegalStateException if it is called a second time.
 */
package com.jalrero.hh.fragment.cart.productiondetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;
import com.jalrero.hh.custom.MyViewPager;

public class CommentsFragement_ViewBinding<T extends CommentsFragement> implements Unbinder {
  protected T target;

  @UiThread
  public CommentsFragement_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTabName0 = Utils.findRequiredViewAsType(source, R.id.tv_tab_name0, "field 'tvTabName0'", TextView.class);
    target.tvTabNum0 = Utils.findRequiredViewAsType(source, R.id.tv_tab_num0, "field 'tvTabNum0'", TextView.class);
    // Despite the tv prefix this field is a LinearLayout, the container holding tab 0's name and
    // count texts; the same holds for tvTab1 to tvTab3.
    target.tvTab0 = Utils.findRequiredViewAsType(source, R.id.tv_tab_0, "field 'tvTab0'", LinearLayout.class);
    target.tvTabName1 = Utils.findRequiredViewAsType(source, R.id.tv_tab_name1, "field 'tvTabName1'", TextView.class);
    target.tvTabNum1 = Utils.findRequiredViewAsType(source, R.id.tv_tab_num1, "field 'tvTabNum1'", TextView.class);
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab_1, "field 'tvTab1'", LinearLayout.class);
    target.tvTabName2 = Utils.findRequiredViewAsType(source, R.id.tv_tab_name2, "field 'tvTabName2'", TextView.class);
    target.tvTabNum2 = Utils.findRequiredViewAsType(source, R.id.tv_tab_num2, "field 'tvTabNum2'", TextView.class);
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab_2, "field 'tvTab2'", LinearLayout.class);
    target.tvTabName3 = Utils.findRequiredViewAsType(source, R.id.tv_tab_name3, "field 'tvTabName3'", TextView.class);
    target.tvTabNum3 = Utils.findRequiredViewAsType(source, R.id.tv_tab_num3, "field 'tvTabNum3'", TextView.class);
    target.tvTab3 = Utils.findRequiredViewAsType(source, R.id.tv_tab_3, "field 'tvTab3'", LinearLayout.class);
    // Row that contains the four tab containers bound above.
    target.layoutCommentTitle = Utils.findRequiredViewAsType(source, R.id.layout_comment_title, "field 'layoutCommentTitle'", LinearLayout.class);
    // Pager bound with the custom MyViewPager type, so the layout element for this id must be that
    // class.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", MyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind lands here because target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTabName0 = null;
    target.tvTabNum0 = null;
    target.tvTab0 = null;
    target.tvTabName1 = null;
    target.tvTabNum1 = null;
    target.tvTab1 = null;
    target.tvTabName2 = null;
    target.tvTabNum2 = null;
    target.tvTab2 = null;
    target.tvTabName3 = null;
    target.tvTabNum3 = null;
    target.tvTab3 = null;
    target.layoutCommentTitle = null;
    target.viewpager = null;

    this.target = null;
  }
}
