/*
 * Wraps a single ShopInfoBean as its result property, which stays null until setResult is called.
 */
package com.jalrero.hh.bean.shop;

import java.io.Serializable;

/**
 * 店铺信息root
 * 
 * @ClassName: ShopInfoRoot
 * 
 */
public class ShopInfoRoot implements Serializable {
	private ShopInfoBean result;

	public ShopInfoBean getResult() {
		return result;
	}

	public void setResult(ShopInfoBean result) {
		this.result = result;
	}

	
}
