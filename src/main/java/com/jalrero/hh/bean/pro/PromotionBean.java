package com.jalrero.hh.bean.pro;

import java.io.Serializable;

/**
 * One promotion rule a product takes part in: the kind of rule (ruleTypeStr) and its name.
 */
public class PromotionBean implements Serializable {
    /**
     * Free text naming the kind of rule; this class puts no limit on its values.
     */
    private String ruleTypeStr;
    private String name;

    public String getRuleTypeStr() {
        return ruleTypeStr;
    }

    public String getName() {
        return name;
    }
}
