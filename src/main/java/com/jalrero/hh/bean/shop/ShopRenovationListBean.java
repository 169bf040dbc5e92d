/*
 * Holds a set of renovation floors for a shop together with a total count and a next flag, each
 * set and read as a plain value.
 */
package com.jalrero.hh.bean.shop;

import java.io.Serializable;
import java.util.List;

public class ShopRenovationListBean implements Serializable {
	
	private int shopId;
	private List<ShopRenovationFlooItemBean> floorLists;
	/**
	 * Stored apart from floorLists, so it need not equal that list's size.
	 */
	private int totalCount;
	/**
	 * Defaults to false until set; isNext follows the JavaBeans naming for a boolean property.
	 */
	private boolean next;
	public int getShopId() {
		return shopId;
	}
	public void setShopId(int shopId) {
		this.shopId = shopId;
	}
	public List<ShopRenovationFlooItemBean> getFloorLists() {
		return floorLists;
	}
	public void setFloorLists(List<ShopRenovationFlooItemBean> floorLists) {
		this.floorLists = floorLists;
	}
	public int getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	public boolean isNext() {
		return next;
	}
	public void setNext(boolean next) {
		this.next = next;
	}
	
	

}
