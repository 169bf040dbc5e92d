package com.jalrero.hh.bean.cart;

import com.jalrero.hh.bean.base.BaseSucessBean;

import java.io.Serializable;

/**{
 "isCod": false,
 "orders": "...",
 "result": {
 "orderSourceCode": "0502",
 "shopInfId": "I01",
 "processStatCode": "0102",
 "sysUserId": "1",
 "orderTotalAmount": "166.000",
 "totalNeedAmounts": 0,
 "warehoseInfId": "MobileApp",
 "orderId": "..."
 },
 "code": "20002",
 "msg": "订单处理成功",
 "_pv": "1.0",
 "response": "response@" }**/
public class CommitOrderRoot extends BaseSucessBean implements Serializable{
    /**
     * Accessors follow the isX/setX boolean pattern, so bean-style mapping sees the property as
     * "cod" while the field is named isCod.
     */
    public boolean isCod() {
        return isCod;
    }

    public void setCod(boolean cod) {
        isCod = cod;
    }

    public String getOrders() {
        return orders;
    }

    public void setOrders(String orders) {
        this.orders = orders;
    }

    /**
     * Order details sit under "result", as in the sample above.
     */
    public CommitOrderBean getResult() {
        return result;
    }

    public void setResult(CommitOrderBean result) {
        this.result = result;
    }

    private boolean isCod;
    /**
     * Left as a raw String in this bean rather than parsed into a structure.
     */
    private String orders;
    private CommitOrderBean result;

}
