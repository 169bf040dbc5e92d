/*
 * Describes one floor of a shop's renovation layout: its name, its order, a content type, a
 * position code and the list of ShopRenovationBean items it holds. The class also declares int
 * constants for content kinds and string constants for layout codes, but the setters store any
 * value without checking it against them.
 */
package com.jalrero.hh.bean.shop;

import java.io.Serializable;
import java.util.List;

public class ShopRenovationFlooItemBean implements Serializable {
	/**
	 * Content kinds are ints, the same type as floorContentType; the values are 1, 2 and 5, not a
	 * consecutive run.
	 */
	public static int RENOVATION_PRO = 1;// 商品
	public static int RENOVATION_BANNGER = 2;// banner
	public static int RENOVATION_PIC = 5;// 单张图片

	/**
	 * Layout codes are Strings, the same type as positionCode, so comparisons must use equals
	 * rather than ==; each constant's name spells out the rows and columns of its layout.
	 */
	public static String RENOVATION_ONE_ROW_ONE_COLUMN = "110";
	public static String RENOVATION_ONE_ROW_TWO_COLUMN = "221";
	public static String RENOVATION_TWO_ROW_ONE_COLUMN = "222";
	public static String RENOVATION_ONE_ROW_THREE_COLUMN = "331";
	public static String RENOVATION_THREE_ROW_ONE_COLUMN = "332";
	public static String RENOVATION_TWO_ROW_LEFT_ONE_RIGHT_TWO = "333";
	public static String RENOVATION_TWO_ROW_LEFT_TWO_RIGHT_ONE = "334";
	public static String RENOVATION_TWO_COLUMN_UP_ONE_DOWN_TWO = "335";
	public static String RENOVATION_TWO_COLUMN_UP_TWO_DOWN_ONE = "336";
	public static String RENOVATION_TWO_COLUMN_TWO_COLUMN = "442";
	public static String RENOVATION_TWO_COLUMN_UP_ONE_DOWN_THREE = "445";
	public static String RENOVATION_TWO_COLUMN_UP_THREE_DOWN_ONE = "446";
	public static String RENOVATION_TWO_COLUMN_LEFT_ONE_RIGHTUP_ONE_RIGHTDOWN_TWO = "447";
	public static String RENOVATION_TWO_COLUMN_LEFT_ONE_RIGHTUP_TWO_RIGHTDOWN_ONE = "448";
	public static String RENOVATION_TWO_COLUMN_LEFTUP_ONE_LEFTDOWN_TWO_RIGHT_ONE = "449";
	public static String RENOVATION_TWO_COLUMN_LEFTUP_TWO_LEFTDOWN_ONE_RIGHT_ONE = "450";
	public static String RENOVATION_THREE_COLUMN_LEFT_ONE_MIDDLE_TWO_RIGHT_TWO = "511";
	public static String RENOVATION_THREE_COLUMN_LEFT_TWO_MIDDLE_TWO_RIGHT_ONE = "512";
	public static String RENOVATION_THREE_ROW_TWO_COLUMN = "611";
	public static String RENOVATION_TWO_ROW_THREE_COLUMN = "612";

	/**
	 * Items of this floor, null until set; the orderNum on each item is separate from this floor's
	 * own orderNum.
	 */
	private List<ShopRenovationBean> result;
	private int orderNum;
	private int floorContentType;
	private String positionCode;
	private String floorName;

	public List<ShopRenovationBean> getResult() {
		return result;
	}

	public void setResult(List<ShopRenovationBean> result) {
		this.result = result;
	}

	public int getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
	}

	public int getFloorContentType() {
		return floorContentType;
	}

	public void setFloorContentType(int floorContentType) {
		this.floorContentType = floorContentType;
	}

	public String getPositionCode() {
		return positionCode;
	}

	public void setPositionCode(String positionCode) {
		this.positionCode = positionCode;
	}

	public String getFloorName() {
		return floorName;
	}

	public void setFloorName(String floorName) {
		this.floorName = floorName;
	}

}
