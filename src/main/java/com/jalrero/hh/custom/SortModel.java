/*
 * Holds a response whose result is a list of ResultBean rows, each a flat set of user and shop
 * fields plus a sortLetters string. The outer class only adds that list on top of BaseSucessBean:
 * callers set it, read it back, and then read or fill single rows through their getters and
 * setters. Most row fields are typed Object, so any value can be stored and readers must check or
 * cast its type.
 */
package com.jalrero.hh.custom;

import com.jalrero.hh.bean.base.BaseSucessBean;

import java.io.Serializable;
import java.util.List;

/**
 * 实体类
 */
public class SortModel extends BaseSucessBean {

    /**
     * Stays null until setResult is called; nothing here creates an empty list, so readers must
     * handle null.
     */
    private List<ResultBean> result;

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes to it are seen
     * by every later getResult call.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Stores the given reference as is, including null; no defensive copy is made and the list is
     * not checked.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One row of the result list. It implements Serializable so rows can go through Java
     * serialization, but that only succeeds when every non-null Object field holds a serializable
     * value; storing anything else makes writing the row throw NotSerializableException.
     */
    public static class ResultBean implements Serializable {

        /**
         * Fields typed Object keep whatever value is stored, with no conversion, and start as
         * null.
         */
        private Object shopId;
        private Object code;
        private Object userSexCode;
        /**
         * The only primitive field: it defaults to 0 rather than null, so a row that never had it
         * set cannot be told apart from one set to 0.
         */
        private int sysUserId;
        private Object userPsw;
        private Object userIcon;
        private Object unReadMessageCount;
        private Object customerId;
        private Object integral;
        private Object orderTotalCount;
        private Object toPayTotalCount;
        private Object toSendTotalCount;
        private Object toReceiveTotalCount;
        private Object finishedTotalCount;
        private Object pickedUpCount;
        /**
         * userMobile and userName are Strings and start as null until set.
         */
        private String userMobile;
        private String userName;
        private Object userEmile;
        private Object msg;
        private Object loginId;
        private Object isSalesMan;
        private Object userLevelNm;
        private Object userBlance;
        private Object collectionShopCount;
        private Object messageNum;
        private Object webPhone;
        private Object preStore;
        private Object collectionTotalCount;
        private Object couponTotalCount;
        private Object receiverAddrTotalCount;
        private Object cardNo;
        private Object orderPayLimitTime;
        /**
         * Null until setSortLetters is called; nothing in this class derives it from userName, so
         * the caller must fill it in.
         */
        private String sortLetters;  //显示数据拼音的首字母
        private String shopName;

        /**
         * Returns null for a row whose letters were never set, so code comparing rows by this
         * value must handle null.
         */
        public String getSortLetters() {
            return sortLetters;
        }

        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public Object getCode() {
            return code;
        }

        public void setCode(Object code) {
            this.code = code;
        }

        public Object getLoginId() {
            return loginId;
        }

        public void setLoginId(Object loginId) {
            this.loginId = loginId;
        }

        public Object getMsg() {
            return msg;
        }

        public void setMsg(Object msg) {
            this.msg = msg;
        }

        /**
         * Returns 0 when the id was never assigned, since the field is a primitive int.
         */
        public int getSysUserId() {
            return sysUserId;
        }

        /**
         * Accepts any int, including negatives and 0; no range check is made.
         */
        public void setSysUserId(int sysUserId) {
            this.sysUserId = sysUserId;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public void setUserMobile(String userMobile) {
            this.userMobile = userMobile;
        }

        public Object getUserPsw() {
            return userPsw;
        }

        public void setUserPsw(Object userPsw) {
            this.userPsw = userPsw;
        }

        public Object getUserIcon() {
            return userIcon;
        }

        public void setUserIcon(Object userIcon) {
            this.userIcon = userIcon;
        }

        public Object getUserSexCode() {
            return userSexCode;
        }

        public void setUserSexCode(Object userSexCode) {
            this.userSexCode = userSexCode;
        }

        public Object getShopId() {
            return shopId;
        }

        public void setShopId(Object shopId) {
            this.shopId = shopId;
        }

        /**
         * Returns the stored Object unchanged; its runtime type depends on what was set, so
         * callers should use instanceof before casting.
         */
        public Object getIsSalesMan() {
            return isSalesMan;
        }

        public void setIsSalesMan(Object isSalesMan) {
            this.isSalesMan = isSalesMan;
        }

        public Object getUnReadMessageCount() {
            return unReadMessageCount;
        }

        public void setUnReadMessageCount(Object unReadMessageCount) {
            this.unReadMessageCount = unReadMessageCount;
        }

        public Object getCustomerId() {
            return customerId;
        }

        public void setCustomerId(Object customerId) {
            this.customerId = customerId;
        }

        public Object getIntegral() {
            return integral;
        }

        public void setIntegral(Object integral) {
            this.integral = integral;
        }

        public Object getOrderTotalCount() {
            return orderTotalCount;
        }

        public void setOrderTotalCount(Object orderTotalCount) {
            this.orderTotalCount = orderTotalCount;
        }

        public Object getToPayTotalCount() {
            return toPayTotalCount;
        }

        public void setToPayTotalCount(Object toPayTotalCount) {
            this.toPayTotalCount = toPayTotalCount;
        }

        public Object getToSendTotalCount() {
            return toSendTotalCount;
        }

        public void setToSendTotalCount(Object toSendTotalCount) {
            this.toSendTotalCount = toSendTotalCount;
        }

        public Object getToReceiveTotalCount() {
            return toReceiveTotalCount;
        }

        public void setToReceiveTotalCount(Object toReceiveTotalCount) {
            this.toReceiveTotalCount = toReceiveTotalCount;
        }

        public Object getFinishedTotalCount() {
            return finishedTotalCount;
        }

        public void setFinishedTotalCount(Object finishedTotalCount) {
            this.finishedTotalCount = finishedTotalCount;
        }

        public Object getPickedUpCount() {
            return pickedUpCount;
        }

        public void setPickedUpCount(Object pickedUpCount) {
            this.pickedUpCount = pickedUpCount;
        }

        public Object getUserEmile() {
            return userEmile;
        }

        public void setUserEmile(Object userEmile) {
            this.userEmile = userEmile;
        }

        public Object getUserLevelNm() {
            return userLevelNm;
        }

        public void setUserLevelNm(Object userLevelNm) {
            this.userLevelNm = userLevelNm;
        }

        public Object getUserBlance() {
            return userBlance;
        }

        public void setUserBlance(Object userBlance) {
            this.userBlance = userBlance;
        }

        public Object getCollectionShopCount() {
            return collectionShopCount;
        }

        public void setCollectionShopCount(Object collectionShopCount) {
            this.collectionShopCount = collectionShopCount;
        }

        public Object getMessageNum() {
            return messageNum;
        }

        public void setMessageNum(Object messageNum) {
            this.messageNum = messageNum;
        }

        public Object getWebPhone() {
            return webPhone;
        }

        public void setWebPhone(Object webPhone) {
            this.webPhone = webPhone;
        }

        public Object getPreStore() {
            return preStore;
        }

        public void setPreStore(Object preStore) {
            this.preStore = preStore;
        }

        public Object getCollectionTotalCount() {
            return collectionTotalCount;
        }

        public void setCollectionTotalCount(Object collectionTotalCount) {
            this.collectionTotalCount = collectionTotalCount;
        }

        public Object getCouponTotalCount() {
            return couponTotalCount;
        }

        public void setCouponTotalCount(Object couponTotalCount) {
            this.couponTotalCount = couponTotalCount;
        }

        public Object getReceiverAddrTotalCount() {
            return receiverAddrTotalCount;
        }

        public void setReceiverAddrTotalCount(Object receiverAddrTotalCount) {
            this.receiverAddrTotalCount = receiverAddrTotalCount;
        }

        public Object getCardNo() {
            return cardNo;
        }

        public void setCardNo(Object cardNo) {
            this.cardNo = cardNo;
        }

        /**
         * Like the other Object getters, the value is returned exactly as stored, with no parsing
         * into a time or number.
         */
        public Object getOrderPayLimitTime() {
            return orderPayLimitTime;
        }

        public void setOrderPayLimitTime(Object orderPayLimitTime) {
            this.orderPayLimitTime = orderPayLimitTime;
        }

        /**
         * shopName is a String, unlike shopId, which is an Object; the two are stored
         * independently and this class never keeps them consistent.
         */
        public String getShopName() {
            return shopName;
        }

        /**
         * Stores the name as given, including null or empty strings.
         */
        public void setShopName(String shopName) {
            this.shopName = shopName;
        }
    }


}
