/*
 * Stores the customer-choice screen and the loading dialog it receives; it sends no requests, and
 * no shown code reads these fields.
 */
package com.jalrero.hh.presenter.mine;

import android.app.Dialog;

import com.jalrero.hh.activity.mine.counterman.ChooseCustomerAc;

public class ChooseCustomerPresenter {

    private ChooseCustomerAc mActivity;
    private Dialog mLoadingDialog;
    public ChooseCustomerPresenter(ChooseCustomerAc activity, Dialog dialog) {
        this.mActivity = activity;
        this.mLoadingDialog = dialog;
    }
}
