/*
 * Holds one store record as a flat set of private fields, and each field is reached only through
 * its own getter and setter pair. No member does validation or conversion, or reads or changes any
 * other field. Values go in through a setter and come back unchanged from the matching getter, so
 * the class keeps no rules across fields and needs no call order. A field that is never set keeps
 * its Java default: null for String and Object fields, 0 for int and long fields. Implementing
 * Serializable lets instances go through Java object serialization, but only while every non-null
 * Object field also holds a serializable value.
 */
package com.jalrero.hh.bean.home;

import java.io.Serializable;

/**
 * No constructor is declared, so instances come only from the implicit no-argument constructor.
 * Every field therefore starts at its default and is filled in one setter call at a time.
 */
public class HomeBestStoreBean  implements Serializable {

    private   String      shopLogo	 ;
    private   String      name	 ;
    /**
     * Kept as plain text; nothing here checks the value against a fixed set of states, so any
     * string, including empty or null, is stored.
     */
    private   String      approveStat	 ;
    /**
     * Flags like this one are Strings rather than booleans. An unset flag reads as null, so
     * callers must compare its text with equals instead of == and must handle null themselves.
     */
    private   String      isFreeze	 ;
    private   String      shopTemplateCatalog	 ;
    /**
     * A primitive int, so a record whose id was never set reads as 0, and that cannot be told
     * apart from a real id of 0.
     */
    private   int         shopInfId	 ;
    /**
     * Declared as Object, so a value of any type can be stored here. Callers must check its
     * runtime type before casting what the getter returns.
     */
    private   Object         sysUserId	 ;
    private   String      zipcode	 ;
    private   String      mobile	 ;
    private   String      tel	 ;
    private   int         sysOrgId	 ;
    private   String      email	 ;
    private   String      isSupportCod	 ;
    /**
     * Also typed Object, so neither the setter nor the getter limits what kind of value
     * invoiceType carries.
     */
    private   Object      invoiceType  	 ;
    private   String      shopNm	 ;
    /**
     * The coordinates stay in one unparsed String, and nothing here splits it into separate
     * numeric parts.
     */
    private   String      shopBaiduMapCoordinates	       ;
    private   String      otooConsumptionCouponsPrefix	 ;
    private   String      isEnableShopLevel	 ;
    private   String     isEnablePlatformLevel	 ;
    /**
     * As an int this tops out at 2,147,483,647. The setter accepts negative numbers unchanged, for
     * example setTotalFileSpaceKb(-1) stores -1.
     */
    private   int         totalFileSpaceKb	 ;
    private   String      contractNumber	 ;
    private   String      templateTypeCode	 ;
    private   int         shopGradeLevelId	 ;
    private   int         shopTotalRating	 ;
    /**
     * The long startDate and the text startDateString are separate fields that no code links. For
     * example, setStartDate(0) leaves startDateString exactly as it was, so the two can disagree.
     */
    private   long        startDate	 ;
    private   long        endDate	 ;
    private   String      isOnSaleApprove	 ;
    private   String      isCategoryLimit	 ;
    private   String      companyNm	 ;
    /**
     * Integer only, so a fractional amount such as 12.5 has to be rounded or truncated by the
     * caller before it can be stored.
     */
    private   int         depositAmount	 ;
    /**
     * Like the other Object fields below it, a non-null value here that does not implement
     * Serializable makes Java serialization of the whole bean fail with NotSerializableException.
     */
    private   Object      logoFileId	 ;
    private   Object      returnedPurchaseMan	 ;
    private   Object      returnedPurchaseTel	 ;
    /**
     * Unlike the Object-typed returnedPurchase fields beside it, this address is typed String, so
     * its setter accepts text only.
     */
    private   String      returnedPurchaseAddr	 ;
    private   Object      returnedPurchaseZipcode	 ;
    private   Object      csadInf	 ;
    private   int         saleProductAmount  	 ;
    private   Object      companyQqUrl	 ;
    /**
     * Text form of a start date, stored as given with no format check, and never derived from the
     * startDate long.
     */
    private   String      startDateString	 ;
    private   String      fax	 ;
    private   String      legalPerson	 ;
    private   String      companyCeo	 ;
    private   String      ceoMobile	 ;
    /**
     * Limited to the int range like the other numeric fields, and the setter passes zero or
     * negative values through without complaint.
     */
    private   int         regCapital	 ;
    private   String      regAddr	 ;
    /**
     * This and the next two date fields are free text. Any string is accepted, and nothing parses
     * them or checks that a licence start comes before its end.
     */
    private   String      companyCreateDateString	;
    private   String      companyLicStartDateString	;
    private   String      companyLicEndDateString	;
    private   String      businessScopeDesc	 ;
    private   String      shopAddr	 ;
    private   String      isOffLineShop	 ;
    /**
     * These counters are plain ints with no increment logic here. Whatever the setter last
     * received is what the getter returns.
     */
    private   int         shopNewCount	 ;
    private   int         shopPromotionCount	 ;
    private   int         shopDynamic	 ;
    private   String      commissionRuleCode	 ;
    /**
     * The rate is held as an int, so a fractional rate cannot be represented directly. Any scaling
     * convention lives in the code that sets and reads it.
     */
    private   int         orderCommissionRateValue;	 ;
    private   String      ceoIdentityCardNum	 ;
    private   String      otooIsCategoryLimit	 ;
    /**
     * The otoo rate fields are ints with the same limits: whole numbers only, default 0 when
     * unset, and no range check in the setters.
     */
    private   int         otooOrderIntegralRateValue	 ;
    private   String      otooCommissionRuleCode	 ;
    private   int         otooOrderRateValue	 ;
    private   String      otooIsIntegralClearing	 ;
    private   int         otooIntegralClearingRateValue	 ;
    private   String      otooIsOnSaleApprove	 ;
    private   String      subDomain	 ;
    /**
     * These file ids are typed String, unlike logoFileId, which is typed Object. Code that moves
     * an id between the two must convert it itself.
     */
    private   String      orgCodeFileId	 ;
    private   String      taxFileId	 ;
    private   String      licFileId	 ;
    private   String      taxpayerLicFileId	   ;
    private   String      invoiceAddr	 ;
    private   String      regTel	 ;
    private   String      taxRegistrationNumber;	 ;
    private   String      bankName	 ;
    private   String      bankAccount	 ;
    private   String      post	 ;
    private   String      invoiceSendAddr	 ;
    private   String      invoiceReceiver	 ;
    private   String      invoiceReceiverTel	 ;
    private   String      otooIsOtooShop  	 ;
    /**
     * The clearing fields from here on are typed Object, so their getters return whatever was last
     * set, and they must stay serializable for the bean to serialize.
     */
    private   Object      csadOnlineDescr	 ;
    private   Object      clearingBank	 ;
    private   Object      clearingBankAccount	;
    private   Object      clearingBankAccountName	     ;
    /**
     * Nothing ties unifiedModuleStr to unifiedModule further down; each one changes only through
     * its own setter.
     */
    private   String      unifiedModuleStr  	 ;
    private   String      isIntegralClearing;	 ;
    /**
     * Separate from the long endDate, just as startDateString is from startDate. Setting either
     * one leaves the other untouched.
     */
    private   String      endDateString;	 ;
    private   String      shopDescrStr;	 ;
    /**
     * applyDate and applyDateString are both Object, so neither has a fixed type, and no code
     * keeps one in step with the other.
     */
    private   Object      applyDate;	     ;
    private   Object      applyDateString;	 ;
    private   String      unifiedModule;	 ;

    /**
     * Getters return the stored reference itself. For String fields that is harmless because
     * strings cannot be changed.
     */
    public String getShopLogo() {
        return shopLogo;
    }

    /**
     * Setters store the argument exactly as given, including null or empty text, and touch no
     * other field.
     */
    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getApproveStat() {
        return approveStat;
    }

    public void setApproveStat(String approveStat) {
        this.approveStat = approveStat;
    }

    public String getIsFreeze() {
        return isFreeze;
    }

    public void setIsFreeze(String isFreeze) {
        this.isFreeze = isFreeze;
    }

    public String getShopTemplateCatalog() {
        return shopTemplateCatalog;
    }

    public void setShopTemplateCatalog(String shopTemplateCatalog) {
        this.shopTemplateCatalog = shopTemplateCatalog;
    }

    public int getShopInfId() {
        return shopInfId;
    }

    public void setShopInfId(int shopInfId) {
        this.shopInfId = shopInfId;
    }

    /**
     * Returns the same object that was passed to setSysUserId. If that object is mutable, changes
     * made through either reference are visible through both.
     */
    public Object getSysUserId() {
        return sysUserId;
    }

    /**
     * Accepts any object or null, with no check on its type.
     */
    public void setSysUserId(Object sysUserId) {
        this.sysUserId = sysUserId;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getSysOrgId() {
        return sysOrgId;
    }

    public void setSysOrgId(int sysOrgId) {
        this.sysOrgId = sysOrgId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIsSupportCod() {
        return isSupportCod;
    }

    public void setIsSupportCod(String isSupportCod) {
        this.isSupportCod = isSupportCod;
    }

    public Object getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(Object invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getShopNm() {
        return shopNm;
    }

    public void setShopNm(String shopNm) {
        this.shopNm = shopNm;
    }

    public String getShopBaiduMapCoordinates() {
        return shopBaiduMapCoordinates;
    }

    public void setShopBaiduMapCoordinates(String shopBaiduMapCoordinates) {
        this.shopBaiduMapCoordinates = shopBaiduMapCoordinates;
    }

    public String getOtooConsumptionCouponsPrefix() {
        return otooConsumptionCouponsPrefix;
    }

    public void setOtooConsumptionCouponsPrefix(String otooConsumptionCouponsPrefix) {
        this.otooConsumptionCouponsPrefix = otooConsumptionCouponsPrefix;
    }

    public String getIsEnableShopLevel() {
        return isEnableShopLevel;
    }

    public void setIsEnableShopLevel(String isEnableShopLevel) {
        this.isEnableShopLevel = isEnableShopLevel;
    }

    public String getIsEnablePlatformLevel() {
        return isEnablePlatformLevel;
    }

    public void setIsEnablePlatformLevel(String isEnablePlatformLevel) {
        this.isEnablePlatformLevel = isEnablePlatformLevel;
    }

    public int getTotalFileSpaceKb() {
        return totalFileSpaceKb;
    }

    public void setTotalFileSpaceKb(int totalFileSpaceKb) {
        this.totalFileSpaceKb = totalFileSpaceKb;
    }

    public String getContractNumber() {
        return contractNumber;
    }

    public void setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
    }

    public String getTemplateTypeCode() {
        return templateTypeCode;
    }

    public void setTemplateTypeCode(String templateTypeCode) {
        this.templateTypeCode = templateTypeCode;
    }

    public int getShopGradeLevelId() {
        return shopGradeLevelId;
    }

    public void setShopGradeLevelId(int shopGradeLevelId) {
        this.shopGradeLevelId = shopGradeLevelId;
    }

    public int getShopTotalRating() {
        return shopTotalRating;
    }

    public void setShopTotalRating(int shopTotalRating) {
        this.shopTotalRating = shopTotalRating;
    }

    /**
     * Returns 0 when setStartDate was never called, the same value a deliberately set 0 would
     * give.
     */
    public long getStartDate() {
        return startDate;
    }

    /**
     * Updates only the numeric start date; call setStartDateString as well if both forms must
     * match.
     */
    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public String getIsOnSaleApprove() {
        return isOnSaleApprove;
    }

    public void setIsOnSaleApprove(String isOnSaleApprove) {
        this.isOnSaleApprove = isOnSaleApprove;
    }

    public String getIsCategoryLimit() {
        return isCategoryLimit;
    }

    public void setIsCategoryLimit(String isCategoryLimit) {
        this.isCategoryLimit = isCategoryLimit;
    }

    public String getCompanyNm() {
        return companyNm;
    }

    public void setCompanyNm(String companyNm) {
        this.companyNm = companyNm;
    }

    /**
     * Returns the int depositAmount as stored, 0 if unset.
     */
    public int getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(int depositAmount) {
        this.depositAmount = depositAmount;
    }

    public Object getLogoFileId() {
        return logoFileId;
    }

    public void setLogoFileId(Object logoFileId) {
        this.logoFileId = logoFileId;
    }

    public Object getReturnedPurchaseMan() {
        return returnedPurchaseMan;
    }

    public void setReturnedPurchaseMan(Object returnedPurchaseMan) {
        this.returnedPurchaseMan = returnedPurchaseMan;
    }

    public Object getReturnedPurchaseTel() {
        return returnedPurchaseTel;
    }

    public void setReturnedPurchaseTel(Object returnedPurchaseTel) {
        this.returnedPurchaseTel = returnedPurchaseTel;
    }

    public String getReturnedPurchaseAddr() {
        return returnedPurchaseAddr;
    }

    public void setReturnedPurchaseAddr(String returnedPurchaseAddr) {
        this.returnedPurchaseAddr = returnedPurchaseAddr;
    }

    public Object getReturnedPurchaseZipcode() {
        return returnedPurchaseZipcode;
    }

    public void setReturnedPurchaseZipcode(Object returnedPurchaseZipcode) {
        this.returnedPurchaseZipcode = returnedPurchaseZipcode;
    }

    /**
     * Returns the raw Object value, so the caller decides how to interpret or cast it.
     */
    public Object getCsadInf() {
        return csadInf;
    }

    public void setCsadInf(Object csadInf) {
        this.csadInf = csadInf;
    }

    public int getSaleProductAmount() {
        return saleProductAmount;
    }

    public void setSaleProductAmount(int saleProductAmount) {
        this.saleProductAmount = saleProductAmount;
    }

    public Object getCompanyQqUrl() {
        return companyQqUrl;
    }

    public void setCompanyQqUrl(Object companyQqUrl) {
        this.companyQqUrl = companyQqUrl;
    }

    public String getStartDateString() {
        return startDateString;
    }

    public void setStartDateString(String startDateString) {
        this.startDateString = startDateString;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getCompanyCeo() {
        return companyCeo;
    }

    public void setCompanyCeo(String companyCeo) {
        this.companyCeo = companyCeo;
    }

    public String getCeoMobile() {
        return ceoMobile;
    }

    public void setCeoMobile(String ceoMobile) {
        this.ceoMobile = ceoMobile;
    }

    public int getRegCapital() {
        return regCapital;
    }

    public void setRegCapital(int regCapital) {
        this.regCapital = regCapital;
    }

    public String getRegAddr() {
        return regAddr;
    }

    public void setRegAddr(String regAddr) {
        this.regAddr = regAddr;
    }

    public String getCompanyCreateDateString() {
        return companyCreateDateString;
    }

    public void setCompanyCreateDateString(String companyCreateDateString) {
        this.companyCreateDateString = companyCreateDateString;
    }

    public String getCompanyLicStartDateString() {
        return companyLicStartDateString;
    }

    public void setCompanyLicStartDateString(String companyLicStartDateString) {
        this.companyLicStartDateString = companyLicStartDateString;
    }

    public String getCompanyLicEndDateString() {
        return companyLicEndDateString;
    }

    public void setCompanyLicEndDateString(String companyLicEndDateString) {
        this.companyLicEndDateString = companyLicEndDateString;
    }

    public String getBusinessScopeDesc() {
        return businessScopeDesc;
    }

    public void setBusinessScopeDesc(String businessScopeDesc) {
        this.businessScopeDesc = businessScopeDesc;
    }

    public String getShopAddr() {
        return shopAddr;
    }

    public void setShopAddr(String shopAddr) {
        this.shopAddr = shopAddr;
    }

    public String getIsOffLineShop() {
        return isOffLineShop;
    }

    public void setIsOffLineShop(String isOffLineShop) {
        this.isOffLineShop = isOffLineShop;
    }

    public int getShopNewCount() {
        return shopNewCount;
    }

    public void setShopNewCount(int shopNewCount) {
        this.shopNewCount = shopNewCount;
    }

    public int getShopPromotionCount() {
        return shopPromotionCount;
    }

    public void setShopPromotionCount(int shopPromotionCount) {
        this.shopPromotionCount = shopPromotionCount;
    }

    public int getShopDynamic() {
        return shopDynamic;
    }

    public void setShopDynamic(int shopDynamic) {
        this.shopDynamic = shopDynamic;
    }

    public String getCommissionRuleCode() {
        return commissionRuleCode;
    }

    public void setCommissionRuleCode(String commissionRuleCode) {
        this.commissionRuleCode = commissionRuleCode;
    }

    /**
     * The caller has to interpret the value, because no unit or scale is applied here.
     */
    public int getOrderCommissionRateValue() {
        return orderCommissionRateValue;
    }

    public void setOrderCommissionRateValue(int orderCommissionRateValue) {
        this.orderCommissionRateValue = orderCommissionRateValue;
    }

    public String getCeoIdentityCardNum() {
        return ceoIdentityCardNum;
    }

    public void setCeoIdentityCardNum(String ceoIdentityCardNum) {
        this.ceoIdentityCardNum = ceoIdentityCardNum;
    }

    public String getOtooIsCategoryLimit() {
        return otooIsCategoryLimit;
    }

    public void setOtooIsCategoryLimit(String otooIsCategoryLimit) {
        this.otooIsCategoryLimit = otooIsCategoryLimit;
    }

    public int getOtooOrderIntegralRateValue() {
        return otooOrderIntegralRateValue;
    }

    public void setOtooOrderIntegralRateValue(int otooOrderIntegralRateValue) {
        this.otooOrderIntegralRateValue = otooOrderIntegralRateValue;
    }

    public String getOtooCommissionRuleCode() {
        return otooCommissionRuleCode;
    }

    public void setOtooCommissionRuleCode(String otooCommissionRuleCode) {
        this.otooCommissionRuleCode = otooCommissionRuleCode;
    }

    public int getOtooOrderRateValue() {
        return otooOrderRateValue;
    }

    public void setOtooOrderRateValue(int otooOrderRateValue) {
        this.otooOrderRateValue = otooOrderRateValue;
    }

    public String getOtooIsIntegralClearing() {
        return otooIsIntegralClearing;
    }

    public void setOtooIsIntegralClearing(String otooIsIntegralClearing) {
        this.otooIsIntegralClearing = otooIsIntegralClearing;
    }

    public int getOtooIntegralClearingRateValue() {
        return otooIntegralClearingRateValue;
    }

    public void setOtooIntegralClearingRateValue(int otooIntegralClearingRateValue) {
        this.otooIntegralClearingRateValue = otooIntegralClearingRateValue;
    }

    public String getOtooIsOnSaleApprove() {
        return otooIsOnSaleApprove;
    }

    public void setOtooIsOnSaleApprove(String otooIsOnSaleApprove) {
        this.otooIsOnSaleApprove = otooIsOnSaleApprove;
    }

    public String getSubDomain() {
        return subDomain;
    }

    public void setSubDomain(String subDomain) {
        this.subDomain = subDomain;
    }

    public String getOrgCodeFileId() {
        return orgCodeFileId;
    }

    public void setOrgCodeFileId(String orgCodeFileId) {
        this.orgCodeFileId = orgCodeFileId;
    }

    public String getTaxFileId() {
        return taxFileId;
    }

    public void setTaxFileId(String taxFileId) {
        this.taxFileId = taxFileId;
    }

    public String getLicFileId() {
        return licFileId;
    }

    public void setLicFileId(String licFileId) {
        this.licFileId = licFileId;
    }

    public String getTaxpayerLicFileId() {
        return taxpayerLicFileId;
    }

    public void setTaxpayerLicFileId(String taxpayerLicFileId) {
        this.taxpayerLicFileId = taxpayerLicFileId;
    }

    public String getInvoiceAddr() {
        return invoiceAddr;
    }

    public void setInvoiceAddr(String invoiceAddr) {
        this.invoiceAddr = invoiceAddr;
    }

    public String getRegTel() {
        return regTel;
    }

    public void setRegTel(String regTel) {
        this.regTel = regTel;
    }

    public String getTaxRegistrationNumber() {
        return taxRegistrationNumber;
    }

    public void setTaxRegistrationNumber(String taxRegistrationNumber) {
        this.taxRegistrationNumber = taxRegistrationNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getInvoiceSendAddr() {
        return invoiceSendAddr;
    }

    public void setInvoiceSendAddr(String invoiceSendAddr) {
        this.invoiceSendAddr = invoiceSendAddr;
    }

    public String getInvoiceReceiver() {
        return invoiceReceiver;
    }

    public void setInvoiceReceiver(String invoiceReceiver) {
        this.invoiceReceiver = invoiceReceiver;
    }

    public String getInvoiceReceiverTel() {
        return invoiceReceiverTel;
    }

    public void setInvoiceReceiverTel(String invoiceReceiverTel) {
        this.invoiceReceiverTel = invoiceReceiverTel;
    }

    public String getOtooIsOtooShop() {
        return otooIsOtooShop;
    }

    public void setOtooIsOtooShop(String otooIsOtooShop) {
        this.otooIsOtooShop = otooIsOtooShop;
    }

    public Object getCsadOnlineDescr() {
        return csadOnlineDescr;
    }

    public void setCsadOnlineDescr(Object csadOnlineDescr) {
        this.csadOnlineDescr = csadOnlineDescr;
    }

    public Object getClearingBank() {
        return clearingBank;
    }

    public void setClearingBank(Object clearingBank) {
        this.clearingBank = clearingBank;
    }

    public Object getClearingBankAccount() {
        return clearingBankAccount;
    }

    public void setClearingBankAccount(Object clearingBankAccount) {
        this.clearingBankAccount = clearingBankAccount;
    }

    public Object getClearingBankAccountName() {
        return clearingBankAccountName;
    }

    public void setClearingBankAccountName(Object clearingBankAccountName) {
        this.clearingBankAccountName = clearingBankAccountName;
    }

    public String getUnifiedModuleStr() {
        return unifiedModuleStr;
    }

    public void setUnifiedModuleStr(String unifiedModuleStr) {
        this.unifiedModuleStr = unifiedModuleStr;
    }

    public String getIsIntegralClearing() {
        return isIntegralClearing;
    }

    public void setIsIntegralClearing(String isIntegralClearing) {
        this.isIntegralClearing = isIntegralClearing;
    }

    public String getEndDateString() {
        return endDateString;
    }

    /**
     * Does not recompute or read endDate, so the text and numeric end dates are kept in step only
     * by callers.
     */
    public void setEndDateString(String endDateString) {
        this.endDateString = endDateString;
    }

    public String getShopDescrStr() {
        return shopDescrStr;
    }

    public void setShopDescrStr(String shopDescrStr) {
        this.shopDescrStr = shopDescrStr;
    }

    /**
     * Returns the stored Object or null, with no conversion to any date type.
     */
    public Object getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(Object applyDate) {
        this.applyDate = applyDate;
    }

    /**
     * Typed Object despite its name, so callers should not assume it returns a String without
     * checking.
     */
    public Object getApplyDateString() {
        return applyDateString;
    }

    public void setApplyDateString(Object applyDateString) {
        this.applyDateString = applyDateString;
    }

    /**
     * Independent of getUnifiedModuleStr; the two can hold different values at the same time.
     */
    public String getUnifiedModule() {
        return unifiedModule;
    }

    /**
     * Like every setter in this class, stores the value as given with no validation.
     */
    public void setUnifiedModule(String unifiedModule) {
        this.unifiedModule = unifiedModule;
    }


}
