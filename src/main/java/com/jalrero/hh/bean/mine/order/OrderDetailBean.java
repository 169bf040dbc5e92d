/*
 * Holds one order's full details as read-only values; no field has a setter. The pickup fields
 * (pickedUp, isPicking, deliveryCode) and the delivery fields (receiver, deliveryWay,
 * logisticsNum) belong to different kinds of order, so a reader picks one set by isPickedUpOrder.
 * Amounts are doubles, and items reuse the order list's item type.
 */
package com.jalrero.hh.bean.mine.order;

import java.io.Serializable;
import java.util.List;

/**
 * One order in full. orderStat is the state's Chinese name (待付款, 待发货, 待收货, 待评价, 已取消,
 * 已完成). A self-pickup order (isPickedUpOrder "Y") carries its pickup point, its pickup code
 * (deliveryCode) and whether it is being picked (isPicking "0"/"1"); a delivered one its receiver,
 * delivery way and waybill number.
 */
public class OrderDetailBean implements Serializable {
    private String orderId;
    private String orderNum;
    private String orderStat;
    private String orderCreateTime;
    private String shopNm;
    /**
     * Compare this with "Y" using equals, not ==: these are strings, so == can fail on equal text
     * held in different objects.
     */
    private String isPickedUpOrder;
    /**
     * Null when not filled, so check it before reading the pickup point.
     */
    private SincePickedUp pickedUp;
    private String isPicking;
    private String deliveryCode;
    private String receiverNm;
    private String receiverMobile;
    private String receiverAddr;
    private String deliveryWay;
    private String logisticsNum;
    private String payWay;
    private String isProxyPay;
    private String salemanName;
    private String salemanTel;
    private String remark;
    /**
     * Primitive boolean, so it reads false when the answer leaves it out, and the three invoice
     * strings stay null if absent.
     */
    private boolean needInvoice;
    private String invoiceNewType;
    private String invoiceTitle;
    private String invoiceCont;
    /**
     * These amounts are doubles, so sums of them can carry binary rounding (0.1 + 0.2 gives
     * 0.30000000000000004); round before comparing or showing them.
     */
    private double productTotalAmount;
    private double freightAmount;
    private double disTotalAmount;
    private double pickedUpDiscount;
    private double orderTotalAmount;
    /**
     * Uses OrderListBean.AppOrderItemVo, so a change to that nested class changes the item in both
     * the list and the detail views.
     */
    private List<OrderListBean.AppOrderItemVo> orderItemList;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getOrderStat() {
        return orderStat;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public String getShopNm() {
        return shopNm;
    }

    public String getIsPickedUpOrder() {
        return isPickedUpOrder;
    }

    public SincePickedUp getPickedUp() {
        return pickedUp;
    }

    public String getIsPicking() {
        return isPicking;
    }

    public String getDeliveryCode() {
        return deliveryCode;
    }

    public String getReceiverNm() {
        return receiverNm;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public String getReceiverAddr() {
        return receiverAddr;
    }

    public String getDeliveryWay() {
        return deliveryWay;
    }

    public String getLogisticsNum() {
        return logisticsNum;
    }

    public String getPayWay() {
        return payWay;
    }

    public String getIsProxyPay() {
        return isProxyPay;
    }

    public String getSalemanName() {
        return salemanName;
    }

    public String getSalemanTel() {
        return salemanTel;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isNeedInvoice() {
        return needInvoice;
    }

    public String getInvoiceNewType() {
        return invoiceNewType;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getInvoiceCont() {
        return invoiceCont;
    }

    public double getProductTotalAmount() {
        return productTotalAmount;
    }

    public double getFreightAmount() {
        return freightAmount;
    }

    public double getDisTotalAmount() {
        return disTotalAmount;
    }

    public double getPickedUpDiscount() {
        return pickedUpDiscount;
    }

    public double getOrderTotalAmount() {
        return orderTotalAmount;
    }

    /**
     * Returns the held list itself, not a copy, so changes made through it change this order.
     */
    public List<OrderListBean.AppOrderItemVo> getOrderItemList() {
        return orderItemList;
    }
}
