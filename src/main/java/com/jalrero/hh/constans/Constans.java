/*
 * Holds one constant, the web address of a credit-loan homepage.
 */
package com.jalrero.hh.constans;

/**
 * @功能 常量
 */

public class Constans {


    public static final String LOAN_URL = "https://203.0.113.1/h5/creditLoan/homepage.html";

}
