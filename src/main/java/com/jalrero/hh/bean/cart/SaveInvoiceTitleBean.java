/*
 * Response for saving an invoice title. Beside BaseSucessBean's fields, it carries the saved title
 * as a nested object holding a user id, a title id and the title text.
 */
package com.jalrero.hh.bean.cart;

import com.jalrero.hh.bean.base.BaseSucessBean;

import java.io.Serializable;

public class SaveInvoiceTitleBean extends BaseSucessBean implements Serializable{

//	{
//		"errorObject": null,
//			"result": "ok",
//			"ctx": "ctx",
//			"userInvoiceTitle": {
//		"sysUserId": 47629,
//				"invoiceTitleId": 47,
//				"title": "测试发票抬头3"
//	},
//		"code": "10000",
//			"msg": "成功",
//			"_pv": "1.0",
//			"response": "response@",
//			"share_current_request_time": 1473905717562
//	}

	private SaveInvoiceUserInvoiceTitle userInvoiceTitle;

	public SaveInvoiceUserInvoiceTitle getUserInvoiceTitle() {
		return userInvoiceTitle;
	}

	public void setUserInvoiceTitle(SaveInvoiceUserInvoiceTitle userInvoiceTitle) {
		this.userInvoiceTitle = userInvoiceTitle;
	}

	/**
	 * Non-static inner class, so each instance is tied to an enclosing SaveInvoiceTitleBean and is
	 * created as outer.new SaveInvoiceUserInvoiceTitle(). Serializing it also serializes that
	 * outer object.
	 */
	public class SaveInvoiceUserInvoiceTitle implements Serializable {

		/**
		 * The ids are Strings here, though the sample sends them as JSON numbers.
		 */
		private String sysUserId;
		private String invoiceTitleId;
		private String title;

		public String getSysUserId() {
			return sysUserId;
		}

		public void setSysUserId(String sysUserId) {
			this.sysUserId = sysUserId;
		}

		public String getInvoiceTitleId() {
			return invoiceTitleId;
		}

		public void setInvoiceTitleId(String invoiceTitleId) {
			this.invoiceTitleId = invoiceTitleId;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}
}
