/*
 * Lists saved invoice titles and gives each row a delete button that asks the owning activity's
 * presenter to delete that title by its id, passing the row position along.
 */
package com.jalrero.hh.adapter.cart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.cart.NewInvoiceActivity;
import com.jalrero.hh.adapter.base.BaseNewAdapter;
import com.jalrero.hh.bean.cart.InvoiceTitleBean;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;

/**
 * 保存过的发票抬头；选择由 NewInvoiceActivity 的点击处理，每行的删除按钮删掉这个抬头。
 */
public class InvoiceTitleListAadapter extends BaseNewAdapter<InvoiceTitleBean> {

    /**
     * Kept only to reach the activity's mPresenter when a delete button is tapped.
     */
    private NewInvoiceActivity mActivity;

    public InvoiceTitleListAadapter(Context context, NewInvoiceActivity activity) {
        super(context);
        this.mActivity = activity;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_invoice_title_item, parent, false);
        }
        final InvoiceTitleBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_invoice_title)).setText(bean.getTitle());
        View delete = convertView.findViewById(R.id.img_delete);
        // 删除按钮自己处理点击，不触发列表的选择
        delete.setFocusable(false);
        // Replaced on each bind so a recycled row deletes the title it now shows.
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View v) {
                // Sends the title id in the request parameters together with the position captured
                // when the row was bound, so the position is the row's place in the list at that
                // bind.
                mActivity.mPresenter.deleteInvoiceTitle(URLManage.URL_DELETE_INVOICE,
                        RequestParamsFactory.getInstance().deleteInvoice(bean.getInvoiceTitleId()), position);
            }
        });
        return convertView;
    }
}
