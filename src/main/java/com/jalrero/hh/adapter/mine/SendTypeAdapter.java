/*
 * Lists delivery options in a RecyclerView on a screen whose only purpose is to pick one. Each row
 * shows the rule name, the rule lines joined one per line, and a tick if the bean's selected flag
 * is set. Those flags come from the caller and are never changed here. A tap posts a SendTypeEvent
 * with the bean and its delivery rule id on the default EventBus, then finishes the hosting
 * activity, so the screen closes straight after the choice.
 */
package com.jalrero.hh.adapter.mine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.bean.mine.order.SendWayBean;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.event.SendTypeEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 配送方式列表：点一种配送方式发出 SendTypeEvent(方式, 规则id) 并关闭选择页。
 */
public class SendTypeAdapter extends RecyclerView.Adapter<SendTypeAdapter.ViewHolder> {

    /**
     * Never null: setList swaps a null argument for an empty list.
     */
    private List<SendWayBean> mList = new ArrayList<SendWayBean>();
    private Activity mActivity;

    public SendTypeAdapter(Activity activity) {
        this.mActivity = activity;
    }

    public void setList(List<SendWayBean> list) {
        mList = list == null ? new ArrayList<SendWayBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.adapter_send_type_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SendWayBean bean = mList.get(position);
        holder.tvName.setText(bean.getDeliveryRuleNm());
        // A rules list of ["A", "B"] is shown as two lines, "A" and "B". A null list sets empty
        // text, which also clears any text left over from a reused row.
        holder.tvRules.setText(bean.getWayRules() == null ? "" : TextUtils.join("\n", bean.getWayRules()));
        // INVISIBLE rather than GONE keeps the tick's space, so names line up whether or not the
        // row is selected.
        holder.imgSelect.setVisibility(bean.isSelected() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View v) {
                // The whole bean travels in the event, with the rule id passed alongside as a
                // separate value. finish() follows immediately, so no tick is redrawn here.
                EventBus.getDefault().post(new SendTypeEvent(bean, bean.getDeliveryRuleId()));
                mActivity.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvRules;
        ImageView imgSelect;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_send_name);
            tvRules = (TextView) itemView.findViewById(R.id.tv_send_rules);
            imgSelect = (ImageView) itemView.findViewById(R.id.img_select);
        }
    }
}
