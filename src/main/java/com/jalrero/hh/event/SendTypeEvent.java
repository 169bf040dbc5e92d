/*
 * Event holding a SendWayBean and a delivery rule id. Unlike several sibling events, it is not
 * Serializable.
 */
package com.jalrero.hh.event;

import com.jalrero.hh.bean.mine.order.SendWayBean;

public class SendTypeEvent {
    private SendWayBean bean;
    private String deliveryRuleId;

    public String getDeliveryRuleId() {
        return deliveryRuleId;
    }

    public void setDeliveryRuleId(String deliveryRuleId) {
        this.deliveryRuleId = deliveryRuleId;
    }

    /**
     * The ruleCode argument is stored as deliveryRuleId, so callers pass the rule id under a
     * different name.
     */
    public SendTypeEvent(SendWayBean bean, String ruleCode) {
        this.bean = bean;
        this.deliveryRuleId=ruleCode;
    }

    public SendWayBean getBean() {
        return bean;
    }

    public void setBean(SendWayBean bean) {
        this.bean = bean;
    }
}
