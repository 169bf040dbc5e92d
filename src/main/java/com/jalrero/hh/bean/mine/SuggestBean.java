/*
 * Holds one feedback entry with its content, type code, creation time and reply, as in the sample.
 * It also has memberName, which the sample lacks.
 */
package com.jalrero.hh.bean.mine;

import java.io.Serializable;

/**
 * 建议反馈项
 */
public class SuggestBean implements Serializable {

    /**
     * complainCont : 测试
     * createTimeString : 2017-05-29 17:06:01
     * complainType : 1
     * replyCont : 测试回复
     */

    private String complainCont;
    /**
     * Not present in the sample, so it stays null when the reply does not supply it.
     */
    private String memberName;
    /**
     * Kept as text such as "2017-05-29 17:06:01" and never parsed.
     */
    private String createTimeString;
    /**
     * complainType is a String code, "1" in the sample, so compare it with equals.
     */
    private String complainType;
    private String replyCont;

    public String getComplainCont() {
        return complainCont;
    }

    public void setComplainCont(String complainCont) {
        this.complainCont = complainCont;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getCreateTimeString() {
        return createTimeString;
    }

    public void setCreateTimeString(String createTimeString) {
        this.createTimeString = createTimeString;
    }

    public String getComplainType() {
        return complainType;
    }

    public void setComplainType(String complainType) {
        this.complainType = complainType;
    }

    /**
     * Null when it was never set.
     */
    public String getReplyCont() {
        return replyCont;
    }

    public void setReplyCont(String replyCont) {
        this.replyCont = replyCont;
    }
}
