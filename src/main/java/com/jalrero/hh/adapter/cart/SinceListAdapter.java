/*
 * Lists pickup points with name, address and phone and marks the chosen one. Tapping a row posts a
 * SinceEvent carrying that point on the default EventBus and closes the activity. Rows appear only
 * after setList is given a list.
 */
package com.jalrero.hh.adapter.cart;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.bean.cart.SinceBean;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.event.SinceEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 自提点列表：点一个自提点发出 SinceEvent 并关闭列表页。
 */
public class SinceListAdapter extends RecyclerView.Adapter<SinceListAdapter.ViewHolder> {

    private List<SinceBean> mList = new ArrayList<SinceBean>();
    private Activity mActivity;

    public SinceListAdapter(Activity activity) {
        this.mActivity = activity;
    }

    public void setList(List<SinceBean> list) {
        // Keeps the caller's list itself rather than a copy, so later changes to it show after the
        // next refresh; null gives zero rows.
        mList = list == null ? new ArrayList<SinceBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.adapter_since_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SinceBean bean = mList.get(position);
        holder.tvName.setText(bean.getPickedUpName());
        holder.tvAddress.setText(bean.getPickedUpAddress());
        holder.tvPhone.setText(bean.getPickedUpPhone());
        // INVISIBLE rather than GONE keeps the mark's space, so rows line up whether or not they
        // are chosen.
        holder.imgSelect.setVisibility(bean.isSelect() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View v) {
                // Posted before finish, so the event is sent even though the screen closes right
                // after.
                EventBus.getDefault().post(new SinceEvent(bean));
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
        TextView tvAddress;
        TextView tvPhone;
        ImageView imgSelect;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_since_name);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_since_address);
            tvPhone = (TextView) itemView.findViewById(R.id.tv_since_phone);
            imgSelect = (ImageView) itemView.findViewById(R.id.img_select);
        }
    }
}
