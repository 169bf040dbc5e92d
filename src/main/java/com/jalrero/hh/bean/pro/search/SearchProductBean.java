/*
 * Carries one search hit that merges product data, such as prices, a sku list and sales volume,
 * with shop and company data, mostly as plain fields with accessors. Three getters compute values
 * instead of returning a field. getZhekou derives a discount label from unitPrice and marketPrice
 * and caches it in zhekou. getIsCanAddCart checks the single sku field. getStockNum reads the
 * first entry of skuList. Because the two stock checks read different fields, their answers can
 * differ when sku and skuList hold different data. Numeric and boolean fields read 0 or false when
 * never set.
 */
package com.jalrero.hh.bean.pro.search;

import com.jalrero.hh.bean.pro.Sku;
import com.jalrero.hh.util.Utils;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索商品信息
 * 
 * 
 */
public class SearchProductBean implements Serializable
{

    /**
     * Held as an int here, unlike the String shopInfId in Production, so a value that was never
     * set reads as 0 rather than null.
     */
    private int shopInfId;
    private String sellerAverage;
    private String companyCeo;
    private String mobile;
    /**
     * companyLicEndDate, companyLicStartDate, companyCreateDate and sysUserId are typed Object, so
     * callers must check the runtime type before using them.
     */
    private Object companyLicEndDate;
    private int buyNum;
    private String ceoMobile;
    private String tel;
    /**
     * shop is a nested ShopBean, while shop and company details such as shopNm, companyNm and
     * shopAddr also sit as flat fields on this bean; nothing here keeps the two in step.
     */
    private ShopBean shop;
    private String zipcode;
    private String shopInfProxySize;//经销/代理/品牌等描述信息
    private String approveStat;
    /**
     * marketPrice and unitPrice are primitive doubles that feed getZhekou, so the division there
     * never throws; a zero marketPrice gives Infinity instead.
     */
    private double marketPrice;
    private Object sysUserId;
    private String image;
    /**
     * singleSearchEntity and multiSearchEntity are booleans read through is-prefixed getters and
     * default to false.
     */
    private boolean singleSearchEntity;
    private String taxFileId;
    /**
     * The only boxed number field, so getAttentionShopCount can return null, and unboxing that
     * null into an int would throw.
     */
    private Integer attentionShopCount;
    /**
     * Flag-like fields such as isDelete, isOnSale, isFreeze and isAttention are Strings, so they
     * must be compared as text, and they read null rather than false when unset.
     */
    private String isDelete;
    private String orgCodeFileId;
    /**
     * A raw List with no element type, as in Production, so its elements come back as Object.
     */
    private List appProductBusinessRule;
    private String post;
    private String shopOpenStateCode;
    private long endDate;
    private String shopLogo;
    private String isOnSaleApprove;
    private Object companyLicStartDate;
    /**
     * The single sku that getIsCanAddCart consults; it is kept apart from skuList, which
     * getStockNum reads.
     */
    private Sku sku;
    private int depositAmount;
    private String sysOrgCode;
    private long startDate;
    private String companyNm;
    private String shopNm;
    private String fax;
    private int productId;
    private String email;
    private String otooConsumptionCouponsPrefix;
    private String otooIsOtooShop;
    private String subDomain;
    private String regAddr;
    private String isFreeze;
    private Object companyCreateDate;
    private String shopAddr;
    private int shopGradeLevelId;
    private double unitPrice;
    private String isCategoryLimit;
    private int regCapital;
    private String isCategoryLimitOnSaleApprove;
    private String licFileId;
    /**
     * Per-sku list; getStockNum uses only the entry at index 0.
     */
    private List<Sku> skuList;
    private int sysOrgId;
    private int salesVolume;
    private String templateTypeCode;
    private String legalPerson;
    /**
     * name and productNm are separate fields with their own accessors, and neither getter falls
     * back to the other.
     */
    private String name;
    private boolean multiSearchEntity;
    /**
     * Cache for getZhekou; with no setter, only that getter writes it, and it stays fixed once
     * non-null.
     */
    private String zhekou;
    private String businessScopeDesc;
    private String sellingPoint;
    private String isAttention;
    private String isOnSale;
    private String isOffLineShop;
    private String productNm;

    /**
     * Returns true when sku is null or its current number is above zero. skuList is not consulted,
     * so a null sku allows adding even when getStockNum returns 0.
     */
    public boolean getIsCanAddCart()
    {
        boolean isCanDO = false;
        
        if(sku == null)
        {
            isCanDO = true;
        }
        else if(sku.getCurrentNum() > 0)
        {
            isCanDO = true;
        }
        
        return isCanDO;
    }
    
    /**
     * Divides unitPrice times ten by marketPrice, so 45 against 60 gives 7.5, which
     * Utils.getDoubleFormat formats before 折 is appended. A result below 0.1 or of at least 10
     * becomes an empty string; a zero marketPrice with a positive unitPrice gives Infinity and
     * lands there too.
     */
    public String getZhekou()
    {
        // 获得折扣
        double doubleUnitPrice = unitPrice * 10;// 当前价格
        double dlMarketPrice = marketPrice;// 原价
        double zk = doubleUnitPrice / dlMarketPrice; // 折扣
        // The division runs on every call, but its result is used only while no label is cached.
        if (zhekou == null)
        {
            if (zk < 0.1 || zk >= 10)
            {
                zhekou = "";
            }
            else
            {

                zhekou = Utils.getDoubleFormat(zk) + "折";
            }
        }

        return zhekou;
    }

    public List getAppProductBusinessRule()
    {
        return appProductBusinessRule;
    }

    public void setAppProductBusinessRule(List appProductBusinessRule)
    {
        this.appProductBusinessRule = appProductBusinessRule;
    }

    /**
     * productId is an int here, while Production keeps its productId as a String.
     */
    public int getProductId()
    {
        return productId;
    }

    public void setProductId(int productId)
    {
        this.productId = productId;
    }

    public String getProductNm()
    {
        return productNm;
    }

    public void setProductNm(String productNm)
    {
        this.productNm = productNm;
    }

    public String getIsDelete()
    {
        return isDelete;
    }

    public void setIsDelete(String isDelete)
    {
        this.isDelete = isDelete;
    }

    public String getIsOnSale()
    {
        return isOnSale;
    }

    public void setIsOnSale(String isOnSale)
    {
        this.isOnSale = isOnSale;
    }

    public int getSalesVolume()
    {
        return salesVolume;
    }

    public void setSalesVolume(int salesVolume)
    {
        this.salesVolume = salesVolume;
    }

    public double getUnitPrice()
    {
        return unitPrice;
    }

    /**
     * Changing unitPrice after getZhekou has run leaves the cached discount label as it was.
     */
    public void setUnitPrice(double unitPrice)
    {
        this.unitPrice = unitPrice;
    }

    public String getIsAttention()
    {
        return isAttention;
    }

    public void setIsAttention(String isAttention)
    {
        this.isAttention = isAttention;
    }

    public String getSellingPoint()
    {
        return sellingPoint;
    }

    public void setSellingPoint(String sellingPoint)
    {
        this.sellingPoint = sellingPoint;
    }

    public double getMarketPrice()
    {
        return marketPrice;
    }

    /**
     * As with unitPrice, a new marketPrice does not refresh a label that getZhekou has already
     * cached.
     */
    public void setMarketPrice(double marketPrice)
    {
        this.marketPrice = marketPrice;
    }

    public String getImage()
    {
        return image;
    }

    public void setImage(String image)
    {
        this.image = image;
    }

    public ShopBean getShop()
    {
        return shop;
    }

    public void setShop(ShopBean shop)
    {
        this.shop = shop;
    }

    /**
     * Returns the list itself, so changes a caller makes to it also change what getStockNum sees.
     */
    public List<Sku> getSkuList()
    {
        return skuList;
    }

    public void setSkuList(List<Sku> skuList)
    {
        this.skuList = skuList;
    }

    public Sku getSku()
    {
        return sku;
    }

    public void setSku(Sku sku)
    {
        this.sku = sku;
    }

    public String getShopLogo()
    {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo)
    {
        this.shopLogo = shopLogo;
    }

    public Integer getAttentionShopCount()
    {
        return attentionShopCount;
    }

    public void setAttentionShopCount(Integer attentionShopCount)
    {
        this.attentionShopCount = attentionShopCount;
    }

    public String getSellerAverage()
    {
        return sellerAverage;
    }

    public void setSellerAverage(String sellerAverage)
    {
        this.sellerAverage = sellerAverage;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * Returns the current number of the first sku in skuList and ignores the other entries. A null
     * or empty list, or a null first entry, returns 0; for example, a list holding null followed
     * by a sku with 5 gives 0.
     */
    public int getStockNum()
    {
         if(skuList == null || skuList.size() == 0){
            return 0;
        }
        
        // Only index 0 is read, after the guard above has ensured the list has at least one
        // element.
        Sku skusBean = skuList.get(0);
        if (skusBean != null)
        {
            return skusBean.getCurrentNum();
        }
        else
        {
            return 0;
        }
        
    }

    public String getApproveStat()
    {
        return approveStat;
    }

    public void setApproveStat(String approveStat)
    {
        this.approveStat = approveStat;
    }

    public String getIsFreeze()
    {
        return isFreeze;
    }

    public void setIsFreeze(String isFreeze)
    {
        this.isFreeze = isFreeze;
    }

    public int getShopInfId()
    {
        return shopInfId;
    }

    public void setShopInfId(int shopInfId)
    {
        this.shopInfId = shopInfId;
    }

    public Object getSysUserId()
    {
        return sysUserId;
    }

    public void setSysUserId(Object sysUserId)
    {
        this.sysUserId = sysUserId;
    }

    public String getZipcode()
    {
        return zipcode;
    }

    public void setZipcode(String zipcode)
    {
        this.zipcode = zipcode;
    }

    public String getMobile()
    {
        return mobile;
    }

    public void setMobile(String mobile)
    {
        this.mobile = mobile;
    }

    public String getTel()
    {
        return tel;
    }

    public void setTel(String tel)
    {
        this.tel = tel;
    }

    public int getSysOrgId()
    {
        return sysOrgId;
    }

    public void setSysOrgId(int sysOrgId)
    {
        this.sysOrgId = sysOrgId;
    }

    public String getEmail()
    {
        return email;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public String getShopNm()
    {
        return shopNm;
    }

    public void setShopNm(String shopNm)
    {
        this.shopNm = shopNm;
    }

    public String getOtooConsumptionCouponsPrefix()
    {
        return otooConsumptionCouponsPrefix;
    }

    public void setOtooConsumptionCouponsPrefix(String otooConsumptionCouponsPrefix)
    {
        this.otooConsumptionCouponsPrefix = otooConsumptionCouponsPrefix;
    }

    public String getTemplateTypeCode()
    {
        return templateTypeCode;
    }

    public void setTemplateTypeCode(String templateTypeCode)
    {
        this.templateTypeCode = templateTypeCode;
    }

    public int getShopGradeLevelId()
    {
        return shopGradeLevelId;
    }

    public void setShopGradeLevelId(int shopGradeLevelId)
    {
        this.shopGradeLevelId = shopGradeLevelId;
    }

    /**
     * startDate and endDate are raw longs with no conversion here, and they read 0 when unset.
     */
    public long getStartDate()
    {
        return startDate;
    }

    public void setStartDate(long startDate)
    {
        this.startDate = startDate;
    }

    public long getEndDate()
    {
        return endDate;
    }

    public void setEndDate(long endDate)
    {
        this.endDate = endDate;
    }

    public String getIsOnSaleApprove()
    {
        return isOnSaleApprove;
    }

    public void setIsOnSaleApprove(String isOnSaleApprove)
    {
        this.isOnSaleApprove = isOnSaleApprove;
    }

    public String getIsCategoryLimit()
    {
        return isCategoryLimit;
    }

    public void setIsCategoryLimit(String isCategoryLimit)
    {
        this.isCategoryLimit = isCategoryLimit;
    }

    public String getCompanyNm()
    {
        return companyNm;
    }

    public void setCompanyNm(String companyNm)
    {
        this.companyNm = companyNm;
    }

    /**
     * depositAmount and regCapital are ints, so they hold whole numbers only.
     */
    public int getDepositAmount()
    {
        return depositAmount;
    }

    public void setDepositAmount(int depositAmount)
    {
        this.depositAmount = depositAmount;
    }

    public String getFax()
    {
        return fax;
    }

    public void setFax(String fax)
    {
        this.fax = fax;
    }

    public String getLegalPerson()
    {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson)
    {
        this.legalPerson = legalPerson;
    }

    public String getCompanyCeo()
    {
        return companyCeo;
    }

    public void setCompanyCeo(String companyCeo)
    {
        this.companyCeo = companyCeo;
    }

    public String getCeoMobile()
    {
        return ceoMobile;
    }

    public void setCeoMobile(String ceoMobile)
    {
        this.ceoMobile = ceoMobile;
    }

    public int getRegCapital()
    {
        return regCapital;
    }

    public void setRegCapital(int regCapital)
    {
        this.regCapital = regCapital;
    }

    public String getRegAddr()
    {
        return regAddr;
    }

    public void setRegAddr(String regAddr)
    {
        this.regAddr = regAddr;
    }

    public String getBusinessScopeDesc()
    {
        return businessScopeDesc;
    }

    public void setBusinessScopeDesc(String businessScopeDesc)
    {
        this.businessScopeDesc = businessScopeDesc;
    }

    public String getShopAddr()
    {
        return shopAddr;
    }

    public void setShopAddr(String shopAddr)
    {
        this.shopAddr = shopAddr;
    }

    public String getIsOffLineShop()
    {
        return isOffLineShop;
    }

    public void setIsOffLineShop(String isOffLineShop)
    {
        this.isOffLineShop = isOffLineShop;
    }

    public String getSubDomain()
    {
        return subDomain;
    }

    public void setSubDomain(String subDomain)
    {
        this.subDomain = subDomain;
    }

    /**
     * The Object-typed getters and setters pass values through unchanged; no date parsing happens
     * here.
     */
    public Object getCompanyCreateDate()
    {
        return companyCreateDate;
    }

    public void setCompanyCreateDate(Object companyCreateDate)
    {
        this.companyCreateDate = companyCreateDate;
    }

    public Object getCompanyLicStartDate()
    {
        return companyLicStartDate;
    }

    public void setCompanyLicStartDate(Object companyLicStartDate)
    {
        this.companyLicStartDate = companyLicStartDate;
    }

    public Object getCompanyLicEndDate()
    {
        return companyLicEndDate;
    }

    public void setCompanyLicEndDate(Object companyLicEndDate)
    {
        this.companyLicEndDate = companyLicEndDate;
    }

    public String getOrgCodeFileId()
    {
        return orgCodeFileId;
    }

    public void setOrgCodeFileId(String orgCodeFileId)
    {
        this.orgCodeFileId = orgCodeFileId;
    }

    public String getTaxFileId()
    {
        return taxFileId;
    }

    public void setTaxFileId(String taxFileId)
    {
        this.taxFileId = taxFileId;
    }

    public String getLicFileId()
    {
        return licFileId;
    }

    public void setLicFileId(String licFileId)
    {
        this.licFileId = licFileId;
    }

    public String getPost()
    {
        return post;
    }

    public void setPost(String post)
    {
        this.post = post;
    }

    public String getSysOrgCode()
    {
        return sysOrgCode;
    }

    public void setSysOrgCode(String sysOrgCode)
    {
        this.sysOrgCode = sysOrgCode;
    }

    public String getOtooIsOtooShop()
    {
        return otooIsOtooShop;
    }

    public void setOtooIsOtooShop(String otooIsOtooShop)
    {
        this.otooIsOtooShop = otooIsOtooShop;
    }

    public String getShopOpenStateCode()
    {
        return shopOpenStateCode;
    }

    public void setShopOpenStateCode(String shopOpenStateCode)
    {
        this.shopOpenStateCode = shopOpenStateCode;
    }

    public String getIsCategoryLimitOnSaleApprove()
    {
        return isCategoryLimitOnSaleApprove;
    }

    public void setIsCategoryLimitOnSaleApprove(String isCategoryLimitOnSaleApprove)
    {
        this.isCategoryLimitOnSaleApprove = isCategoryLimitOnSaleApprove;
    }

    /**
     * Returns false unless setMultiSearchEntity(true) was called, since the field is a primitive
     * boolean.
     */
    public boolean isMultiSearchEntity()
    {
        return multiSearchEntity;
    }

    public void setMultiSearchEntity(boolean multiSearchEntity)
    {
        this.multiSearchEntity = multiSearchEntity;
    }
    
    public boolean isSingleSearchEntity()
    {
        return singleSearchEntity;
    }

    public void setSingleSearchEntity(boolean singleSearchEntity)
    {
        this.singleSearchEntity = singleSearchEntity;
    }
    
    /**
     * buyNum is stored exactly as given; the setter applies no range check, so zero or negative
     * counts are kept.
     */
    public int getBuyNum()
    {
        return buyNum;
    }

    public void setBuyNum(int buyNum)
    {
        this.buyNum = buyNum;
    }

    public String getShopInfProxySize()
    {
        return shopInfProxySize;
    }

    public void setShopInfProxySize(String shopInfProxySize)
    {
        this.shopInfProxySize = shopInfProxySize;
    }
}
