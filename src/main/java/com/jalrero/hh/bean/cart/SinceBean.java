/*
 * Holds one pickup point entry, its discount settings and a selection flag, and lets Android pass
 * it between components as a Parcelable. The Parcel constructor and writeToParcel work as a pair.
 * writeToParcel writes fourteen values and then the flag in a fixed order, and the constructor
 * reads them back in that same order. Any field that is added, removed or moved must change in
 * both places together.
 */
package com.jalrero.hh.bean.cart;

import android.os.Parcel;
import android.os.Parcelable;

public class SinceBean implements Parcelable{

    /**
     * Three discount codes kept as strings. Nothing in this class compares discountType against
     * them.
     */
    public static final String NONE_DISCOUNT = "0";// 无优惠
    public static final String DISCOUNT = "1";
    public static final String FAVOURABLE = "2";
    private String isFreeze;
    private String pickedUpId;
    private String isEnable;
    private String menuTreeId;
    private String pickedUpLoginPsw;
    private String remark;
    private String discountType;
    private String pickedUpName;
    private String pickedUpMobile;
    /**
     * discountNum is the only int among the parcelled values, so it is written with writeInt and
     * read with readInt at the tenth position. Using a string call for it on either side would
     * misalign every value after it.
     */
    private int discountNum;
    private String pickedUpLoginId;
    private String pickedUpAddress;
    private String pickedUpManager;
    private String pickedUpPhone;

    // 选中标识
    private boolean isSelect;

    /**
     * Reads values in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so any mismatch silently shifts data into the wrong fields. Because this constructor
     * is declared, the class has no implicit no-argument constructor.
     */
    protected SinceBean(Parcel in) {
        isFreeze = in.readString();
        pickedUpId = in.readString();
        isEnable = in.readString();
        menuTreeId = in.readString();
        pickedUpLoginPsw = in.readString();
        remark = in.readString();
        discountType = in.readString();
        pickedUpName = in.readString();
        pickedUpMobile = in.readString();
        discountNum = in.readInt();
        pickedUpLoginId = in.readString();
        pickedUpAddress = in.readString();
        pickedUpManager = in.readString();
        pickedUpPhone = in.readString();
        // The flag travels as one byte. writeToParcel sends 1 for true and 0 for false, and any
        // nonzero byte reads back as true.
        isSelect = in.readByte() != 0;
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to allocate typed arrays. For
     * example, newArray(3) returns an array of three null slots.
     */
    public static final Creator<SinceBean> CREATOR = new Creator<SinceBean>() {
        @Override
        public SinceBean createFromParcel(Parcel in) {
            return new SinceBean(in);
        }

        @Override
        public SinceBean[] newArray(int size) {
            return new SinceBean[size];
        }
    };

    /**
     * The selection flag is parcelled along with the data fields, so a selected entry is still
     * selected after it passes through a Parcel.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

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

    /**
     * Returns 0 when the value was never set, since an int field defaults to zero. The string
     * getters return null in that case.
     */
    public int getDiscountNum() {
        return discountNum;
    }

    public void setDiscountNum(int discountNum) {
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

    @Override
    public int describeContents() {
        // Zero means the parcelled contents hold no file descriptors. Only strings, an int and a
        // byte are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(isFreeze);
        dest.writeString(pickedUpId);
        dest.writeString(isEnable);
        dest.writeString(menuTreeId);
        dest.writeString(pickedUpLoginPsw);
        dest.writeString(remark);
        dest.writeString(discountType);
        dest.writeString(pickedUpName);
        dest.writeString(pickedUpMobile);
        dest.writeInt(discountNum);
        dest.writeString(pickedUpLoginId);
        dest.writeString(pickedUpAddress);
        dest.writeString(pickedUpManager);
        dest.writeString(pickedUpPhone);
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }
}
