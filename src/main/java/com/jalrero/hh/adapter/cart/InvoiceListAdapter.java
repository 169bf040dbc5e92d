/*
 * Lists invoice content options by name and styles each row as chosen or not from its isSelected
 * value.
 */
package com.jalrero.hh.adapter.cart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.adapter.base.BaseNewAdapter;
import com.jalrero.hh.bean.cart.InvoiceBean;

/**
 * 发票内容选项；选中的一项（isSelected "Y"）标红，选择由 NewInvoiceActivity 的点击处理。
 */
public class InvoiceListAdapter extends BaseNewAdapter<InvoiceBean> {

    public InvoiceListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_invoice_content_item, parent, false);
        }
        InvoiceBean bean = list.get(position);
        TextView tvContent = (TextView) convertView.findViewById(R.id.tv_invoice_content);
        tvContent.setText(bean.getContName());
        // Only the exact string Y counts as chosen; null or any other value gets the normal style.
        // Both branches set colour and background, so a recycled row never keeps the red look of
        // the option it showed before.
        if ("Y".equals(bean.getIsSelected())) {
            tvContent.setTextColor(context.getResources().getColor(R.color.color_red));
            tvContent.setBackgroundResource(R.drawable.bg_ed_red_fang_shape);
        } else {
            tvContent.setTextColor(context.getResources().getColor(R.color.color_one_level));
            tvContent.setBackgroundResource(R.drawable.bg_ed_shape);
        }
        return convertView;
    }
}
