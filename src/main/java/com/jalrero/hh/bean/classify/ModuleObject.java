package com.jalrero.hh.bean.classify;

import com.jalrero.hh.bean.pro.ProductDetail;

/**
 * Same fields as ClassifyInfo except product, which is a ProductDetail object here.
 */
public class ModuleObject {

    /**
     * keyword : string  关 键 字
     * title : string   弹出窗口，标题
     * categoryId : string  分类ID
     * categoryNm : string   分类名称
     * product : 产品详情
     * appModuleId : string   应用分类ID
     * actionType : string   操作类型
     * targetObjectId : string   目标对象ID
     * appModuleObjectId : string    应用分类对象ID
     * openUrl : string    打开链接
     * showTypeCode : string      0-详情  1-列表
     * picUrl : string  实物图
     * couponUrl : string   优惠券链接
     * modulOpCode : string  模块操作类型CODE
     */

    public String keyword;
    public String title;
    public String categoryId;
    public String categoryNm;
    /**
     * May be null for entries that are not products; toString then prints it as null.
     */
    public ProductDetail product;
    public String appModuleId;

    public String actionType;
    public String targetObjectId;

    public String appModuleObjectId;
    public String openUrl;
    public String showTypeCode;
    public String picUrl;

    public String couponUrl;
    public String modulOpCode;

    /**
     * product prints through its own toString inside quotes.
     */
    @Override
    public String toString() {
        return "ModuleObject{" +
                "keyword='" + keyword + '\'' +
                ", title='" + title + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", categoryNm='" + categoryNm + '\'' +
                ", product='" + product + '\'' +
                ", appModuleId='" + appModuleId + '\'' +
                ", actionType='" + actionType + '\'' +
                ", targetObjectId='" + targetObjectId + '\'' +
                ", appModuleObjectId='" + appModuleObjectId + '\'' +
                ", openUrl='" + openUrl + '\'' +
                ", showTypeCode='" + showTypeCode + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", couponUrl='" + couponUrl + '\'' +
                ", modulOpCode='" + modulOpCode + '\'' +
                '}';
    }
}
