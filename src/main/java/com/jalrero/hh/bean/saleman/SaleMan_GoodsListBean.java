/*
 * Holds a goods-list result: a total count plus a list of product records. Each product record
 * nests a list of SKU records and an attribute holder with its own list of entries. The nested
 * types are plain mutable holders that expose their fields through getter and setter pairs, with
 * no validation or copying, so a list handed to a setter is the same instance its getter returns.
 * The one computed value is the product's getStockNum, which reads the first SKU's stock figures
 * rather than the product's own currentNum and safetyStock. All four classes implement
 * Serializable, so a whole result tree can go through Java serialization as one object graph.
 */
package com.jalrero.hh.bean.saleman;

import com.jalrero.hh.bean.base.BaseSucessBean;

import java.io.Serializable;
import java.util.List;

/**
 * Adds a total count and a product list to whatever BaseSucessBean carries. Java serialization of
 * an instance also walks into result and every nested bean, so it succeeds only when the values
 * held in the Object and List<?> fields are serializable as well.
 */
public class SaleMan_GoodsListBean extends BaseSucessBean implements Serializable {


    /**
     * Stored separately from result, so it is not derived from the list size and the two can
     * differ. As an int it reads 0 both when it was set to 0 and when it was never set.
     */
    private int total;
    /**
     * Null until setResult is called, and an empty list is a different case from null, so
     * iteration has to allow for both.
     */
    private List<ResultBean> result;



    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Keeps the caller's list instance, so later changes the caller makes to that list show up
     * here.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One product record. Nearly every member is a stored value; getStockNum is the exception and
     * derives availability from skus. Fields are declared in two blocks, before and after many
     * accessors, and where a field sits in the class has no effect on behaviour.
     */
    public static class ResultBean implements Serializable {

        private int productId;
        private int sysOrgId;
        /**
         * Yes/no style flags here and below, such as isDelete, isOnSale and isSupportCod, are
         * Strings rather than booleans, so a test compares against the source's own codes and has
         * to allow null when the value was never set.
         */
        private String isDelete;
        private String productNm;
        private String isSupportCod;
        private String isOnSale;
        /**
         * Fields typed Object, here and further down, accept any value type. Their getters return
         * the value unconverted, so callers cast it and check it for null themselves.
         */
        private Object standardProductId;
        private int mainCategoryId;
        private String isEnableMultiSpec;
        private String metaKeywords;
        /**
         * Time values come in pairs, createTime with createTimeString and lastModTime with
         * lastModTimeString. Each half is set on its own, and nothing in this class keeps the long
         * and the String in step.
         */
        private long createTime;
        /**
         * marketPrice and costPrice are doubles and are separate from the Object-typed marketprice
         * and costprice declared further down. Names that differ only in case are distinct fields
         * with distinct accessors.
         */
        private double marketPrice;
        private String productCoding;
        private String productComissionType;
        private double productComission;
        private Object clsCode;
        private int brandId;
        private String onSaleApproveStatCode;
        private String isForceUnSale;
        private int commentQuantity;
        private String salesTypeCode;
        private int salesVolume;
        private String sellingPoint;
        /**
         * lastOnSaleDate and lastOnSaleDateString are independent fields. Setting one leaves the
         * other unchanged.
         */
        private long lastOnSaleDate;
        private String lastOnSaleDateString;
        private long lastModTime;
        private Object manageCategoryId;
        private String metaTitle;
        private String metaDescr;
        private Object forceUserId;
        private String estimatedArrivalTime;
        private String productDescrStr;
        private String productTag;
        private String packingListStr;
        private String afterSaleServiceStr;
        private String isInstallment;
        private String isZoneLimit;
        /**
         * Product-level stock figures. getStockNum ignores these two and reads the first SKU's
         * currentNum and safetyStock instead, so the two pairs can disagree without anything
         * noticing.
         */
        private int currentNum;
        private int safetyStock;
        /**
         * Prices are doubles, so arithmetic carries binary rounding. For example, 0.1 + 0.2 yields
         * 0.30000000000000004, and sums may need rounding before they are shown.
         */
        private double price;
        private String productImageUrl;
        private String brandNm;
        private Object isGroupBuy;
        private double costPrice;
        private int productUpperCategoryId;
        private int totalNum;
        private Object clustersId;
        private Object clustersNm;
        private Object productClustersItemId;
        private Object productAlias;
        private Object isPanicBuy;
        private String priceSymbo;
        private int oneSkuId;
        private String isManySku;
        private Object froceUserName;
        private String shopCategoryNm;
        private Object isPackage;
        private Object isProductOff;
        private Object isProductGiveWay;
        private Object isProductCardGiveWay;
        /**
         * Object-typed counterparts of marketPrice and costPrice. Setting either of these leaves
         * the double fields untouched, and the reverse holds too.
         */
        private Object marketprice;
        private Object costprice;
        private Object pubdate;
        private Object brand;
        private Object productTypeId;
        /**
         * Nested attribute holder, null when it was never set. Its entries live in its dicEntrySet
         * list.
         */
        private ProductAttrDictValueBean productAttrDictValue;
        private Object fullCategoryPath;
        private Object fullManageCategoryPath;
        private int position;
        private String categoryNm;
        /**
         * SKU list that getStockNum reads. Only element 0 affects that result; the rest of the
         * list is carried but not consulted here.
         */
        private List<SkusBean> skus;
        /**
         * An int that defaults to 0 until set. Nothing in this class ties it to getStockNum or to
         * any SKU's maximumOrder, so its setter accepts any value, including one larger than the
         * available stock.
         */
        private int buyNum;//购买数量

        public int getBuyNum() {
            return buyNum;
        }

        public void setBuyNum(int buyNum) {
            this.buyNum = buyNum;
        }

        /**
         * Returns stat, an Object whose declaration follows these accessors. Its value type is not
         * fixed by this class.
         */
        public Object getStat() {
            return stat;
        }

        public void setStat(Object stat) {
            this.stat = stat;
        }

        private Object stat;

        public String getCategoryNm() {
            return categoryNm;
        }

        public void setCategoryNm(String categoryNm) {
            this.categoryNm = categoryNm;
        }

        public int getCurrentNum() {
            return currentNum;
        }

        public void setCurrentNum(int currentNum) {
            this.currentNum = currentNum;
        }

        public int getSafetyStock() {
            return safetyStock;
        }

        public void setSafetyStock(int safetyStock) {
            this.safetyStock = safetyStock;
        }

        public String getShopNm() {
            return shopNm;
        }

        public void setShopNm(String shopNm) {
            this.shopNm = shopNm;
        }

        /**
         * Declared between accessors like stat. It is a plain String that nothing in this class
         * reads or derives.
         */
        private String shopNm;

        /**
         * The product-level price, kept apart from each SKU's salePrice. No method here keeps the
         * two equal.
         */
        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getProductImageUrl() {
            return productImageUrl;
        }

        public void setProductImageUrl(String productImageUrl) {
            this.productImageUrl = productImageUrl;
        }

        public String getBrandNm() {
            return brandNm;
        }

        public void setBrandNm(String brandNm) {
            this.brandNm = brandNm;
        }

        public Object getIsGroupBuy() {
            return isGroupBuy;
        }

        public void setIsGroupBuy(Object isGroupBuy) {
            this.isGroupBuy = isGroupBuy;
        }

        /**
         * Double costPrice, separate from the Object-typed costprice and from SkusBean's own
         * costPrice.
         */
        public double getCostPrice() {
            return costPrice;
        }

        public void setCostPrice(double costPrice) {
            this.costPrice = costPrice;
        }

        public int getProductUpperCategoryId() {
            return productUpperCategoryId;
        }

        public void setProductUpperCategoryId(int productUpperCategoryId) {
            this.productUpperCategoryId = productUpperCategoryId;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public Object getClustersId() {
            return clustersId;
        }

        public void setClustersId(Object clustersId) {
            this.clustersId = clustersId;
        }

        public Object getClustersNm() {
            return clustersNm;
        }

        public void setClustersNm(Object clustersNm) {
            this.clustersNm = clustersNm;
        }

        public Object getProductClustersItemId() {
            return productClustersItemId;
        }

        public void setProductClustersItemId(Object productClustersItemId) {
            this.productClustersItemId = productClustersItemId;
        }

        public Object getProductAlias() {
            return productAlias;
        }

        public void setProductAlias(Object productAlias) {
            this.productAlias = productAlias;
        }

        public Object getIsPanicBuy() {
            return isPanicBuy;
        }

        public void setIsPanicBuy(Object isPanicBuy) {
            this.isPanicBuy = isPanicBuy;
        }

        /**
         * Kept as a String beside price. Nothing in this class combines the two values.
         */
        public String getPriceSymbo() {
            return priceSymbo;
        }

        public void setPriceSymbo(String priceSymbo) {
            this.priceSymbo = priceSymbo;
        }

        /**
         * A stored int that is independent of skus. Nothing checks that it matches any skuId in
         * that list.
         */
        public int getOneSkuId() {
            return oneSkuId;
        }

        public void setOneSkuId(int oneSkuId) {
            this.oneSkuId = oneSkuId;
        }

        /**
         * A String flag stored independently of the actual size of skus, so it can disagree with
         * the list.
         */
        public String getIsManySku() {
            return isManySku;
        }

        public void setIsManySku(String isManySku) {
            this.isManySku = isManySku;
        }

        public Object getFroceUserName() {
            return froceUserName;
        }

        public void setFroceUserName(Object froceUserName) {
            this.froceUserName = froceUserName;
        }

        public String getShopCategoryNm() {
            return shopCategoryNm;
        }

        public void setShopCategoryNm(String shopCategoryNm) {
            this.shopCategoryNm = shopCategoryNm;
        }

        public Object getIsPackage() {
            return isPackage;
        }

        public void setIsPackage(Object isPackage) {
            this.isPackage = isPackage;
        }

        public Object getIsProductOff() {
            return isProductOff;
        }

        public void setIsProductOff(Object isProductOff) {
            this.isProductOff = isProductOff;
        }

        public Object getIsProductGiveWay() {
            return isProductGiveWay;
        }

        public void setIsProductGiveWay(Object isProductGiveWay) {
            this.isProductGiveWay = isProductGiveWay;
        }

        public Object getIsProductCardGiveWay() {
            return isProductCardGiveWay;
        }

        public void setIsProductCardGiveWay(Object isProductCardGiveWay) {
            this.isProductCardGiveWay = isProductCardGiveWay;
        }

        public Object getMarketprice() {
            return marketprice;
        }

        public void setMarketprice(Object marketprice) {
            this.marketprice = marketprice;
        }

        public Object getCostprice() {
            return costprice;
        }

        public void setCostprice(Object costprice) {
            this.costprice = costprice;
        }

        public Object getPubdate() {
            return pubdate;
        }

        public void setPubdate(Object pubdate) {
            this.pubdate = pubdate;
        }

        public Object getBrand() {
            return brand;
        }

        public void setBrand(Object brand) {
            this.brand = brand;
        }

        public Object getProductTypeId() {
            return productTypeId;
        }

        public void setProductTypeId(Object productTypeId) {
            this.productTypeId = productTypeId;
        }

        public ProductAttrDictValueBean getProductAttrDictValue() {
            return productAttrDictValue;
        }

        public void setProductAttrDictValue(ProductAttrDictValueBean productAttrDictValue) {
            this.productAttrDictValue = productAttrDictValue;
        }

        public Object getFullCategoryPath() {
            return fullCategoryPath;
        }

        public void setFullCategoryPath(Object fullCategoryPath) {
            this.fullCategoryPath = fullCategoryPath;
        }

        public Object getFullManageCategoryPath() {
            return fullManageCategoryPath;
        }

        public void setFullManageCategoryPath(Object fullManageCategoryPath) {
            this.fullManageCategoryPath = fullManageCategoryPath;
        }

        /**
         * position and shopPosition are separate int fields with separate accessors. Both read 0
         * when never set.
         */
        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public int getSysOrgId() {
            return sysOrgId;
        }

        public void setSysOrgId(int sysOrgId) {
            this.sysOrgId = sysOrgId;
        }

        public String getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(String isDelete) {
            this.isDelete = isDelete;
        }

        public String getProductNm() {
            return productNm;
        }

        public void setProductNm(String productNm) {
            this.productNm = productNm;
        }

        public String getIsSupportCod() {
            return isSupportCod;
        }

        public void setIsSupportCod(String isSupportCod) {
            this.isSupportCod = isSupportCod;
        }

        public String getIsOnSale() {
            return isOnSale;
        }

        public void setIsOnSale(String isOnSale) {
            this.isOnSale = isOnSale;
        }

        public Object getStandardProductId() {
            return standardProductId;
        }

        public void setStandardProductId(Object standardProductId) {
            this.standardProductId = standardProductId;
        }

        public int getMainCategoryId() {
            return mainCategoryId;
        }

        public void setMainCategoryId(int mainCategoryId) {
            this.mainCategoryId = mainCategoryId;
        }

        public String getIsEnableMultiSpec() {
            return isEnableMultiSpec;
        }

        public void setIsEnableMultiSpec(String isEnableMultiSpec) {
            this.isEnableMultiSpec = isEnableMultiSpec;
        }

        public String getMetaKeywords() {
            return metaKeywords;
        }

        public void setMetaKeywords(String metaKeywords) {
            this.metaKeywords = metaKeywords;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(double marketPrice) {
            this.marketPrice = marketPrice;
        }

        public String getProductCoding() {
            return productCoding;
        }

        public void setProductCoding(String productCoding) {
            this.productCoding = productCoding;
        }

        /**
         * The type code is a String and the amount below is a double. Nothing in this class
         * interprets one by the other.
         */
        public String getProductComissionType() {
            return productComissionType;
        }

        public void setProductComissionType(String productComissionType) {
            this.productComissionType = productComissionType;
        }

        public double getProductComission() {
            return productComission;
        }

        public void setProductComission(double productComission) {
            this.productComission = productComission;
        }

        public Object getClsCode() {
            return clsCode;
        }

        public void setClsCode(Object clsCode) {
            this.clsCode = clsCode;
        }

        public int getBrandId() {
            return brandId;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        /**
         * A String status code that is stored as given, with no mapping or validation.
         */
        public String getOnSaleApproveStatCode() {
            return onSaleApproveStatCode;
        }

        public void setOnSaleApproveStatCode(String onSaleApproveStatCode) {
            this.onSaleApproveStatCode = onSaleApproveStatCode;
        }

        public String getIsForceUnSale() {
            return isForceUnSale;
        }

        public void setIsForceUnSale(String isForceUnSale) {
            this.isForceUnSale = isForceUnSale;
        }

        public int getCommentQuantity() {
            return commentQuantity;
        }

        public void setCommentQuantity(int commentQuantity) {
            this.commentQuantity = commentQuantity;
        }

        public String getSalesTypeCode() {
            return salesTypeCode;
        }

        public void setSalesTypeCode(String salesTypeCode) {
            this.salesTypeCode = salesTypeCode;
        }

        public int getSalesVolume() {
            return salesVolume;
        }

        public void setSalesVolume(int salesVolume) {
            this.salesVolume = salesVolume;
        }

        public String getSellingPoint() {
            return sellingPoint;
        }

        public void setSellingPoint(String sellingPoint) {
            this.sellingPoint = sellingPoint;
        }

        public long getLastOnSaleDate() {
            return lastOnSaleDate;
        }

        public void setLastOnSaleDate(long lastOnSaleDate) {
            this.lastOnSaleDate = lastOnSaleDate;
        }

        public String getLastOnSaleDateString() {
            return lastOnSaleDateString;
        }

        public void setLastOnSaleDateString(String lastOnSaleDateString) {
            this.lastOnSaleDateString = lastOnSaleDateString;
        }

        public long getLastModTime() {
            return lastModTime;
        }

        public void setLastModTime(long lastModTime) {
            this.lastModTime = lastModTime;
        }

        public Object getManageCategoryId() {
            return manageCategoryId;
        }

        public void setManageCategoryId(Object manageCategoryId) {
            this.manageCategoryId = manageCategoryId;
        }

        public String getMetaTitle() {
            return metaTitle;
        }

        public void setMetaTitle(String metaTitle) {
            this.metaTitle = metaTitle;
        }

        public String getMetaDescr() {
            return metaDescr;
        }

        public void setMetaDescr(String metaDescr) {
            this.metaDescr = metaDescr;
        }

        public Object getForceUserId() {
            return forceUserId;
        }

        public void setForceUserId(Object forceUserId) {
            this.forceUserId = forceUserId;
        }

        public String getEstimatedArrivalTime() {
            return estimatedArrivalTime;
        }

        public void setEstimatedArrivalTime(String estimatedArrivalTime) {
            this.estimatedArrivalTime = estimatedArrivalTime;
        }

        public String getProductDescrStr() {
            return productDescrStr;
        }

        public void setProductDescrStr(String productDescrStr) {
            this.productDescrStr = productDescrStr;
        }

        // 首个SKU的可售库存（库存减安全库存，不小于0）
        public int getStockNum() {
            // A null list and an empty list both give 0, so a product without SKUs reads as having
            // no sellable stock instead of throwing.
            if (skus == null || skus.size() == 0)
                return 0;
            // Only the first SKU counts. For a list whose element 0 has no stock and whose element
            // 1 has 50, the result is still 0.
            SkusBean skusBean = skus.get(0);
            // A null first element also yields 0 rather than a NullPointerException from the calls
            // below.
            if (skusBean == null) {
                return 0;
            } else {
                // Worked case: a currentNum of 12 and a safetyStock of 2 give 10.
                int stockNum = skusBean.getCurrentNum() - skusBean.getSafetyStock();
                // Clamp case: a currentNum of 5 and a safetyStock of 8 give -3, which is raised to
                // 0, so the method never returns a negative number.
                if (stockNum < 0) {
                    stockNum = 0;
                }
                return stockNum;
            }
        }

        public String getProductTag() {
            return productTag;
        }

        public void setProductTag(String productTag) {
            this.productTag = productTag;
        }

        public String getPackingListStr() {
            return packingListStr;
        }

        public void setPackingListStr(String packingListStr) {
            this.packingListStr = packingListStr;
        }

        public String getAfterSaleServiceStr() {
            return afterSaleServiceStr;
        }

        public void setAfterSaleServiceStr(String afterSaleServiceStr) {
            this.afterSaleServiceStr = afterSaleServiceStr;
        }

        public String getIsInstallment() {
            return isInstallment;
        }

        public void setIsInstallment(String isInstallment) {
            this.isInstallment = isInstallment;
        }

        public String getIsZoneLimit() {
            return isZoneLimit;
        }

        public void setIsZoneLimit(String isZoneLimit) {
            this.isZoneLimit = isZoneLimit;
        }

        /**
         * Accessors for the block of fields declared after them. The int values read 0 whenever
         * they were never set.
         */
        public int getShopCategoryId() {
            return shopCategoryId;
        }

        public void setShopCategoryId(int shopCategoryId) {
            this.shopCategoryId = shopCategoryId;
        }

        public int getShopPosition() {
            return shopPosition;
        }

        public void setShopPosition(int shopPosition) {
            this.shopPosition = shopPosition;
        }

        /**
         * sysDefaultOrder and defaultOrder are separate fields, as are sysSalesVolume and
         * salesVolume, and sysCommentQuantity and commentQuantity. Nothing here copies a value
         * from one to the other.
         */
        public int getSysDefaultOrder() {
            return sysDefaultOrder;
        }

        public void setSysDefaultOrder(int sysDefaultOrder) {
            this.sysDefaultOrder = sysDefaultOrder;
        }

        public int getSysSalesVolume() {
            return sysSalesVolume;
        }

        public void setSysSalesVolume(int sysSalesVolume) {
            this.sysSalesVolume = sysSalesVolume;
        }

        public int getSysCommentQuantity() {
            return sysCommentQuantity;
        }

        public void setSysCommentQuantity(int sysCommentQuantity) {
            this.sysCommentQuantity = sysCommentQuantity;
        }

        public String getLastModTimeString() {
            return lastModTimeString;
        }

        public void setLastModTimeString(String lastModTimeString) {
            this.lastModTimeString = lastModTimeString;
        }

        public String getCreateTimeString() {
            return createTimeString;
        }

        public void setCreateTimeString(String createTimeString) {
            this.createTimeString = createTimeString;
        }

        public int getDefaultOrder() {
            return defaultOrder;
        }

        public void setDefaultOrder(int defaultOrder) {
            this.defaultOrder = defaultOrder;
        }

        public Object getDenyReason() {
            return denyReason;
        }

        public void setDenyReason(Object denyReason) {
            this.denyReason = denyReason;
        }

        public Object getForceReason() {
            return forceReason;
        }

        public void setForceReason(Object forceReason) {
            this.forceReason = forceReason;
        }

        public Object getForceUnSaleTime() {
            return forceUnSaleTime;
        }

        public void setForceUnSaleTime(Object forceUnSaleTime) {
            this.forceUnSaleTime = forceUnSaleTime;
        }

        public Object getForceUnSaleTimeString() {
            return forceUnSaleTimeString;
        }

        public void setForceUnSaleTimeString(Object forceUnSaleTimeString) {
            this.forceUnSaleTimeString = forceUnSaleTimeString;
        }

        /**
         * The element type is unspecified, so items come back as Object and need casting.
         */
        public List<?> getIconStatuses() {
            return iconStatuses;
        }

        public void setIconStatuses(List<?> iconStatuses) {
            this.iconStatuses = iconStatuses;
        }

        /**
         * Returns the stored list itself. Changes made through it, such as replacing element 0,
         * are seen by the next call to getStockNum.
         */
        public List<SkusBean> getSkus() {
            return skus;
        }

        /**
         * Replaces the list reference without copying it. Passing null makes getStockNum return 0.
         */
        public void setSkus(List<SkusBean> skus) {
            this.skus = skus;
        }

        private int shopCategoryId;
        private int shopPosition;
        private int sysDefaultOrder;
        private int sysSalesVolume;
        private int sysCommentQuantity;

        /**
         * String forms of the lastModTime and createTime longs. They are set independently of
         * those longs.
         */
        private String lastModTimeString;
        private String createTimeString;

        private int defaultOrder;
        /**
         * Reason and force-time fields are typed Object, including forceUnSaleTimeString, so their
         * values need not be Strings.
         */
        private Object denyReason;
        private Object forceReason;
        private Object forceUnSaleTime;
        private Object forceUnSaleTimeString;
        private List<?> iconStatuses;


        /**
         * Attribute holder made of objectId plus a list of entries. It offers no lookup by
         * attrDictId, so finding one entry means iterating dicEntrySet.
         */
        public static class ProductAttrDictValueBean implements Serializable {

            /**
             * An int that reads 0 when never set. This class does not check it against the
             * enclosing product's productId.
             */
            private int objectId;
            /**
             * Null until set. Entries keep their list order, and duplicates of the same attrDictId
             * are not prevented.
             */
            private List<DicEntrySetBean> dicEntrySet;

            public int getObjectId() {
                return objectId;
            }

            public void setObjectId(int objectId) {
                this.objectId = objectId;
            }

            public List<DicEntrySetBean> getDicEntrySet() {
                return dicEntrySet;
            }

            public void setDicEntrySet(List<DicEntrySetBean> dicEntrySet) {
                this.dicEntrySet = dicEntrySet;
            }

            /**
             * One attribute entry. valueString and values are separate fields set independently,
             * and nothing here builds one from the other.
             */
            public static class DicEntrySetBean implements Serializable {

                private int attrDictId;
                private String valueString;
                /**
                 * A String code that is kept as given. Nothing in this class reads it to choose
                 * between valueString and values.
                 */
                private String inputTypeCode;
                private List<String> values;

                public String getValueString() {
                    return valueString;
                }

                public void setValueString(String valueString) {
                    this.valueString = valueString;
                }

                public int getAttrDictId() {
                    return attrDictId;
                }

                public void setAttrDictId(int attrDictId) {
                    this.attrDictId = attrDictId;
                }

                public String getInputTypeCode() {
                    return inputTypeCode;
                }

                public void setInputTypeCode(String inputTypeCode) {
                    this.inputTypeCode = inputTypeCode;
                }

                public List<String> getValues() {
                    return values;
                }

                public void setValues(List<String> values) {
                    this.values = values;
                }
            }
        }

        /**
         * One SKU record. When this SKU is element 0 of the product's skus, its currentNum and
         * safetyStock are the inputs to getStockNum.
         */
        public static class SkusBean implements Serializable {

            /**
             * Typed Object, so any link back to a product is not typed as ResultBean here. Callers
             * cast it if they use it.
             */
            private Object product;
            private Object img;
            private int productId;
            private int sysOrgId;
            /**
             * The stock figures that getStockNum subtracts, currentNum minus safetyStock, for the
             * first SKU only. Both read 0 when never set.
             */
            private int currentNum;
            private int safetyStock;
            private int skuId;
            private String specNm;
            /**
             * This SKU's price, held apart from ResultBean.price. Nothing here keeps the two
             * equal.
             */
            private double salePrice;
            private String skuBarCode;
            private double marketPrice;
            private String stockNo;
            private String gbSixNineNo;
            private double weight;
            private double costPrice;
            private double volume;
            /**
             * Stored as given. No method here compares it with buyNum or with stock, and it reads
             * 0 when never set.
             */
            private int maximumOrder;
            private Object unit;
            private Object marketingChannel;
            /**
             * Element types are unspecified, so items come back as Object and need casting.
             */
            private List<?> specValues;
            private List<?> prices;

            public Object getProduct() {
                return product;
            }

            public void setProduct(Object product) {
                this.product = product;
            }

            public Object getImg() {
                return img;
            }

            public void setImg(Object img) {
                this.img = img;
            }

            public int getProductId() {
                return productId;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public int getSysOrgId() {
                return sysOrgId;
            }

            public void setSysOrgId(int sysOrgId) {
                this.sysOrgId = sysOrgId;
            }

            public int getCurrentNum() {
                return currentNum;
            }

            public void setCurrentNum(int currentNum) {
                this.currentNum = currentNum;
            }

            public int getSafetyStock() {
                return safetyStock;
            }

            public void setSafetyStock(int safetyStock) {
                this.safetyStock = safetyStock;
            }

            public int getSkuId() {
                return skuId;
            }

            public void setSkuId(int skuId) {
                this.skuId = skuId;
            }

            public String getSpecNm() {
                return specNm;
            }

            public void setSpecNm(String specNm) {
                this.specNm = specNm;
            }

            public double getSalePrice() {
                return salePrice;
            }

            public void setSalePrice(double salePrice) {
                this.salePrice = salePrice;
            }

            public String getSkuBarCode() {
                return skuBarCode;
            }

            public void setSkuBarCode(String skuBarCode) {
                this.skuBarCode = skuBarCode;
            }

            public double getMarketPrice() {
                return marketPrice;
            }

            public void setMarketPrice(double marketPrice) {
                this.marketPrice = marketPrice;
            }

            public String getStockNo() {
                return stockNo;
            }

            public void setStockNo(String stockNo) {
                this.stockNo = stockNo;
            }

            public String getGbSixNineNo() {
                return gbSixNineNo;
            }

            public void setGbSixNineNo(String gbSixNineNo) {
                this.gbSixNineNo = gbSixNineNo;
            }

            public double getWeight() {
                return weight;
            }

            public void setWeight(double weight) {
                this.weight = weight;
            }

            /**
             * This SKU's own costPrice, separate from the product-level costPrice and costprice
             * fields.
             */
            public double getCostPrice() {
                return costPrice;
            }

            public void setCostPrice(double costPrice) {
                this.costPrice = costPrice;
            }

            public double getVolume() {
                return volume;
            }

            public void setVolume(double volume) {
                this.volume = volume;
            }

            public int getMaximumOrder() {
                return maximumOrder;
            }

            public void setMaximumOrder(int maximumOrder) {
                this.maximumOrder = maximumOrder;
            }

            public Object getUnit() {
                return unit;
            }

            public void setUnit(Object unit) {
                this.unit = unit;
            }

            public Object getMarketingChannel() {
                return marketingChannel;
            }

            public void setMarketingChannel(Object marketingChannel) {
                this.marketingChannel = marketingChannel;
            }

            public List<?> getSpecValues() {
                return specValues;
            }

            public void setSpecValues(List<?> specValues) {
                this.specValues = specValues;
            }

            public List<?> getPrices() {
                return prices;
            }

            /**
             * Stores the given list reference as is, null included.
             */
            public void setPrices(List<?> prices) {
                this.prices = prices;
            }
        }
    }
}
