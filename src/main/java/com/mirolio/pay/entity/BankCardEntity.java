/*
 * Holds one bank card record as mutable fields, with a getter and setter for each, and implements
 * Serializable so instances can be written with Java object serialization. It can be filled either
 * by the no-argument constructor plus setters or by the all-fields constructor. No method checks
 * or converts any value, so whatever a caller stores, including null, comes back unchanged.
 */
package com.mirolio.pay.entity;

import java.io.Serializable;

/**
 * @Description: 银行卡实体类
 */
public class BankCardEntity implements Serializable {

    /**
     * The accessors for cardName sit above the field declarations, but they read and write the
     * same field declared further down with the rest of the card data.
     */
    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    /**
     * Flag-like values such as isdefault and isquickpay are kept as strings, so callers must agree
     * on their exact text. This class compares nothing and supplies no default.
     */
    private String acctype;
    /**开户行*/
    private String openbankno;
    /**是否是默认卡*/
    private String isdefault;
    /**是否快捷支付标识*/
    private String isquickpay;
    /**卡类型*/
    private String cardtype;
    /**状态*/
    private String status;

    private String netbankno;
    private String bankcode;
    /**
     * memberno and seqid are primitive ints, so they read 0 rather than null when never set. A
     * missing value therefore cannot be told apart from a real value of zero.
     */
    private int memberno;
    private int seqid;//流水号
    private String accountno;//卡号
    private String idtype;
    private String idno;

    private String mobile;//手机号码
    private String name;//持卡人姓名

    /**
     * Expiry and CVN2 are stored exactly as given, with no format or length check.
     */
    private String expired;
    private String cvn2;
    private String bankName;
    private String cardName;

    /**
     * Leaves every String field null and both int fields 0 until the setters run.
     */
    public BankCardEntity() {
    }


    /**
     * Arguments are positional and mostly String, so a swapped pair such as mobile and name still
     * compiles. The order follows the field groups: flags and status first, then bank codes,
     * member and sequence numbers, then card and identity data, and finally expiry, CVN2, bank
     * name and card name.
     */
    public BankCardEntity(String acctype, String openbankno, String isdefault, String isquickpay, String cardtype, String status, String netbankno, String bankcode, int memberno, int seqid, String accountno, String idtype, String idno, String mobile, String name, String expired, String cvn2, String bankName, String cardName) {
        this.acctype = acctype;
        this.openbankno = openbankno;
        this.isdefault = isdefault;
        this.isquickpay = isquickpay;
        this.cardtype = cardtype;
        this.status = status;
        this.netbankno = netbankno;
        this.bankcode = bankcode;
        this.memberno = memberno;
        this.seqid = seqid;
        this.accountno = accountno;
        this.idtype = idtype;
        this.idno = idno;
        this.mobile = mobile;
        this.name = name;
        this.expired = expired;
        this.cvn2 = cvn2;
        this.bankName = bankName;
        this.cardName = cardName;
    }

    public String getAcctype() {
        return acctype;
    }

    public void setAcctype(String acctype) {
        this.acctype = acctype;
    }

    public String getOpenbankno() {
        return openbankno;
    }

    public void setOpenbankno(String openbankno) {
        this.openbankno = openbankno;
    }

    public String getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(String isdefault) {
        this.isdefault = isdefault;
    }

    public String getIsquickpay() {
        return isquickpay;
    }

    public void setIsquickpay(String isquickpay) {
        this.isquickpay = isquickpay;
    }

    public String getCardtype() {
        return cardtype;
    }

    public void setCardtype(String cardtype) {
        this.cardtype = cardtype;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNetbankno() {
        return netbankno;
    }

    public void setNetbankno(String netbankno) {
        this.netbankno = netbankno;
    }

    public String getBankcode() {
        return bankcode;
    }

    public void setBankcode(String bankcode) {
        this.bankcode = bankcode;
    }

    public int getMemberno() {
        return memberno;
    }

    public void setMemberno(int memberno) {
        this.memberno = memberno;
    }

    public int getSeqid() {
        return seqid;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

    public String getAccountno() {
        return accountno;
    }

    public void setAccountno(String accountno) {
        this.accountno = accountno;
    }

    public String getIdtype() {
        return idtype;
    }

    public void setIdtype(String idtype) {
        this.idtype = idtype;
    }

    public String getIdno() {
        return idno;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExpired() {
        return expired;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }

    public String getCvn2() {
        return cvn2;
    }

    public void setCvn2(String cvn2) {
        this.cvn2 = cvn2;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
