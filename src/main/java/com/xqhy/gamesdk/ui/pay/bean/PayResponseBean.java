/*
 * Public fields filled from the order reply; PayActivity reads all three.
 */
package com.xqhy.gamesdk.ui.pay.bean;

/**
 * 下单与支付结果的返回：支付宝返回订单串，其他方式返回支付页地址
 */
public class PayResponseBean {
    public String order_id;
    public String order_info;
    public String pay_url;
}
