/*
 * Renders the user's complaints and suggestions in a RecyclerView, one feedback entry per row.
 * Each row shows a type label, the creation time, the content, and either the reply or a
 * placeholder. The adapter only displays data: it holds whatever list it is given and has no click
 * handling.
 */
package com.jalrero.hh.adapter.mine;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.bean.mine.SuggestBean;
import com.jalrero.hh.fragment.mine.SuggestListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉建议列表：类型、时间、内容与回复（未回复时显示“暂无回复”）
 */
public class SuggestListAdapter extends RecyclerView.Adapter<SuggestListAdapter.ViewHolder> {

    /**
     * Used only for its activity when rows are inflated, so rows must be created while the
     * fragment is attached to an activity.
     */
    private SuggestListFragment mFragment;
    private List<SuggestBean> mListData = new ArrayList<>();

    public SuggestListAdapter(SuggestListFragment fragment) {
        this.mFragment = fragment;
    }

    public void setList(List<SuggestBean> list) {
        // Stores the caller's list rather than a copy. A null list is accepted, and getItemCount
        // then reports 0.
        mListData = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mFragment.getActivity()).inflate(R.layout.adapter_suggest_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every text view is rewritten on each bind, so reused holders keep nothing from earlier
        // rows. Any complainType other than "1", including null, gets the suggestion label.
        SuggestBean bean = mListData.get(position);
        // complainType "1" is a complaint, "2" a suggestion.
        holder.tvType.setText("1".equals(bean.getComplainType()) ? "投诉" : "建议");
        holder.tvTime.setText(bean.getCreateTimeString());
        holder.tvContent.setText(bean.getComplainCont());
        // A null or empty reply shows the placeholder; a reply of "Thanks" shows as "回复：Thanks".
        holder.tvReply.setText(TextUtils.isEmpty(bean.getReplyCont()) ? "暂无回复" : "回复：" + bean.getReplyCont());
    }

    @Override
    public int getItemCount() {
        // The null check matters because setList can store null.
        return mListData == null ? 0 : mListData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvType;
        TextView tvTime;
        TextView tvContent;
        TextView tvReply;

        public ViewHolder(View itemView) {
            super(itemView);
            tvType = (TextView) itemView.findViewById(R.id.tv_suggest_type);
            tvTime = (TextView) itemView.findViewById(R.id.tv_suggest_time);
            tvContent = (TextView) itemView.findViewById(R.id.tv_suggest_content);
            tvReply = (TextView) itemView.findViewById(R.id.tv_suggest_reply);
        }
    }
}
