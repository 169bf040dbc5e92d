/*
 * Binds a HomeFragment to its inflated layout and releases it again. The constructor looks up each
 * view by resource id under the given root view, checks its class, and stores it in the matching
 * field of the fragment. unbind sets every one of those fields back to null and then drops the
 * target, so a binding can be used for one bind and one unbind only. Both must run on the UI
 * thread, and unbind must come after the constructor.
 */
package com.jalrero.hh.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.jalrero.hh.R;
import com.jalrero.hh.custom.ClearEditText;
import com.jalrero.hh.custom.CustomGridView;
import com.jalrero.hh.custom.CustomScrollView;
import com.jalrero.hh.custom.PullToRefreshScrollView;

/**
 * The type parameter lets the same binding fill any subclass of HomeFragment, since it only
 * touches fields declared on HomeFragment.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; null here means the bindings were already
   * cleared.
   */
  protected T target;

  /**
   * Marked for the UI thread because it reads views from the live hierarchy; call it only after
   * the layout that holds every id below has been inflated into source.
   */
  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    // Stored first so that unbind can later reach the same fragment and clear each field.
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class, and the quoted text names the field in that error, so a layout change that
    // drops or retypes a view fails here rather than later.
    target.btnPro = Utils.findRequiredViewAsType(source, R.id.btn_pro, "field 'btnPro'", Button.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.layoutScanCode = Utils.findRequiredViewAsType(source, R.id.layout_scancode, "field 'layoutScanCode'", FrameLayout.class);
    // The id ll_loginorexit is what fills layoutMessage, and it must be a FrameLayout in the
    // layout; renaming either side alone breaks the lookup.
    target.layoutMessage = Utils.findRequiredViewAsType(source, R.id.ll_loginorexit, "field 'layoutMessage'", FrameLayout.class);
    target.binnerLayout = Utils.findRequiredViewAsType(source, R.id.binnerLayout, "field 'binnerLayout'", BGABanner.class);
    target.gridviewType = Utils.findRequiredViewAsType(source, R.id.gridview_type, "field 'gridviewType'", CustomGridView.class);
    target.imageviewGroup = Utils.findRequiredViewAsType(source, R.id.imageview_group, "field 'imageviewGroup'", ImageView.class);
    target.rlGroup = Utils.findRequiredViewAsType(source, R.id.rl_group, "field 'rlGroup'", RelativeLayout.class);
    target.imageviewNewpro = Utils.findRequiredViewAsType(source, R.id.imageview_newpro, "field 'imageviewNewpro'", ImageView.class);
    target.RlNew = Utils.findRequiredViewAsType(source, R.id.Rl_new, "field 'RlNew'", RelativeLayout.class);
    target.imageviewHotsold = Utils.findRequiredViewAsType(source, R.id.imageview_hotsold, "field 'imageviewHotsold'", ImageView.class);
    target.RlHot = Utils.findRequiredViewAsType(source, R.id.Rl_hot, "field 'RlHot'", RelativeLayout.class);
    target.imageviewEditor = Utils.findRequiredViewAsType(source, R.id.imageview_editor, "field 'imageviewEditor'", ImageView.class);
    target.llEditor = Utils.findRequiredViewAsType(source, R.id.ll_editor, "field 'llEditor'", LinearLayout.class);
    target.textviewPanicBuying = Utils.findRequiredViewAsType(source, R.id.textview_panic_buying, "field 'textviewPanicBuying'", TextView.class);
    target.textviewHomeTime = Utils.findRequiredViewAsType(source, R.id.textview_home_time, "field 'textviewHomeTime'", TextView.class);
    target.llLookmore = Utils.findRequiredViewAsType(source, R.id.ll_lookmore, "field 'llLookmore'", LinearLayout.class);
    target.linearLayoutPush = Utils.findRequiredViewAsType(source, R.id.linearLayout_push, "field 'linearLayoutPush'", LinearLayout.class);
    // The push and good rows are both bound as CustomScrollView, so their layout views must be
    // that class or a subclass.
    target.horizontallistviewPush = Utils.findRequiredViewAsType(source, R.id.horizontallistview_push, "field 'horizontallistviewPush'", CustomScrollView.class);
    target.imageviewAdv1 = Utils.findRequiredViewAsType(source, R.id.imageview_adv1, "field 'imageviewAdv1'", ImageView.class);
    target.imageviewAdv2 = Utils.findRequiredViewAsType(source, R.id.imageview_adv2, "field 'imageviewAdv2'", ImageView.class);
    target.sellLookmore = Utils.findRequiredViewAsType(source, R.id.sell_lookmore, "field 'sellLookmore'", LinearLayout.class);
    target.tabhost = Utils.findRequiredViewAsType(source, R.id.tabhost, "field 'tabhost'", TabHost.class);
    target.linearLayoutGood = Utils.findRequiredViewAsType(source, R.id.linearLayout_good, "field 'linearLayoutGood'", LinearLayout.class);
    target.horizontallistviewGood = Utils.findRequiredViewAsType(source, R.id.horizontallistview_good, "field 'horizontallistviewGood'", CustomScrollView.class);
    target.textviewRecommend = Utils.findRequiredViewAsType(source, R.id.textview_recommend, "field 'textviewRecommend'", TextView.class);
    target.gridviewRecommend = Utils.findRequiredViewAsType(source, R.id.gridview_recommend, "field 'gridviewRecommend'", CustomGridView.class);
    // The pull-to-refresh container is looked up like any other view; its refresh behaviour is set
    // up elsewhere, not by this binding.
    target.pullScrollView = Utils.findRequiredViewAsType(source, R.id.pull_scrollView, "field 'pullScrollView'", PullToRefreshScrollView.class);
    target.imageviewScancode = Utils.findRequiredViewAsType(source, R.id.imageview_scancode, "field 'imageviewScancode'", ImageView.class);
    target.imgMessage = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'imgMessage'", ImageView.class);
    target.unreadIamge = Utils.findRequiredViewAsType(source, R.id.unreadIamge, "field 'unreadIamge'", ImageView.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", LinearLayout.class);
    target.gridBestStore = Utils.findRequiredViewAsType(source, R.id.gridview_best_store, "field 'gridBestStore'", CustomGridView.class);
    target.bestStoreLv = Utils.findRequiredViewAsType(source, R.id.best_store_lv, "field 'bestStoreLv'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call this version, or the HomeFragment fields stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and the clearing below all act on one reference.
    T target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field is set to null so the fragment no longer holds views from a destroyed layout; the
    // order of these assignments does not matter.
    target.btnPro = null;
    target.etSearch = null;
    target.layoutScanCode = null;
    target.layoutMessage = null;
    target.binnerLayout = null;
    target.gridviewType = null;
    target.imageviewGroup = null;
    target.rlGroup = null;
    target.imageviewNewpro = null;
    target.RlNew = null;
    target.imageviewHotsold = null;
    target.RlHot = null;
    target.imageviewEditor = null;
    target.llEditor = null;
    target.textviewPanicBuying = null;
    target.textviewHomeTime = null;
    target.llLookmore = null;
    target.linearLayoutPush = null;
    target.horizontallistviewPush = null;
    target.imageviewAdv1 = null;
    target.imageviewAdv2 = null;
    target.sellLookmore = null;
    target.tabhost = null;
    target.linearLayoutGood = null;
    target.horizontallistviewGood = null;
    target.textviewRecommend = null;
    target.gridviewRecommend = null;
    target.pullScrollView = null;
    target.imageviewScancode = null;
    target.imgMessage = null;
    target.unreadIamge = null;
    target.layoutSearch = null;
    target.gridBestStore = null;
    target.bestStoreLv = null;

    // Clearing target last is what makes the check above reject any further unbind call.
    this.target = null;
  }
}
