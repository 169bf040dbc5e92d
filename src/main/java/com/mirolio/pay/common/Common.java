/*
 * Holds app-wide static settings: fixed service addresses, screen request and result codes, a
 * shared bank-card list, and a set of integer interface codes whose values depend on the run mode.
 * setUrlState fills in those integer codes and IsTestInLan, so it must run before any code reads
 * them; until then each one is the Java default 0. Every field is static and most are non-final,
 * so any class can change them.
 */
package com.mirolio.pay.common;

import com.mirolio.pay.entity.BankCardEntity;

import java.util.ArrayList;

public class Common {
	public static String TESTPAYAPI = "";// 测试接口;
	public static boolean IsTestInLan = false;// 判断是否在局域网内的测试环境；默认false否；
	private static final String HTTPIPS_EMALL = "http://emall.bank.example/";
	private static final String HTTPIP_TEST = "http://etest.bank.example:18085/";
	public static final String HTTP_URL_TEST = "http://etest.bank.example:18085/emallapp/ESB/UXUNDBF/UXUNJFYFRONT/";// 局域网测试环境的ip；
	public static final String HTTP_URL_EMALLAPP = "http://emall.bank.example/emallapp/ESB/UXUNDBF/UXUNJFYFRONT/";// 上传手机端外网生产的ip；
	public static final String SP_DATA_URLNAME = "uxUrlPreference";// localStorage对象的键值；

	public static String TESTPAYAPILZ = "http://etest.bank.example:18085/wscommon/ESB/UXUNDBF/UXUNCOMMONFRONT/common";
	public static String CHECK_PWD_URL_HTML = "";// 验密账号环境ip;
	public static String SET_PWD_URL_HTML = "";// 设置密码环境ip;
	public static String BANKNAME_LONGIN_URL_HTML = "";// 银行聚合账号环境ip;
	public static String ADD_BANK_CARD_URL_HTML = "";// 新增银行卡环境ip;
	public static int GETNUMBERNO;// 开通易极付会员接口;
	public static int PAYNUMBERNO;// 易极付支付接口;
	public static int SENDCODENO;// 短信重发接口;
	public static int UPPORDERNO;// 提交支付指令接口;
	public static int BALANCEBYTRANS;// 积分变更查询；
	public static int CHECKMEMBERANDBIND;// 验证会员是否入驻;
	public static int MEMBERREGSANDBIND;// 会员注册并绑店；
	public static int UPDATEMEMBERINFO;// 会员信息维护接口；
	public static int CHECKLOGINPWD;// 会员登录密码验证；
	public static int ADDMEMBERACCCARD;// 添加银行卡
	public static int VALIDATECARDINFO;// 商户校验卡信息
	public static int QUERYCARDTYPE;// 查询银行卡类型
	public static int OPENANDCONSUMETOKEN;// 支持储蓄卡和信用卡 短信开通接口、放置开通交易码
	public static int OPENCARDTOKEN;// 开通接口
	public static int CONSUMETOKEN;// 消费接口
	public static int GETSMSTOKEN;// 短信重发接口
	public static int QUERYOPENTOKEN;// 开通交易查询接口
	public static int QUERYTRANSSTATUS;// 账户交易状态查询接口
	public static int CROSSMEMBERCHECK;// 跨省会员入驻校验接口

	public static int GETPASSWORDKEYSTR;// 获取后台密码秘钥接口

	public static String GET_BUNDLE = "bundle";
	public static String iv = "";// 原始向量的iv值；
	public static String SecretKey = "";// 根据界面输入的交易密码产生秘钥；

	/**
	 * These request and result codes are non-final but are matched as plain numbers, so they must
	 * stay distinct from each other (590, 600, 601, 610, 701, 710).
	 */
	public static int POPUPPWDDETAILS = 590;// 秘钥插件界面返回码

	public static int POPUPSELECTPAYWAYTOADDBANKCARD = 600; // 进入新增银行卡界面的启动类型:新增银行卡列表
	public static int POPUPSELECTPAYWAYTOADDBANKCARDNUMBER = 610; // 进入新增银行卡界面的启动类型:新增会员银行卡
	public static int ACTIVITY_FOR_RESULT_CODE_RESULT = 601; // AddBankCardPopupActivity返回的resultCode

	public static int OTHERBANKCARD = 701; // 选择其它银行卡，PopupPaywayActivity的resultCode
	/**
	 * Starts as null, so callers must check for null before using it.
	 */
	public static ArrayList<BankCardEntity> list;
	public static int ACTIVITY_FOR_RESULT_OTHER_BANKCARD = 710;

	public static void setUrlState(String modeType) {
		// Calling equals on the literal means a null modeType falls into the else branch instead
		// of throwing; only exactly "00" selects this set, so "0" or "01" both get the second set.
		if ("00".equals(modeType)) {
			// 测试环境
			IsTestInLan = true;
			// Within this branch every code is distinct; for example, setUrlState("00") makes
			// GETNUMBERNO 104, while any other mode makes it 38.
			GETNUMBERNO = 104;
			PAYNUMBERNO = 39;
			SENDCODENO = 40;
			UPPORDERNO = 41;
			BALANCEBYTRANS = 99;
			CHECKMEMBERANDBIND = 79;
			MEMBERREGSANDBIND = 101;
			UPDATEMEMBERINFO = 102;
			CHECKLOGINPWD = 108;
			ADDMEMBERACCCARD = 103;
			VALIDATECARDINFO = 109;

			OPENANDCONSUMETOKEN = 111;
			OPENCARDTOKEN = 112;
			CONSUMETOKEN = 113;
			GETSMSTOKEN = 114;
			QUERYOPENTOKEN = 115;
			QUERYTRANSSTATUS = 116;
			CROSSMEMBERCHECK = 117;
			
			GETPASSWORDKEYSTR = 119;
			QUERYCARDTYPE = 150;
		} else {
			// 生产环境
			IsTestInLan = false;
			// PAYNUMBERNO, SENDCODENO, UPPORDERNO, CHECKMEMBERANDBIND and QUERYCARDTYPE have the
			// same value in both branches; the rest differ.
			GETNUMBERNO = 38;
			PAYNUMBERNO = 39;
			SENDCODENO = 40;
			UPPORDERNO = 41;
			BALANCEBYTRANS = 52;
			CHECKMEMBERANDBIND = 79;
			MEMBERREGSANDBIND = 80;
			UPDATEMEMBERINFO = 81;
			CHECKLOGINPWD = 83;
			ADDMEMBERACCCARD = 96;
			VALIDATECARDINFO = 105;

			OPENANDCONSUMETOKEN = 120;
			OPENCARDTOKEN = 121;
			CONSUMETOKEN = 122;
			GETSMSTOKEN = 123;
			QUERYOPENTOKEN = 124;
			QUERYTRANSSTATUS = 125;
			CROSSMEMBERCHECK = 126;

			// Here the value is 116, the number the test branch gives QUERYTRANSSTATUS, so a code
			// only has meaning together with the mode that was set.
			GETPASSWORDKEYSTR = 116;
			QUERYCARDTYPE = 150;
		}
	}
}
