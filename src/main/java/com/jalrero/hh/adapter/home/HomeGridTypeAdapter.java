package com.jalrero.hh.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.bean.home.AppClientModuleObjectVo;
import com.jalrero.hh.glideconfig.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页分类入口宫格：每格一张图和分类名。
 * 标题形如 "名称-分类id" 时只显示 "-" 前的名称。点击由首页处理。
 */
public class HomeGridTypeAdapter extends BaseAdapter {

    private Context mContext;
    private List<AppClientModuleObjectVo> mList = new ArrayList<>();

    public HomeGridTypeAdapter(Context context) {
        this.mContext = context;
    }

    public void setList(List<AppClientModuleObjectVo> list) {
        this.mList = (list == null) ? new ArrayList<AppClientModuleObjectVo>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public AppClientModuleObjectVo getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_classify_grid, parent, false);
            holder = new ViewHolder();
            holder.imageview = (ImageView) convertView.findViewById(R.id.imageview);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AppClientModuleObjectVo vo = mList.get(position);
        String title = vo.getTitle() == null ? "" : vo.getTitle();
        int index = title.indexOf("-");
        holder.title.setText(index >= 0 ? title.substring(0, index) : title);
        GlideUtils.load(vo.getPicUrl(), holder.imageview, R.mipmap.default_four_type, R.mipmap.default_four_type);
        return convertView;
    }

    private static class ViewHolder {
        ImageView imageview;
        TextView title;
    }
}
