/*
 * Holds three string values kept together for one payment: a transaction key, a serial number and
 * an initialization vector. Each is set and read through plain accessors with no checks or derived
 * values, so any of them stays null until set.
 */
package com.jalrero.hh.bean.payment;

import java.io.Serializable;

/**
 * 付款流水号和交易密钥类
 * 
 * 
 */
public class PaymentSerialNumber implements Serializable
{
    private String secretKey;  //交易密钥
    private String platTransNo;  // 流水号
    private String iv; // 初始化向量
    
    public String getSecretKey()
    {
        return secretKey;
    }
    
    public void setSecretKey(String secretKey)
    {
        this.secretKey = secretKey;
    }
    
    public String getPlatTransNo()
    {
        return platTransNo;
    }
    
    public void setPlatTransNo(String platTransNo)
    {
        this.platTransNo = platTransNo;
    }
    
    public String getIv()
    {
        return iv;
    }
    
    public void setIv(String iv)
    {
        this.iv = iv;
    }
    
}
