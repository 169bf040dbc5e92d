/*
 * Describes one business rule as two strings, a rule type text and a name, with no checks on
 * either value.
 */
package com.jalrero.hh.bean.shop;

import java.io.Serializable;

public class ShopBusinessRulesResult implements Serializable {
	private String ruleTypeStr;
	private String name;

	public String getRuleTypeStr() {
		return ruleTypeStr;
	}

	public void setRuleTypeStr(String ruleTypeStr) {
		this.ruleTypeStr = ruleTypeStr;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
