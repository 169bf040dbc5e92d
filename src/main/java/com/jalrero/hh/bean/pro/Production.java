/*
 * Describes one listed product through plain accessors: a Price object, a string market price,
 * shop references and an optional Sku. Two getters derive values instead of returning a field.
 * getZhekou turns the Price unit price and the market price into a discount label and keeps it in
 * the zhekou field. getIsCanAddCart reads the stock count from sku. The label gets a new value
 * only while it is null, or becomes an empty string when parsing fails, so calling setPrice or
 * setMarketPrice after the first getZhekou call does not refresh it.
 */
package com.jalrero.hh.bean.pro;

import com.jalrero.hh.util.Utils;

import java.io.Serializable;
import java.util.List;

/**
 * 分页首页热销商品和新品列表
 * 
 * 
 */
public class Production implements Serializable
{

    private String productId;
    private Price price;
    private String marketPrice;
    private String categoryId;
    private String name;
    private String salePoint; //商品卖点
    private String imageLinks;//商品图片
    private String skuId;
    private String shopNm;
    private String isAttention;
    private List appProductBusinessRule;
    private Sku sku;
    private String shopInfId;
    
    /**
     * Divides the unit price times ten by the market price, so 80 against 100 gives 8, which
     * Utils.parseDecimalDouble3 formats before 折 is appended. A result below 0.1 or of at least 10
     * gives an empty string; this includes a zero market price, which yields Infinity. A null
     * price, a null unit or market price, or non-numeric text throws inside the try and also
     * yields an empty string. The parsing runs on every call, even once a label is cached.
     */
    public String getZhekou()
    {
        try
        {
         // 获得折扣
            String unitPrice = price.getUnitPrice(); // 当前价格
            double doubleUnitPrice = Double.parseDouble(unitPrice) * 10;
            double dlMarketPrice = Double.parseDouble(marketPrice);// 原价
            double zk = doubleUnitPrice / dlMarketPrice; // 折扣
            if (zhekou == null)
            {
                if (zk < 0.1 || zk >= 10)
                {
                    zhekou = "";
                }
                else
                {
                    zhekou = Utils.parseDecimalDouble3(zk) + "折";
                }
            }
        }
        catch (Exception e)
        {
            zhekou = "";
        }
        return zhekou;
    }

    /**
     * True when there is no sku at all, or when the sku's current number is above zero; a count of
     * zero or below blocks adding.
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
    
    private String zhekou;

    public String getName()
    {
        return name;
    }
    
    public String getShopInfId()
    {
        return shopInfId;
    }

    public void setShopInfId(String shopInfId)
    {
        this.shopInfId = shopInfId;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getProductId()
    {
        return productId;
    }

    public void setProductId(String productId)
    {
        this.productId = productId;
    }

    public Price getPrice()
    {
        return price;
    }

    public void setPrice(Price price)
    {
        this.price = price;
    }

    public String getMarketPrice()
    {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice)
    {
        this.marketPrice = marketPrice;
    }

    public String getCategoryId()
    {
        return categoryId;
    }

    public void setCategoryId(String categoryId)
    {
        this.categoryId = categoryId;
    }

    public String getSalePoint()
    {
        return salePoint;
    }

    public void setSalePoint(String salePoint)
    {
        this.salePoint = salePoint;
    }

    public String getImageLinks()
    {
        return imageLinks;
    }

    public void setImageLinks(String imageLinks)
    {
        this.imageLinks = imageLinks;
    }

    public String getSkuId()
    {
        return skuId;
    }

    public void setSkuId(String skuId)
    {
        this.skuId = skuId;
    }

    public String getShopNm()
    {
        return shopNm;
    }

    public void setShopNm(String shopNm)
    {
        this.shopNm = shopNm;
    }

    public String getIsAttention()
    {
        return isAttention;
    }

    public void setIsAttention(String isAttention)
    {
        this.isAttention = isAttention;
    }

    public List getAppProductBusinessRule()
    {
        return appProductBusinessRule;
    }

    public void setAppProductBusinessRule(List appProductBusinessRule)
    {
        this.appProductBusinessRule = appProductBusinessRule;
    }

    public Sku getSku()
    {
        return sku;
    }

    public void setSku(Sku sku)
    {
        this.sku = sku;
    }
    
}
