package com.jalrero.hh.bean.classify;

import java.io.Serializable;
import java.util.List;

/**
 * One left-hand module with its list of ClassifyInfo entries; Serializable, so its element type
 * must be serializable too when written.
 */
public class ClassifyInfoBean implements Serializable {

    /**
     * innerCode : string   标准  Code
     * appModuleId : string  应用分类ID
     * moduleTypeCode : string   分类模块类型CODE
     * moduleObjects : array   分类模块对象
     * moduleNm : string  分类模块名称 左边
     * showTypeCode : string 模块展示类型
     */

    public String innerCode;
    public String appModuleId;
    public String moduleTypeCode;
    /**
     * May be null or empty when no entries exist; callers should check before iterating.
     */
    public List<ClassifyInfo> moduleObjects;
    public String moduleNm;
    public String showTypeCode;

    /**
     * moduleObjects prints through each ClassifyInfo toString.
     */
    @Override
    public String toString() {
        return "ClassifyInfoBean{" +
                "innerCode='" + innerCode + '\'' +
                ", appModuleId='" + appModuleId + '\'' +
                ", moduleTypeCode='" + moduleTypeCode + '\'' +
                ", moduleObjects=" + moduleObjects +
                ", moduleNm='" + moduleNm + '\'' +
                ", showTypeCode='" + showTypeCode + '\'' +
                '}';
    }
}
