/*
 * Grid adapter that fills each item_classify_grid cell from a module object: a picture loaded by
 * URL and a title cut at the first hyphen. Rows reuse a private holder kept in the view tag.
 */
package com.jalrero.hh.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.adapter.base.BaseNewAdapter;
import com.jalrero.hh.bean.home.AppClientModuleObjectVo;
import com.jalrero.hh.glideconfig.GlideUtils;

/**
 * 首页分类入口宫格：每格一张图和分类名。
 * 标题形如 "名称-分类id" 时只显示 "-" 前的名称。点击由首页处理。
 */
public class HomeGridTypeAdapter extends BaseNewAdapter<AppClientModuleObjectVo> {

    public HomeGridTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_classify_grid, parent, false);
            holder = new ViewHolder();
            holder.imageview = (ImageView) convertView.findViewById(R.id.imageview);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AppClientModuleObjectVo vo = list.get(position);
        // A null title becomes an empty string so the hyphen search below can run safely on every
        // row.
        String title = vo.getTitle() == null ? "" : vo.getTitle();
        int index = title.indexOf("-");
        // Only the text before the first hyphen is shown. For example, Books-12 shows Books, a-b-c
        // shows a, and -x shows an empty title. A title with no hyphen is shown in full.
        holder.title.setText(index >= 0 ? title.substring(0, index) : title);
        GlideUtils.load(vo.getPicUrl(), holder.imageview, R.mipmap.default_four_type, R.mipmap.default_four_type);
        return convertView;
    }

    private static class ViewHolder {
        ImageView imageview;
        TextView title;
    }
}
