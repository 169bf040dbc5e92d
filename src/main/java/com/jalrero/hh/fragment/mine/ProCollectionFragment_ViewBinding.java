/*
 * Binds the fragment's eight annotated view fields from the inflated layout by resource ID. A
 * required view that is missing fails with the field name in the message. unbind clears those
 * fields and the stored target.
 */
package com.jalrero.hh.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class ProCollectionFragment_ViewBinding<T extends ProCollectionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ProCollectionFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvWholeClassify = Utils.findRequiredViewAsType(source, R.id.tv_whole_classify, "field 'tvWholeClassify'", TextView.class);
    target.tvWholeClassifyCount = Utils.findRequiredViewAsType(source, R.id.tv_whole_classify_count, "field 'tvWholeClassifyCount'", TextView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
    target.layoutWholeClassify = Utils.findRequiredViewAsType(source, R.id.layout_whole_classify, "field 'layoutWholeClassify'", LinearLayout.class);
    // viewLinePro is declared as a plain View, so it is looked up without a type cast.
    target.viewLinePro = Utils.findRequiredView(source, R.id.view_line_pro, "field 'viewLinePro'");
    target.recycleCollections = Utils.findRequiredViewAsType(source, R.id.recycle_collections, "field 'recycleCollections'", LRecyclerView.class);
    target.tvNoCollection = Utils.findRequiredViewAsType(source, R.id.tv_no_collection, "field 'tvNoCollection'", TextView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.tvWholeClassify = null;
    target.tvWholeClassifyCount = null;
    target.imgMore = null;
    target.layoutWholeClassify = null;
    target.viewLinePro = null;
    target.recycleCollections = null;
    target.tvNoCollection = null;
    target.layoutNoData = null;

    this.target = null;
  }
}
