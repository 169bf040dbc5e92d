package com.jalrero.hh.activity.mine.counterman;

import android.os.Bundle;

import com.jalrero.hh.presenter.mine.ChooseCustomerPresenter;

/**
 * 代客下单：选择要代下单的客户；a tap posts the customer (SortModel.ResultBean) on EventBus and
 * closes the screen, as the customer list does in its picking mode.
 */
public class ChooseCustomerAc extends MyCustomerAc {

    private ChooseCustomerPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already created mLoadingDialog, so the presenter shares the list's
        // waiting dialog.
        mPresenter = new ChooseCustomerPresenter(this, mLoadingDialog);
    }

    /**
     * This screen is always in picking mode, whatever the intent's "isCheck" extra says.
     */
    @Override
    protected boolean isCheckMode() {
        return true;
    }
}
