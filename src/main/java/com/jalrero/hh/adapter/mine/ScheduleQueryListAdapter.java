/*
 * Lists after-sale orders in a RecyclerView and lets the user submit the tracking number and
 * carrier for each returned shipment. Tapping a row's commit button opens a dialog. Its confirm
 * button checks both fields, closes the dialog and posts the order id, the adapter's type, the
 * code and the company to the commit-order URL. The loading dialog given to the constructor is
 * shared between rows: it is shown before each request and handed to BaseCallback together with
 * the activity.
 */
package com.jalrero.hh.adapter.mine;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.mine.order.NewScheduleQueryActivity;
import com.jalrero.hh.bean.base.BaseSucessBean;
import com.jalrero.hh.bean.base.RespFaileInteface;
import com.jalrero.hh.bean.mine.order.ExPupOrderPageItem;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.BaseCallback;
import com.jalrero.hh.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 退换货进度列表（type 即 serviceType）：一行一个售后单，可以为它填写寄回的物流单号和物流公司。
 */
public class ScheduleQueryListAdapter extends RecyclerView.Adapter<ScheduleQueryListAdapter.ViewHolder> {

    /**
     * Never null: it starts empty and setList swaps a null argument for a new empty list, so
     * getItemCount can call size() directly.
     */
    private List<ExPupOrderPageItem> mList = new ArrayList<ExPupOrderPageItem>();
    private NewScheduleQueryActivity mActivity;
    private Dialog mLoadingDialog;
    /**
     * Sent unchanged with the commit request for every row.
     */
    private String mType;

    public ScheduleQueryListAdapter(NewScheduleQueryActivity activity, Dialog loadingDialog, String type) {
        this.mActivity = activity;
        this.mLoadingDialog = loadingDialog;
        this.mType = type;
    }

    public void setList(List<ExPupOrderPageItem> list) {
        // A non-null list is kept as given, not copied.
        mList = list == null ? new ArrayList<ExPupOrderPageItem>() : list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.adapter_schedule_query_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ExPupOrderPageItem item = mList.get(position);
        // The row text comes from a string resource, with the exchange order id as its format
        // argument.
        holder.tvOrderNumber.setText(mActivity.getString(R.string.after_sale_order_number, item.getExchangeOrderId()));
        // A new listener is set on each bind and captures this position's item, so a reused holder
        // always submits for the order it currently shows.
        holder.tvCommitLogistics.setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View v) {
                showLogisticsDialog(item);
            }
        });
    }

    /**
     * 填写物流单号和物流公司，两项都要填
     */
    private void showLogisticsDialog(final ExPupOrderPageItem item) {
        // A new dialog is built for each tap, and nothing about it is kept in fields.
        final Dialog dialog = new Dialog(mActivity, R.style.CustomDialog);
        // Inflated with a null parent because this view becomes the dialog's content below.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_commit_logistics, null);
        final EditText etCode = (EditText) view.findViewById(R.id.et_logistics_code);
        final EditText etCompany = (EditText) view.findViewById(R.id.et_logistics_company);
        view.findViewById(R.id.btn_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View v) {
                // Both values are trimmed, so input made only of spaces counts as empty and is
                // rejected.
                String code = etCode.getText().toString().trim();
                String company = etCompany.getText().toString().trim();
                if (TextUtils.isEmpty(code) || TextUtils.isEmpty(company)) {
                    DisplayUtil.showToast(mActivity.getString(R.string.please_input_logistics));
                    return;
                }
                // The dialog closes only after both fields pass the check; if a field is missing,
                // it stays open with the text already typed.
                dialog.dismiss();
                commitLogistics(item, code, company);
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        // Touching outside the dialog closes it without submitting, the same as the cancel button.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void commitLogistics(ExPupOrderPageItem item, String code, String company) {
        // Shown here before the request starts; the same dialog is then passed to the callback,
        // and this class never dismisses it itself.
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(URLManage.URL_COMMIT_ORDER,
                RequestParamsFactory.getInstance().commitOrder(item.getExchangeOrderId(), mType, code, company),
                new BaseCallback<BaseSucessBean, RespFaileInteface>(new BaseSucessBean(), R.string.commite_failure, mLoadingDialog, mActivity) {
                    @Override
                    public void onSuccss(Response response, BaseSucessBean bean) {
                        // The base handling runs first, and the success toast appears only when a
                        // response object is present.
                        super.onSuccss(response, bean);
                        if (response != null) {
                            DisplayUtil.showToast(R.string.commite_sucess);
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Static, so holders keep no reference to the adapter; they only cache the two views that each
     * bind fills.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvOrderNumber;
        TextView tvCommitLogistics;

        ViewHolder(View itemView) {
            super(itemView);
            tvOrderNumber = (TextView) itemView.findViewById(R.id.tv_order_number);
            tvCommitLogistics = (TextView) itemView.findViewById(R.id.tv_commit_logistics);
        }
    }
}
