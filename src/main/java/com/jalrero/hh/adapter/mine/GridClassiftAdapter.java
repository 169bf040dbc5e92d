/*
 * Adapts a list of CollectionClassiftBean categories for a grid, showing each category's name and
 * product count, and for the selected one a check icon and a highlight colour. It relies on the
 * inflater, list and context fields inherited from BaseNewAdapter, and reuses item views through
 * the holder stored as the view's tag.
 */
package com.jalrero.hh.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.adapter.base.BaseNewAdapter;
import com.jalrero.hh.bean.mine.CollectionClassiftBean;

public class GridClassiftAdapter extends BaseNewAdapter<CollectionClassiftBean> {

    public GridClassiftAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * Caches the item's child views so a recycled convertView skips findViewById.
     */
    class ViewHolder {
        TextView tvName;
        TextView tvCount;
        ImageView imgSelect;
        LinearLayout layoutItem;

        public ViewHolder(View itemView) {

            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvCount = (TextView) itemView.findViewById(R.id.tv_count);
            imgSelect = (ImageView) itemView.findViewById(R.id.img_select);
            layoutItem = (LinearLayout) itemView.findViewById(R.id.layout_item);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new view is inflated and tagged only when the grid has none to recycle; otherwise the
        // holder is taken from the recycled view's tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_classify_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CollectionClassiftBean collectionClassiftBean = list.get(position);
        holder.tvName.setText(collectionClassiftBean.getCategoryNm());
        // The count is wrapped between the left_english and right_english strings.
        holder.tvCount.setText(context.getString(R.string.left_english) + collectionClassiftBean.getCountProduct() + context.getString(R.string.right_english));
        // Both branches set every styled property, so a recycled view never keeps the previous
        // item's selection look.
        if (collectionClassiftBean.isSelected()) {
            holder.imgSelect.setVisibility(View.VISIBLE);
            holder.tvName.setTextColor(context.getResources().getColor(R.color.new_collection));
            holder.tvCount.setTextColor(context.getResources().getColor(R.color.new_collection));
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the text does not shift when
            // the selection changes.
            holder.imgSelect.setVisibility(View.INVISIBLE);
            holder.tvName.setTextColor(context.getResources().getColor(R.color.color_one_level));
            holder.tvCount.setTextColor(context.getResources().getColor(R.color.color_one_level));
        }

        return convertView;
    }
}
