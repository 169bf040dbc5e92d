/*
 * Holds one category entry for a shop: its own id, the owning shop's id, and the id and name of a
 * linked sysTreeNode, each kept in a plain field with a getter and setter.
 */
package com.jalrero.hh.bean.shop;

import java.io.Serializable;

public class AppCategory implements Serializable{
	/**
	 * A fixed version id keeps serialized instances readable after this class is recompiled.
	 */
	private static final long serialVersionUID = 1L;
	private int id;
	private int shopId;
	private int sysTreeNodeId;
	private String sysTreeNodeNm;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getSysTreeNodeNm() {
		return sysTreeNodeNm;
	}
	public void setSysTreeNodeNm(String sysTreeNodeNm) {
		this.sysTreeNodeNm = sysTreeNodeNm;
	}
	public int getShopId() {
		return shopId;
	}
	public void setShopId(int shopId) {
		this.shopId = shopId;
	}
	public int getSysTreeNodeId() {
		return sysTreeNodeId;
	}
	public void setSysTreeNodeId(int sysTreeNodeId) {
		this.sysTreeNodeId = sysTreeNodeId;
	}

}
