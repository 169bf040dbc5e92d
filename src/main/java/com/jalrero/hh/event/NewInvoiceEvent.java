/*
 * Carries invoice choices as one serializable object: whether an invoice is wanted, its type and
 * title, an InvoiceBean, a phone number and an email. The constructor fills every field, and each
 * field has a plain getter and setter, so a receiver can read or overwrite values after the event
 * is built. The need-invoice flag and the type are strings rather than booleans or enums, so
 * sender and receiver must agree on their text values.
 */
package com.jalrero.hh.event;

import com.jalrero.hh.bean.cart.InvoiceBean;

import java.io.Serializable;

public class NewInvoiceEvent implements Serializable {
    private String mIsNeedInvoice;
    private String mInvoiceType;
    private String mInvoiceTitle;
    /**
     * Serialising the event succeeds only if InvoiceBean is Serializable too; otherwise it fails
     * at runtime.
     */
    private InvoiceBean mInvoiceBean;
    private String mUserPhone;
    private String mEmail;

    /**
     * Arguments are stored as given, with no null checks.
     */
    public NewInvoiceEvent(String mIsNeedInvoice, String mInvoiceType, String mInvoiceTitle, InvoiceBean mInvoiceBean, String mUserPhone, String mEmail) {
        this.mIsNeedInvoice = mIsNeedInvoice;
        this.mInvoiceType = mInvoiceType;
        this.mInvoiceTitle = mInvoiceTitle;
        this.mInvoiceBean = mInvoiceBean;
        this.mUserPhone = mUserPhone;
        this.mEmail = mEmail;
    }

    public String getmIsNeedInvoice() {
        return mIsNeedInvoice;
    }

    public void setmIsNeedInvoice(String mIsNeedInvoice) {
        this.mIsNeedInvoice = mIsNeedInvoice;
    }

    public String getmInvoiceType() {
        return mInvoiceType;
    }

    public void setmInvoiceType(String mInvoiceType) {
        this.mInvoiceType = mInvoiceType;
    }

    public String getmInvoiceTitle() {
        return mInvoiceTitle;
    }

    public void setmInvoiceTitle(String mInvoiceTitle) {
        this.mInvoiceTitle = mInvoiceTitle;
    }

    public InvoiceBean getmInvoiceBean() {
        return mInvoiceBean;
    }

    public void setmInvoiceBean(InvoiceBean mInvoiceBean) {
        this.mInvoiceBean = mInvoiceBean;
    }

    public String getmUserPhone() {
        return mUserPhone;
    }

    public void setmUserPhone(String mUserPhone) {
        this.mUserPhone = mUserPhone;
    }

    public String getmEmail() {
        return mEmail;
    }

    public void setmEmail(String mEmail) {
        this.mEmail = mEmail;
    }
}
