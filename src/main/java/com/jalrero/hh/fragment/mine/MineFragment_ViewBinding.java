/*
 * Looks up the views of the mine screen inside an already inflated layout root and stores each one
 * in a field of the target fragment, so the fragment can use them directly. The constructor does
 * all of the lookups in one pass and keeps the fragment in the target field. unbind later sets
 * those same fields to null and then clears target. Each lookup is required: a missing id or a
 * view of the wrong class stops binding with an exception, so the layout and these calls must be
 * changed together.
 */
package com.jalrero.hh.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.hh.R;
import com.jalrero.hh.custom.CustomGridView;
import com.jalrero.hh.custom.PullToRefreshScrollView;
import com.jalrero.hh.custom.RoundImageView;

/**
 * Implements the Butterknife Unbinder contract for a MineFragment or any subclass of it, through
 * the T bound. One instance serves one bind-unbind cycle, because unbind clears target and a
 * second call then fails.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled in by the constructor and emptied by unbind. It is null once
   * unbind has run, and unbind uses that null as its already-unbound marker. It is protected so
   * that a subclass binding can reach the same fragment.
   */
  protected T target;

  /**
   * Must run on the main thread, as the annotation says, because it touches views. source should
   * be the root that contains every id below, because each lookup searches only under it.
   */
  @UiThread
  public MineFragment_ViewBinding(T target, View source) {
    // Target is stored before any lookup. If a lookup throws partway through, the fields already
    // assigned on the fragment keep their views.
    this.target = target;

    // findRequiredViewAsType looks the id up under source and casts the result to the class given
    // last. It throws if the id is absent or the view has another type, and the quoted text names
    // the field in that message. The class argument, not the field name, decides the cast: this
    // field expects a TextView even though its name suggests a layout.
    target.layoutSetting = Utils.findRequiredViewAsType(source, R.id.layout_setting, "field 'layoutSetting'", TextView.class);
    target.layoutAchievement = Utils.findRequiredViewAsType(source, R.id.layout_my_achievement, "field 'layoutAchievement'", TextView.class);
    target.imbMsg = Utils.findRequiredViewAsType(source, R.id.imb_msg, "field 'imbMsg'", ImageButton.class);
    // RoundImageView comes from the app's custom package, so the view at avatar_img in the layout
    // must be that class for the cast to succeed.
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'avatarImg'", RoundImageView.class);
    target.layoutOrder = Utils.findRequiredViewAsType(source, R.id.layout_order, "field 'layoutOrder'", RelativeLayout.class);
    // The count text views and their enclosing layouts are bound in pairs, such as payment_count
    // with layout_payment. Moving or renaming one id in the layout means updating only its own
    // line here, and the matching null in unbind stays as it is.
    target.paymentCount = Utils.findRequiredViewAsType(source, R.id.payment_count, "field 'paymentCount'", TextView.class);
    target.layoutPayment = Utils.findRequiredViewAsType(source, R.id.layout_payment, "field 'layoutPayment'", LinearLayout.class);
    target.layoutMemberCenter = Utils.findRequiredViewAsType(source, R.id.layout_member_center, "field 'layoutMemberCenter'", RelativeLayout.class);
    target.deliveryCount = Utils.findRequiredViewAsType(source, R.id.delivery_count, "field 'deliveryCount'", TextView.class);
    target.layoutDelivery = Utils.findRequiredViewAsType(source, R.id.layout_delivery, "field 'layoutDelivery'", LinearLayout.class);
    target.goodsCount = Utils.findRequiredViewAsType(source, R.id.goods_count, "field 'goodsCount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.layoutGoods = Utils.findRequiredViewAsType(source, R.id.layout_goods, "field 'layoutGoods'", LinearLayout.class);
    target.evaluationCount = Utils.findRequiredViewAsType(source, R.id.evaluation_count, "field 'evaluationCount'", TextView.class);
    target.layoutEvaluation = Utils.findRequiredViewAsType(source, R.id.layout_evaluation, "field 'layoutEvaluation'", LinearLayout.class);
    target.layoutRecommand = Utils.findRequiredViewAsType(source, R.id.layout_recommand, "field 'layoutRecommand'", LinearLayout.class);
    target.refundCount = Utils.findRequiredViewAsType(source, R.id.refund_count, "field 'refundCount'", TextView.class);
    target.layoutRefund = Utils.findRequiredViewAsType(source, R.id.layout_refund, "field 'layoutRefund'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.layoutCollections = Utils.findRequiredViewAsType(source, R.id.layout_collections, "field 'layoutCollections'", LinearLayout.class);
    target.layoutScane = Utils.findRequiredViewAsType(source, R.id.layout_scane, "field 'layoutScane'", LinearLayout.class);
    // The logged-in and logged-out containers are both looked up unconditionally. Both ids
    // therefore have to exist in the layout at the same time, whichever one the fragment shows.
    target.layoutLogin = Utils.findRequiredViewAsType(source, R.id.layout_login, "field 'layoutLogin'", LinearLayout.class);
    target.layoutUnLogin = Utils.findRequiredViewAsType(source, R.id.layout_unlogin, "field 'layoutUnLogin'", LinearLayout.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.imgAuthenticationStatus = Utils.findRequiredViewAsType(source, R.id.img_authentication_status, "field 'imgAuthenticationStatus'", ImageView.class);
    target.tvAuthenticationStatus = Utils.findRequiredViewAsType(source, R.id.tv_authentication_status, "field 'tvAuthenticationStatus'", TextView.class);
    target.tvSeeAuthentication = Utils.findRequiredViewAsType(source, R.id.tv_see_authentication, "field 'tvSeeAuthentication'", TextView.class);
    target.tvAuthenticationAgain = Utils.findRequiredViewAsType(source, R.id.tv_authentication_again, "field 'tvAuthenticationAgain'", TextView.class);
    target.tvRegisterMember = Utils.findRequiredViewAsType(source, R.id.tv_register_member, "field 'tvRegisterMember'", TextView.class);
    target.layoutIntegral = Utils.findRequiredViewAsType(source, R.id.layout_integral, "field 'layoutIntegral'", LinearLayout.class);
    // Cast here to TextView, so the view behind layout_loan must be a TextView or a subclass.
    // Changing it to a layout container means changing both this class argument and the field's
    // declared type.
    target.layoutLoan = Utils.findRequiredViewAsType(source, R.id.layout_loan, "field 'layoutLoan'", TextView.class);
    target.layoutCoupon = Utils.findRequiredViewAsType(source, R.id.layout_coupon, "field 'layoutCoupon'", LinearLayout.class);
    // Cast to LinearLayout despite the id tipTextView. The layout element with this id must be a
    // LinearLayout for binding to pass.
    target.tipTextView = Utils.findRequiredViewAsType(source, R.id.tipTextView, "field 'tipTextView'", LinearLayout.class);
    target.tvCollectionNumber = Utils.findRequiredViewAsType(source, R.id.tv_collection_number, "field 'tvCollectionNumber'", TextView.class);
    target.tvScaneNumber = Utils.findRequiredViewAsType(source, R.id.tv_scane_number, "field 'tvScaneNumber'", TextView.class);
    target.tvIntegralNumber = Utils.findRequiredViewAsType(source, R.id.tv_integral_number, "field 'tvIntegralNumber'", TextView.class);
    target.tvCouponNumber = Utils.findRequiredViewAsType(source, R.id.tv_coupon_number, "field 'tvCouponNumber'", TextView.class);
    // CustomGridView and PullToRefreshScrollView are app-specific classes. Their ids must point at
    // exactly those types, or at subclasses, for the cast to hold.
    target.gridViewRecommend = Utils.findRequiredViewAsType(source, R.id.gridview_recommend, "field 'gridViewRecommend'", CustomGridView.class);
    target.scrollviewCart = Utils.findRequiredViewAsType(source, R.id.scrollview_cart, "field 'scrollviewCart'", PullToRefreshScrollView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    target.relAvatar = Utils.findRequiredViewAsType(source, R.id.rel_avatar, "field 'relAvatar'", RelativeLayout.class);
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", RelativeLayout.class);
    target.layoutValetOrder = Utils.findRequiredViewAsType(source, R.id.layout_valet_order, "field 'layoutValetOrder'", LinearLayout.class);
    target.layoutMineAchievement = Utils.findRequiredViewAsType(source, R.id.layout_mine_achievement, "field 'layoutMineAchievement'", LinearLayout.class);
    // The first of two salesman containers. The second is bound further down, and both are
    // required regardless of the user's role.
    target.layoutSalesmanOne = Utils.findRequiredViewAsType(source, R.id.layout_salesman_one, "field 'layoutSalesmanOne'", LinearLayout.class);
    target.tvOrderTypeShow = Utils.findRequiredViewAsType(source, R.id.tv_order_type_show, "field 'tvOrderTypeShow'", TextView.class);
    target.tvShopCollectionNumber = Utils.findRequiredViewAsType(source, R.id.tv_shop_collection_number, "field 'tvShopCollectionNumber'", TextView.class);
    target.layoutShopCollections = Utils.findRequiredViewAsType(source, R.id.layout_shop_collections, "field 'layoutShopCollections'", LinearLayout.class);
    // The field name and the id differ in word order here, customer_list_layout against
    // layoutCustomerList. Search by the id string when tracing this view in the layout.
    target.layoutCustomerList = Utils.findRequiredViewAsType(source, R.id.customer_list_layout, "field 'layoutCustomerList'", LinearLayout.class);
    target.layoutMyCustomer = Utils.findRequiredViewAsType(source, R.id.layout_my_customer, "field 'layoutMyCustomer'", RelativeLayout.class);
    target.tvNewDistributionCustomeCount = Utils.findRequiredViewAsType(source, R.id.tv_new_distribution_custome_count, "field 'tvNewDistributionCustomeCount'", TextView.class);
    target.layoutNewDistributionCustome = Utils.findRequiredViewAsType(source, R.id.layout_new_distribution_custome, "field 'layoutNewDistributionCustome'", LinearLayout.class);
    target.tvRecentTradingClientsCount = Utils.findRequiredViewAsType(source, R.id.tv_recent_trading_clients_count, "field 'tvRecentTradingClientsCount'", TextView.class);
    target.layoutRecentTradingClients = Utils.findRequiredViewAsType(source, R.id.layout_recent_trading_clients, "field 'layoutRecentTradingClients'", LinearLayout.class);
    target.tvKeyAccountCount = Utils.findRequiredViewAsType(source, R.id.tv_key_account_count, "field 'tvKeyAccountCount'", TextView.class);
    target.layoutKeyAccount = Utils.findRequiredViewAsType(source, R.id.layout_key_account, "field 'layoutKeyAccount'", LinearLayout.class);
    target.tvChurnCustomersCount = Utils.findRequiredViewAsType(source, R.id.tv_churn_customers_count, "field 'tvChurnCustomersCount'", TextView.class);
    target.layoutChurnCustomers = Utils.findRequiredViewAsType(source, R.id.layout_churn_customers, "field 'layoutChurnCustomers'", LinearLayout.class);
    // The inquiry block repeats the payment, delivery, goods, evaluation and refund pairs under
    // separate ids. Each of its ten ids must be distinct from the earlier order ids, or both
    // fields would receive the same view.
    target.layoutCustomerOrderInquiry = Utils.findRequiredViewAsType(source, R.id.layout_customer_order_inquiry, "field 'layoutCustomerOrderInquiry'", RelativeLayout.class);
    target.tvInquiryPaymentCount = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_payment_count, "field 'tvInquiryPaymentCount'", TextView.class);
    target.layoutInquiryPayment = Utils.findRequiredViewAsType(source, R.id.layout_inquiry_payment, "field 'layoutInquiryPayment'", LinearLayout.class);
    target.tvInquiryDeliveryCount = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_delivery_count, "field 'tvInquiryDeliveryCount'", TextView.class);
    target.layoutInquiryDelivery = Utils.findRequiredViewAsType(source, R.id.layout_inquiry_delivery, "field 'layoutInquiryDelivery'", LinearLayout.class);
    target.tvInquiryGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_goods_count, "field 'tvInquiryGoodsCount'", TextView.class);
    target.layoutInquiryGoods = Utils.findRequiredViewAsType(source, R.id.layout_inquiry_goods, "field 'layoutInquiryGoods'", LinearLayout.class);
    target.tvInquiryEvaluationCount = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_evaluation_count, "field 'tvInquiryEvaluationCount'", TextView.class);
    target.layoutInquiryEvaluation = Utils.findRequiredViewAsType(source, R.id.layout_inquiry_evaluation, "field 'layoutInquiryEvaluation'", LinearLayout.class);
    target.tvInquiryRefundCount = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_refund_count, "field 'tvInquiryRefundCount'", TextView.class);
    target.layoutInquiryRefund = Utils.findRequiredViewAsType(source, R.id.layout_inquiry_refund, "field 'layoutInquiryRefund'", LinearLayout.class);
    target.layoutSalesmanTwo = Utils.findRequiredViewAsType(source, R.id.layout_salesman_two, "field 'layoutSalesmanTwo'", LinearLayout.class);
    target.tvMerchantsSettled = Utils.findRequiredViewAsType(source, R.id.tv_merchants_settled, "field 'tvMerchantsSettled'", TextView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    target.layoutIndividual = Utils.findRequiredViewAsType(source, R.id.layout_individual, "field 'layoutIndividual'", LinearLayout.class);
    // Uses findRequiredView with no class argument, so no cast is applied. Any view type is
    // accepted at view_line, and the field receives a plain View.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // Last lookup. Once the constructor returns, every listed field on the fragment holds a
    // non-null view.
    target.customerData = Utils.findRequiredViewAsType(source, R.id.customer_data, "field 'customerData'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // A local copy is read once, so the null check and the clearing below all work on the same
    // reference.
    T target = this.target;
    // A second unbind, or an unbind after target was cleared, fails here instead of silently doing
    // nothing. Callers must therefore unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is reset here, one line each. A field added to the
    // constructor but not here would keep its view alive after unbind, while the order of these
    // lines does not matter.
    target.layoutSetting = null;
    target.layoutAchievement = null;
    target.imbMsg = null;
    target.avatarImg = null;
    target.layoutOrder = null;
    target.paymentCount = null;
    target.layoutPayment = null;
    target.layoutMemberCenter = null;
    target.deliveryCount = null;
    target.layoutDelivery = null;
    target.goodsCount = null;
    target.tvName = null;
    target.layoutGoods = null;
    target.evaluationCount = null;
    target.layoutEvaluation = null;
    target.layoutRecommand = null;
    target.refundCount = null;
    target.layoutRefund = null;
    target.tvAddress = null;
    target.layoutCollections = null;
    target.layoutScane = null;
    target.layoutLogin = null;
    target.layoutUnLogin = null;
    target.tvLogin = null;
    target.tvRegister = null;
    target.imgAuthenticationStatus = null;
    target.tvAuthenticationStatus = null;
    target.tvSeeAuthentication = null;
    target.tvAuthenticationAgain = null;
    target.tvRegisterMember = null;
    target.layoutIntegral = null;
    target.layoutLoan = null;
    target.layoutCoupon = null;
    target.tipTextView = null;
    target.tvCollectionNumber = null;
    target.tvScaneNumber = null;
    target.tvIntegralNumber = null;
    target.tvCouponNumber = null;
    target.gridViewRecommend = null;
    // Clearing the field only drops the fragment's reference. It does not stop or detach the
    // pull-to-refresh view itself.
    target.scrollviewCart = null;
    target.tvShop = null;
    target.relAvatar = null;
    target.layoutHead = null;
    target.layoutValetOrder = null;
    target.layoutMineAchievement = null;
    target.layoutSalesmanOne = null;
    target.tvOrderTypeShow = null;
    target.tvShopCollectionNumber = null;
    target.layoutShopCollections = null;
    target.layoutCustomerList = null;
    target.layoutMyCustomer = null;
    target.tvNewDistributionCustomeCount = null;
    target.layoutNewDistributionCustome = null;
    target.tvRecentTradingClientsCount = null;
    target.layoutRecentTradingClients = null;
    target.tvKeyAccountCount = null;
    target.layoutKeyAccount = null;
    target.tvChurnCustomersCount = null;
    target.layoutChurnCustomers = null;
    target.layoutCustomerOrderInquiry = null;
    target.tvInquiryPaymentCount = null;
    target.layoutInquiryPayment = null;
    target.tvInquiryDeliveryCount = null;
    target.layoutInquiryDelivery = null;
    target.tvInquiryGoodsCount = null;
    target.layoutInquiryGoods = null;
    target.tvInquiryEvaluationCount = null;
    target.layoutInquiryEvaluation = null;
    target.tvInquiryRefundCount = null;
    target.layoutInquiryRefund = null;
    target.layoutSalesmanTwo = null;
    target.tvMerchantsSettled = null;
    target.img3 = null;
    target.tvRecommend = null;
    target.layoutIndividual = null;
    // viewLine is cleared like the typed fields even though it was bound without a cast.
    target.viewLine = null;
    // Last field reset, matching the last lookup in the constructor, so the two lists cover the
    // same fields.
    target.customerData = null;

    // Cleared only after all fields are nulled. This is what makes the guard above throw on any
    // later call, and it lets this binder drop its reference to the fragment.
    this.target = null;
  }
}
