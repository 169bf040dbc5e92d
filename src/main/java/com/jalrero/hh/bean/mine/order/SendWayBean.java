package com.jalrero.hh.bean.mine.order;

import java.io.Serializable;
import java.util.List;

/**
 * One delivery way a shop offers: its rule id and name and the rule texts; selected is the list's
 * choice.
 */
public class SendWayBean implements Serializable {
    private String deliveryRuleId;
    private String deliveryRuleNm;
    /**
     * The rule texts may be null, so guard them before iterating.
     */
    private List<String> wayRules;
    /**
     * This is the only field with a setter. The list moves this flag while the rule data stays
     * fixed.
     */
    private boolean selected;

    public String getDeliveryRuleId() {
        return deliveryRuleId;
    }

    public String getDeliveryRuleNm() {
        return deliveryRuleNm;
    }

    public List<String> getWayRules() {
        return wayRules;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
