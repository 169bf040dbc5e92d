/*
 * Holds one user's profile and account summary as a Serializable data object: identity, contact
 * details, per-state order counts, collection and coupon counts, balances and status codes. Each
 * field is read and written on its own through its getter and setter. No method derives or checks
 * one field against another, so counts such as orderTotalCount are whatever was last stored.
 * toString joins most of the fields into one line.
 */
package com.jalrero.hh.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping fields changes it, and instances serialized before the change then fail to deserialize
 * with InvalidClassException.
 */
public class UserInfoSucessBean implements Serializable{

    /**
     * These are the values userSexCode is expected to hold; both sides are Strings, so compare
     * with USER_WOMAN.equals(getUserSexCode()) rather than ==, which tests reference identity and
     * can fail for a parsed value with the same text.
     */
    public static final String USER_MAN = "0";
    public static final String USER_WOMAN = "1";
    public static final String USER_SECREAT = "2";

    /**
     * shopId : C0101247
     * isSalesMan : 0
     */

    private String shopId;
    /**
     * Flag stored as text, as in the sample "0" above, so callers test it with String.equals
     * rather than as a boolean; it stays null if never set.
     */
    private String isSalesMan;
    /**
     * 用户名
     */
    private String userName;
    /**
     * Login name kept apart from userName; nothing here ties the two together.
     */
    private String loginId;
    /**
     * 系统用户id
     */
    private int sysUserId;
    /**
     * 手机号码
     */
    private String userMobile;
    /**
     * 头像地址
     */
    private String userIcon;
    /**
     * 性别 0：男  1:女  2：保密
     */
    private String userSexCode;
    /**
     * 会员积分
     */
    private int integral;
    /**
     * 订单总数
     */
    private int orderTotalCount;
    /**
     * 待付款数
     */
    private int toPayTotalCount;
    /**
     * 待发货数
     */
    private int toSendTotalCount;
    /**
     * 待收货数
     */
    private int toReceiveTotalCount;
    /**
     * 已完成数
     */
    private int finishedTotalCount;
    /**
     * 邮箱
     */
    private String userEmile;
    /**
     * 会员等级
     */
    private String userLevelNm;
    /**
     * 收藏商品数量
     */
    private int collectionShopCount;
    /**
     * 站内信数量
     */
    private int messageNum;
    /**
     * 官网电话
     */
    private String webPhone;
    /**
     * 总共收藏总数（商品+店铺）
     */
    private int collectionTotalCount;
    /**
     * 优惠券数量
     */
    private int couponTotalCount;
    /**
     * 地址数量
     */
    private int receiverAddrTotalCount;
    /**
     * 会员卡号
     */
    private String cardNo;
    /**
     * 返回状态码
     */
    private String code;

    private String userPsw;
    /**
     * Customer id held as text, unlike the int sysUserId, so the two ids cannot be compared
     * without converting one.
     */
    private String customerId;
    /**
     * 用户余额
     */
    private String userBlance;
    /**
     * 预存款
     */
    private String preStore;
    /**
     * 待支付订单时长
     */
    private String orderPayLimitTime;
    /**
     * 用户电话
     */
    private String userTel;
    /**
     * 注册日期
     */
    private String registerDate;
    /**
     * 成功消息
     */
    private String msg;

    /**
     * Unread count kept separately from messageNum; as an int it reads 0 both when set to zero and
     * when never set, so absence can't be told apart from an empty inbox.
     */
    private int unReadMessageCount;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getIsSalesMan() {
        return isSalesMan;
    }

    public void setIsSalesMan(String isSalesMan) {
        this.isSalesMan = isSalesMan;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    public void setUnReadMessageCount(int unReadMessageCount) {
        this.unReadMessageCount = unReadMessageCount;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    /**
     * Returns 0 when never set, since int fields default to zero; CommitOrderBean declares its
     * sysUserId as a String, so moving a value there needs String.valueOf.
     */
    public int getSysUserId() {
        return sysUserId;
    }

    public void setSysUserId(int sysUserId) {
        this.sysUserId = sysUserId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    /**
     * May return null or a value outside the three constants, since nothing here validates it.
     */
    public String getUserSexCode() {
        return userSexCode;
    }

    public void setUserSexCode(String userSexCode) {
        this.userSexCode = userSexCode;
    }

    /**
     * Points are an int that defaults to 0; no range check is made, so a negative value is stored
     * as given.
     */
    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    /**
     * Stored as given and never recomputed from the to-pay, to-send, to-receive and finished
     * counts, so a caller changing one must update the total too if they are to agree.
     */
    public int getOrderTotalCount() {
        return orderTotalCount;
    }

    public void setOrderTotalCount(int orderTotalCount) {
        this.orderTotalCount = orderTotalCount;
    }

    public int getToPayTotalCount() {
        return toPayTotalCount;
    }

    public void setToPayTotalCount(int toPayTotalCount) {
        this.toPayTotalCount = toPayTotalCount;
    }

    public int getToSendTotalCount() {
        return toSendTotalCount;
    }

    public void setToSendTotalCount(int toSendTotalCount) {
        this.toSendTotalCount = toSendTotalCount;
    }

    public int getToReceiveTotalCount() {
        return toReceiveTotalCount;
    }

    public void setToReceiveTotalCount(int toReceiveTotalCount) {
        this.toReceiveTotalCount = toReceiveTotalCount;
    }

    public int getFinishedTotalCount() {
        return finishedTotalCount;
    }

    public void setFinishedTotalCount(int finishedTotalCount) {
        this.finishedTotalCount = finishedTotalCount;
    }

    public String getUserEmile() {
        return userEmile;
    }

    public void setUserEmile(String userEmile) {
        this.userEmile = userEmile;
    }

    public String getUserLevelNm() {
        return userLevelNm;
    }

    public void setUserLevelNm(String userLevelNm) {
        this.userLevelNm = userLevelNm;
    }

    public int getCollectionShopCount() {
        return collectionShopCount;
    }

    public void setCollectionShopCount(int collectionShopCount) {
        this.collectionShopCount = collectionShopCount;
    }

    public int getMessageNum() {
        return messageNum;
    }

    public void setMessageNum(int messageNum) {
        this.messageNum = messageNum;
    }

    public String getWebPhone() {
        return webPhone;
    }

    public void setWebPhone(String webPhone) {
        this.webPhone = webPhone;
    }

    /**
     * Like the order total, this is not derived from collectionShopCount; both are plain stored
     * values.
     */
    public int getCollectionTotalCount() {
        return collectionTotalCount;
    }

    public void setCollectionTotalCount(int collectionTotalCount) {
        this.collectionTotalCount = collectionTotalCount;
    }

    public int getCouponTotalCount() {
        return couponTotalCount;
    }

    public void setCouponTotalCount(int couponTotalCount) {
        this.couponTotalCount = couponTotalCount;
    }

    public int getReceiverAddrTotalCount() {
        return receiverAddrTotalCount;
    }

    public void setReceiverAddrTotalCount(int receiverAddrTotalCount) {
        this.receiverAddrTotalCount = receiverAddrTotalCount;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUserPsw() {
        return userPsw;
    }

    public void setUserPsw(String userPsw) {
        this.userPsw = userPsw;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * Balance goes in and out as a String, so arithmetic needs parsing first, and a null or
     * non-numeric value makes that parsing throw.
     */
    public String getUserBlance() {
        return userBlance;
    }

    public void setUserBlance(String userBlance) {
        this.userBlance = userBlance;
    }

    public String getPreStore() {
        return preStore;
    }

    /**
     * Also a String, so the same parsing rule as the balance applies.
     */
    public void setPreStore(String preStore) {
        this.preStore = preStore;
    }

    /**
     * Returned as raw text; no unit or format is enforced here.
     */
    public String getOrderPayLimitTime() {
        return orderPayLimitTime;
    }

    public void setOrderPayLimitTime(String orderPayLimitTime) {
        this.orderPayLimitTime = orderPayLimitTime;
    }

    public String getUserTel() {
        return userTel;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    /**
     * Declared among the methods; Java fields may sit anywhere in the class body, and this one
     * still appears in toString.
     */
    private int userStatCode;

    public int getUserStatCode() {
        return userStatCode;
    }

    public void setUserStatCode(int userStatCode) {
        this.userStatCode = userStatCode;
    }

    /**
     * Builds one line beginning "UserInfoBean{" and listing the fields from userName to
     * userSourceCode, leaving out shopId, isSalesMan and unReadMessageCount. A null String prints
     * as 'null' in quotes and an unset int as 0, e.g. userName='null', sysUserId=0.
     */
    @Override
    public String toString() {
        // Adding a field to the class does not add it here; each new field needs its own entry in
        // this chain to be printed.
        return "UserInfoBean{" +
                "userName='" + userName + '\'' +
                ", loginId='" + loginId + '\'' +
                ", sysUserId=" + sysUserId +
                ", userMobile='" + userMobile + '\'' +
                ", userIcon='" + userIcon + '\'' +
                ", userSexCode='" + userSexCode + '\'' +
                ", integral=" + integral +
                ", orderTotalCount=" + orderTotalCount +
                ", toPayTotalCount=" + toPayTotalCount +
                ", toSendTotalCount=" + toSendTotalCount +
                ", toReceiveTotalCount=" + toReceiveTotalCount +
                ", finishedTotalCount=" + finishedTotalCount +
                ", userEmile='" + userEmile + '\'' +
                ", userLevelNm='" + userLevelNm + '\'' +
                ", collectionShopCount=" + collectionShopCount +
                ", messageNum=" + messageNum +
                ", webPhone='" + webPhone + '\'' +
                ", collectionTotalCount=" + collectionTotalCount +
                ", couponTotalCount=" + couponTotalCount +
                ", receiverAddrTotalCount=" + receiverAddrTotalCount +
                ", cardNo='" + cardNo + '\'' +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", userPsw='" + userPsw + '\'' +
                ", customerId='" + customerId + '\'' +
                ", userBlance='" + userBlance + '\'' +
                ", preStore='" + preStore + '\'' +
                ", orderPayLimitTime='" + orderPayLimitTime + '\'' +
                ", userTel='" + userTel + '\'' +
                ", registerDate='" + registerDate + '\'' +
                ", userStatCode=" + userStatCode +
                ", userSourceCode='" + userSourceCode + '\'' +
                '}';
    }

    public String getUserSourceCode() {
        return userSourceCode;
    }

    public void setUserSourceCode(String userSourceCode) {
        this.userSourceCode = userSourceCode;
    }

    /**
     * Declared after its accessors, which is legal because method bodies may refer to fields
     * declared anywhere in the class.
     */
    private String userSourceCode;
}
