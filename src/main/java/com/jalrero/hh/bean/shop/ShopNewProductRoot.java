/*
 * Pairs a list of ShopNewProductResult entries with a date kept as plain text; neither value is
 * parsed or checked here.
 */
package com.jalrero.hh.bean.shop;

import java.io.Serializable;
import java.util.List;

public class ShopNewProductRoot implements Serializable {
	private String dateStr;
	/**
	 * Stored as given; Java serialization of this root succeeds only if the list and its elements
	 * are serializable too.
	 */
	private List<ShopNewProductResult> result;

	public String getDateStr() {
		return dateStr;
	}

	public void setDateStr(String dateStr) {
		this.dateStr = dateStr;
	}

	public List<ShopNewProductResult> getResult() {
		return result;
	}

	public void setResult(List<ShopNewProductResult> result) {
		this.result = result;
	}

}
