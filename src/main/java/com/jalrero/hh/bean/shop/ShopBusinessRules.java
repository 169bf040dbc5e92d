/*
 * Carries a shop's business rules as an array of ShopBusinessRulesResult, adding that result
 * property to what BaseSucessBean supplies.
 */
package com.jalrero.hh.bean.shop;

import com.jalrero.hh.bean.base.BaseSucessBean;

import java.io.Serializable;

/**
 * 店铺 经营规则
 * 
 * @ClassName: ShopBusinessRules
 * 
 */
public class ShopBusinessRules extends BaseSucessBean implements Serializable {
	/**
	 * Null until setResult is called; getResult hands back the stored array itself, so changes to
	 * its elements show through the bean.
	 */
	private ShopBusinessRulesResult[] result;

	public ShopBusinessRulesResult[] getResult() {
		return result;
	}

	public void setResult(ShopBusinessRulesResult[] result) {
		this.result = result;
	}

	
}
