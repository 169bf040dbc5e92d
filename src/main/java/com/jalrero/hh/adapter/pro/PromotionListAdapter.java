/*
 * Lists a product's promotions, each row showing a rule type and a name, and can fold the list
 * down to its first entry. Folding works only through getCount: the list itself is never trimmed,
 * so the view simply asks for fewer rows. changeState flips the flag and redraws to show or hide
 * the rest.
 */
package com.jalrero.hh.adapter.pro;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.adapter.base.BaseNewAdapter;
import com.jalrero.hh.bean.pro.PromotionBean;

/**
 * 商品详情的促销列表：折叠时只显示第一条，changeState 在折叠和展开之间切换。
 */
public class PromotionListAdapter extends BaseNewAdapter<PromotionBean> {

    private boolean mIsFold;

    /**
     * @param isFold true 时一开始是折叠的
     */
    public PromotionListAdapter(Context context, boolean isFold) {
        super(context);
        this.mIsFold = isFold;
    }

    public void changeState() {
        // Toggling and then notifying makes the view ask getCount again, which applies the new
        // state.
        mIsFold = !mIsFold;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        // With 3 promotions, folded gives 1 and unfolded gives 3. An empty list gives 0 either
        // way, so folding never requests a row that does not exist.
        return mIsFold ? Math.min(count, 1) : count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_promotion_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PromotionBean bean = list.get(position);
        holder.tvRuleType.setText(bean.getRuleTypeStr());
        holder.tvRuleName.setText(bean.getName());
        return convertView;
    }

    class ViewHolder {
        TextView tvRuleType;
        TextView tvRuleName;

        ViewHolder(View itemView) {
            tvRuleType = (TextView) itemView.findViewById(R.id.tv_rule_type);
            tvRuleName = (TextView) itemView.findViewById(R.id.tv_rule_name);
        }
    }
}
