/*
 * Holds one pickup-point record in fourteen String fields, covering ids, names, contact numbers,
 * address, login fields, discount fields and the isEnable and isFreeze flags. Every field has a
 * plain getter and setter with no checks.
 */
package com.jalrero.hh.bean.mine.order;

import java.io.Serializable;

public class SincePickedUp implements Serializable {

    /**
     * discountNum and discountType are Strings, so any numeric value must be parsed before use.
     */
    private String discountNum;
    /**
     * isEnable and isFreeze are String flags, not booleans. Test them with equals, and note that a
     * missing value is null rather than false.
     */
    private String isEnable;
    private String pickedUpAddress;
    /**
     * menuTreeId and pickedUpId are ids held as text. Compare them with equals rather than by
     * numeric value, so "01" and "1" differ.
     */
    private String menuTreeId;
    private String pickedUpName;
    private String isFreeze;
    private String discountType;
    /**
     * pickedUpMobile and pickedUpPhone are separate fields with separate setters, and nothing
     * copies one into the other.
     */
    private String pickedUpMobile;
    private String pickedUpLoginId;
    private String remark;
    private String pickedUpId;
    private String pickedUpManager;
    private String pickedUpLoginPsw;
    private String pickedUpPhone;

    /**
     * The accessor pairs are ordered differently from the fields, and none of them trims,
     * validates or converts its value.
     */
    public String getIsFreeze() {
        return isFreeze;
    }

    public void setIsFreeze(String isFreeze) {
        this.isFreeze = isFreeze;
    }

    public String getPickedUpId() {
        return pickedUpId;
    }

    public void setPickedUpId(String pickedUpId) {
        this.pickedUpId = pickedUpId;
    }

    public String getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(String isEnable) {
        this.isEnable = isEnable;
    }

    public String getMenuTreeId() {
        return menuTreeId;
    }

    public void setMenuTreeId(String menuTreeId) {
        this.menuTreeId = menuTreeId;
    }

    public String getPickedUpLoginPsw() {
        return pickedUpLoginPsw;
    }

    public void setPickedUpLoginPsw(String pickedUpLoginPsw) {
        this.pickedUpLoginPsw = pickedUpLoginPsw;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public String getPickedUpName() {
        return pickedUpName;
    }

    public void setPickedUpName(String pickedUpName) {
        this.pickedUpName = pickedUpName;
    }

    public String getPickedUpMobile() {
        return pickedUpMobile;
    }

    public void setPickedUpMobile(String pickedUpMobile) {
        this.pickedUpMobile = pickedUpMobile;
    }

    public String getDiscountNum() {
        return discountNum;
    }

    public void setDiscountNum(String discountNum) {
        this.discountNum = discountNum;
    }

    public String getPickedUpLoginId() {
        return pickedUpLoginId;
    }

    public void setPickedUpLoginId(String pickedUpLoginId) {
        this.pickedUpLoginId = pickedUpLoginId;
    }

    public String getPickedUpAddress() {
        return pickedUpAddress;
    }

    public void setPickedUpAddress(String pickedUpAddress) {
        this.pickedUpAddress = pickedUpAddress;
    }

    public String getPickedUpManager() {
        return pickedUpManager;
    }

    public void setPickedUpManager(String pickedUpManager) {
        this.pickedUpManager = pickedUpManager;
    }

    public String getPickedUpPhone() {
        return pickedUpPhone;
    }

    public void setPickedUpPhone(String pickedUpPhone) {
        this.pickedUpPhone = pickedUpPhone;
    }
}
