/*
 * A success reply whose result is a LogisticsBean shaped like the sample below.
 */
package com.jalrero.hh.bean.mine.order;

import com.jalrero.hh.bean.base.BaseSucessBean;

import java.io.Serializable;

public class LogisticsBeanRoot extends BaseSucessBean implements Serializable {


    /**
     * result : {"orderNum":"OD00201701199994","carrierInfo":null,"message":"ok","carrierCode":0,"carrierText":null,"details":[{"context":"您的快件已由收件人自行取走。","time":"2016-11-30 19:33","status":"status2","ftime":"2016-11-30 19:33:09"},{"context":"您的邮件已离开","time":"2016-11-30","status":"status1","ftime":"2016-11-30"}],"phoneNumber":null,"state":"3"}
     */

    private LogisticsBean result;

    public LogisticsBean getResult() {
        return result;
    }

    public void setResult(LogisticsBean result) {
        this.result = result;
    }

    /**
     * Overrides the inherited flag to always return true. Any caller that branches on getSuccess
     * therefore treats every reply of this type as successful.
     */
    @Override
    public boolean getSuccess() {
        return true;
    }


}
