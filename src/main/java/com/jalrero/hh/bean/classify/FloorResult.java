package com.jalrero.hh.bean.classify;

import com.jalrero.hh.bean.base.RespBase;

import java.util.List;

/**
 * Extends RespBase, so a single floor also carries the base response fields alongside its module
 * data.
 */
public class FloorResult extends RespBase {

    /**
     * innerCode : string     标准Code
     * appModuleId : string    应用分类ID
     * moduleTypeCode : string   分类模块类型CODE
     * moduleObjects : array    分类模块对象
     * moduleNm : string   分类模块名称   左边
     * showTypeCode : string    模块展示类型
     */

    public String innerCode;
    public String appModuleId;
    public String moduleTypeCode;
    /**
     * Holds ModuleObject, whose product is a ProductDetail rather than the text value used in
     * ClassifyInfo.
     */
    public List<ModuleObject> moduleObjects;
    public String moduleNm;
    public String showTypeCode;

    /**
     * The RespBase fields are left out of this output.
     */
    @Override
    public String toString() {
        return "FloorResult{" +
                "innerCode='" + innerCode + '\'' +
                ", appModuleId='" + appModuleId + '\'' +
                ", moduleTypeCode='" + moduleTypeCode + '\'' +
                ", moduleObjects=" + moduleObjects +
                ", moduleNm='" + moduleNm + '\'' +
                ", showTypeCode='" + showTypeCode + '\'' +
                '}';
    }
}
