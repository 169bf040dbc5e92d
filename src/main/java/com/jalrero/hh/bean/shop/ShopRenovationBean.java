/*
 * Describes one item inside a renovation floor: the content to show, its position order, a product
 * id, an action type and a target URL, plus string flags for showing price and name. The flags are
 * plain strings, so callers test them against SHOW_PRICE or SHOW_NAME rather than reading a
 * boolean.
 */
package com.jalrero.hh.bean.shop;

import java.io.Serializable;

public class ShopRenovationBean implements Serializable {
	/**
	 * Both flag constants hold "Y"; any other text, null included, does not equal them, so a
	 * missing flag reads as not shown when compared this way.
	 */
	public static final String SHOW_PRICE = "Y";
	public static final String SHOW_NAME = "Y";
	private String content;
	/**
	 * Int fields default to 0 until set, so an unset order, product id or action type reads as 0.
	 */
	private int orderNum;
	private int productId;
	private int actionType;
	/**
	 * Free text rather than a boolean, and the class defines no constants for its values.
	 */
	private String isProductOrImg;
	private String isShowPrice;
	private String isShowName;
	private String turnToUrl;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
	}

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public int getActionType() {
		return actionType;
	}

	public void setActionType(int actionType) {
		this.actionType = actionType;
	}

	public String getIsProductOrImg() {
		return isProductOrImg;
	}

	public void setIsProductOrImg(String isProductOrImg) {
		this.isProductOrImg = isProductOrImg;
	}

	public String getIsShowPrice() {
		return isShowPrice;
	}

	public void setIsShowPrice(String isShowPrice) {
		this.isShowPrice = isShowPrice;
	}

	public String getIsShowName() {
		return isShowName;
	}

	public void setIsShowName(String isShowName) {
		this.isShowName = isShowName;
	}

	public String getTurnToUrl() {
		return turnToUrl;
	}

	public void setTurnToUrl(String turnToUrl) {
		this.turnToUrl = turnToUrl;
	}

}
