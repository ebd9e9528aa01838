/*
 * Tells the caller a payment succeeded, passing the order id as a string.
 */
package com.xqhy.gamesdk.callback;

/**
 * 支付成功回调
 */
public interface IPaySuccessCallback {
    void paySuccess(String orderId);
}
