/*
 * Wraps an array of ListByRuleTypeResult under a single result property, storing and returning the
 * same array reference.
 */
package com.jalrero.hh.bean.shop;

import java.io.Serializable;

public class ListByRuleTypeBean implements Serializable{
	
	private ListByRuleTypeResult[] result;

	public ListByRuleTypeResult[] getResult() {
		return result;
	}

	public void setResult(ListByRuleTypeResult[] result) {
		this.result = result;
	}

	
}
