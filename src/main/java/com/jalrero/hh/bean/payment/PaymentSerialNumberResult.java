/*
 * Extends BaseSucessBean with one PaymentSerialNumber in its result field, stored as given and
 * null until setResult is called.
 */
package com.jalrero.hh.bean.payment;

import com.jalrero.hh.bean.base.BaseSucessBean;

import java.io.Serializable;

/**
 * 付款流水号和密钥类
 * 
 * 
 */
public class PaymentSerialNumberResult extends BaseSucessBean implements Serializable
{   
    private PaymentSerialNumber result;

    public PaymentSerialNumber getResult()
    {
        return result;
    }

    public void setResult(PaymentSerialNumber result)
    {
        this.result = result;
    }
    
}
