package com.jalrero.hh.bean.classify;

/**
 * Plain holder for one category entry, read and written through public fields.
 */
public class ClassifyInfo {

    /**
     * keyword : string  关 键 字
     * title : string   弹出窗口，标题
     * categoryId : string  分类ID
     * categoryNm : string   分类名称
     * product : string  product Groups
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
    public String product;
    public String appModuleId;
    /**
     * Every value here is kept as text, so codes like showTypeCode (0 for detail, 1 for list)
     * compare as strings, not numbers.
     */
    public String actionType;		//产品类别对应的
    public String targetObjectId;
    public String appModuleObjectId;
    public String openUrl;			//点击以后的网址
    public String showTypeCode;
    public String picUrl;
    public String couponUrl;
    public String modulOpCode;

    /**
     * The output begins with the ModuleObject label even though this class is ClassifyInfo, so
     * logs of the two look alike.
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
