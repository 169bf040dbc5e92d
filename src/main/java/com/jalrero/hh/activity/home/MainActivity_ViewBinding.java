/*
 * Connects MainActivity's bottom tab bar to its layout with ButterKnife: the constructor looks up
 * each icon, label, counter and tab view in a source view and stores them in the activity's
 * fields. It also gives seven tab containers click listeners that all forward to the activity's
 * single onClick. The tab views are kept in this object as well, so unbind can detach those
 * listeners and clear every field it filled. The binding must be built on the UI thread, and
 * unbind may run only once.
 */
package com.jalrero.hh.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.hh.R;

/**
 * Holds the bound activity plus its own references to the seven clickable tabs; the references
 * exist only so unbind can remove the listeners later.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Doubles as the bound or cleared flag: non-null means bindings are live, null means unbind has
   * already run.
   */
  protected T target;

  /**
   * Only the fast tab is also exposed to the activity as mTabFastView; the other tab fields here
   * are the sole references to their views.
   */
  private View tabFast;

  private View tabHomepage;

  private View tabClassify;

  private View tabLoan;

  private View tabFind;

  private View tabCart;

  private View tabMine;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from source or the view has the wrong type;
    // the quoted text names the field in that error.
    target.imgHome = Utils.findRequiredViewAsType(source, R.id.img_home, "field 'imgHome'", ImageView.class);
    target.textHome = Utils.findRequiredViewAsType(source, R.id.text_home, "field 'textHome'", TextView.class);
    target.imgClassify = Utils.findRequiredViewAsType(source, R.id.img_classify, "field 'imgClassify'", ImageView.class);
    target.textClassify = Utils.findRequiredViewAsType(source, R.id.text_classify, "field 'textClassify'", TextView.class);
    target.imgLoan = Utils.findRequiredViewAsType(source, R.id.img_loan, "field 'imgLoan'", ImageView.class);
    target.textLoan = Utils.findRequiredViewAsType(source, R.id.text_loan, "field 'textLoan'", TextView.class);
    target.imgFind = Utils.findRequiredViewAsType(source, R.id.img_find, "field 'imgFind'", ImageView.class);
    target.textFind = Utils.findRequiredViewAsType(source, R.id.text_find, "field 'textFind'", TextView.class);
    target.imgCart = Utils.findRequiredViewAsType(source, R.id.img_cart, "field 'imgCart'", ImageView.class);
    target.textCart = Utils.findRequiredViewAsType(source, R.id.text_cart, "field 'textCart'", TextView.class);
    target.imgMine = Utils.findRequiredViewAsType(source, R.id.img_mine, "field 'imgMine'", ImageView.class);
    target.textMine = Utils.findRequiredViewAsType(source, R.id.text_mine, "field 'textMine'", TextView.class);
    target.layoutBotton = Utils.findRequiredViewAsType(source, R.id.layout_botom, "field 'layoutBotton'", LinearLayout.class);
    target.tvCartcount = Utils.findRequiredViewAsType(source, R.id.tv_cartcount, "field 'tvCartcount'", TextView.class);
    // One local is reused for every tab: look up the view, remember it in a field, then attach a
    // listener that calls target.onClick.
    View view;
    view = Utils.findRequiredView(source, R.id.tab_fast, "field 'mTabFastView' and method 'onClick'");
    target.mTabFastView = view;
    tabFast = view;
    // The debouncing listener drops further clicks while one is still pending, so a quick double
    // tap on any tab gives one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTabFastIm = Utils.findRequiredViewAsType(source, R.id.img_fast, "field 'mTabFastIm'", ImageView.class);
    target.mTabFastTxt = Utils.findRequiredViewAsType(source, R.id.text_fast, "field 'mTabFastTxt'", TextView.class);
    // This tab and those after it feed only the click handler, so onClick must tell them apart by
    // the clicked view, for example its id.
    view = Utils.findRequiredView(source, R.id.tab_homepage, "method 'onClick'");
    tabHomepage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_classify, "method 'onClick'");
    tabClassify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_loan, "method 'onClick'");
    tabLoan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_find, "method 'onClick'");
    tabFind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_cart, "method 'onClick'");
    tabCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_mine, "method 'onClick'");
    tabMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Overriding subclasses must call this method, because it is what releases the activity fields
   * and tab listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here rather than calling methods on tab
    // fields that are now null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgHome = null;
    target.textHome = null;
    target.imgClassify = null;
    target.textClassify = null;
    target.imgLoan = null;
    target.textLoan = null;
    target.imgFind = null;
    target.textFind = null;
    target.imgCart = null;
    target.textCart = null;
    target.imgMine = null;
    target.textMine = null;
    target.layoutBotton = null;
    target.tvCartcount = null;
    target.mTabFastView = null;
    target.mTabFastIm = null;
    target.mTabFastTxt = null;

    // The listeners are removed because each anonymous listener keeps the activity captured, and
    // the views could otherwise keep it reachable after unbind.
    tabFast.setOnClickListener(null);
    tabFast = null;
    tabHomepage.setOnClickListener(null);
    tabHomepage = null;
    tabClassify.setOnClickListener(null);
    tabClassify = null;
    tabLoan.setOnClickListener(null);
    tabLoan = null;
    tabFind.setOnClickListener(null);
    tabFind = null;
    tabCart.setOnClickListener(null);
    tabCart = null;
    tabMine.setOnClickListener(null);
    tabMine = null;

    // Cleared last, only after every field is reset, so the guard above treats the binding as
    // cleared only once the whole teardown has run.
    this.target = null;
  }
}
