/*
 * Coupon-choice response: result lists the coupons offered and useCouponId names the one in use,
 * both on top of BaseSucessBean's ctx and timestamp. In the sample above the list opens with a -1
 * entry whose remark marks it as the no-coupon choice, so the list can hold that choice alongside
 * real coupons.
 */
package com.jalrero.hh.bean.cart;

import com.jalrero.hh.bean.base.BaseSucessBean;

import java.io.Serializable;
import java.util.List;

/**{"useCouponId":"","result":[{"couponNo":"-1","couponId":"-1","couponStartDt":"2016-08-11","couponEndDt":"","couponConditions":".00","userUserId":"1","remark":"不使用优惠券"},{"couponNo":"100000000006341","couponId":"2283","couponStartDt":"2016-06-16","couponEndDt":"2016-09-08","couponConditions":"满30.00可用","userUserId":"47629","remark":"数位板测试-优惠券开始日期与结束日期"},{"couponNo":"100000000006340","couponId":"2282","couponStartDt":"2016-06-16","couponEndDt":"2016-06-30","couponConditions":"满30.00可用","userUserId":"47629","remark":"数位板测试-优惠券条件"},{"couponNo":"100000000005531","couponId":"1949","couponStartDt":"2016-05-19","couponEndDt":"2016-05-31","couponConditions":"满100.00可用","userUserId":"47629","remark":"测试"},{"couponNo":"1455611271828","couponId":"1506","couponStartDt":"2016-02-16","couponEndDt":"2016-03-31","couponConditions":"满15000.00可用","userUserId":"47629","remark":"测试钢笔和手机"}],"ctx":"ctx","code":"10000","msg":"成功","_pv":"1.0","response":"response@","share_current_request_time":1470836892831}
 *
 */
public class OrderCouponRoot extends BaseSucessBean implements Serializable{

    private List<OrderCouponBean> result; // 表示优惠券
    /**
     * Held as a String like the couponId values in the sample, so matching it to an entry is a
     * String comparison with equals.
     */
    private String useCouponId; //表示使用的优惠券Id

    public String getUseCouponId() {
        return useCouponId;
    }

    public void setUseCouponId(String useCouponId) {
        this.useCouponId = useCouponId;
    }


    public List<OrderCouponBean> getResult() {
        return result;
    }

    public void setResult(List<OrderCouponBean> result) {
        this.result = result;
    }

}
