/*
 * Shows payment methods as a single-choice list, using the list and inflater fields of
 * BaseNewAdapter. A selection is announced on the default EventBus as a PayTypeEvent that carries
 * the method's name and type code. That happens both when a list arrives with a bean already
 * checked and when the user taps a selectable row, so a subscriber learns of the pre-checked
 * choice without any tap. The beans' check flags are the only selection state: a tap rewrites the
 * flag on every bean in the shared list and then redraws.
 */
package com.jalrero.hh.adapter.mine;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.adapter.base.BaseNewAdapter;
import com.jalrero.hh.bean.mine.order.PayTypeBean;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.event.PayTypeEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 支付方式：单选，选中的一项发出 PayTypeEvent(名称, 编码)；不能选的（checkable false）点了没有反应。
 */
public class PayTypeListAdapter extends BaseNewAdapter<PayTypeBean> {

    public PayTypeListAdapter(Activity activity) {
        super(activity);
    }

    /**
     * 列表里已经勾选的一项（上次选的支付方式）也算作已选，同样发出 PayTypeEvent
     */
    @Override
    public void setList(List<PayTypeBean> list) {
        super.setList(list);
        if (list != null) {
            // If several beans arrive checked, one event is posted for each of them, in list
            // order.
            for (PayTypeBean bean : list) {
                if (bean.isCheck()) {
                    EventBus.getDefault().post(new PayTypeEvent(bean.getPayWayName(), bean.getPayWayTypeCode()));
                }
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Android may hand back a used row here. Each styling branch below therefore sets both the
        // text colour and the background, overwriting whatever the previous bean left.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_pay_type_item, parent, false);
        }
        final PayTypeBean bean = list.get(position);
        TextView tvPayType = (TextView) convertView.findViewById(R.id.tv_pay_type);
        tvPayType.setText(bean.getPayWayName());
        tvPayType.setEnabled(bean.isCheckable());
        if (bean.isCheck()) {
            tvPayType.setTextColor(context.getResources().getColor(R.color.color_red));
            tvPayType.setBackgroundResource(R.drawable.bg_rect_radius_shape_good_press_tv);
        } else {
            // An unchecked row uses the first-level text colour when it can be picked and the tips
            // colour when it cannot.
            tvPayType.setTextColor(context.getResources().getColor(bean.isCheckable() ? R.color.color_one_level : R.color.color_tips));
            tvPayType.setBackgroundResource(R.drawable.bg_rect_radius_shape_good_normal_tv);
        }
        tvPayType.setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View v) {
                // Beans that are not checkable ignore the tap entirely: no flag changes, no redraw
                // and no event.
                if (!bean.isCheckable()) {
                    return;
                }
                for (PayTypeBean item : list) {
                    // The identity comparison checks only the tapped object and clears all others,
                    // so exactly one bean stays checked even if two beans hold equal data.
                    item.setCheck(item == bean);
                }
                // The list is redrawn before the event is posted, so the new highlight is
                // requested before any subscriber runs.
                notifyDataSetChanged();
                EventBus.getDefault().post(new PayTypeEvent(bean.getPayWayName(), bean.getPayWayTypeCode()));
            }
        });
        return convertView;
    }
}
