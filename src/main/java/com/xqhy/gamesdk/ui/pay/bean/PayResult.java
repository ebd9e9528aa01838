/*
 * Keeps only the resultStatus entry of a raw payment result map. A null map, or a map without that
 * key, leaves the status null.
 */
package com.xqhy.gamesdk.ui.pay.bean;

import java.util.Map;

/**
 * 支付宝支付结果
 */
public class PayResult {
    private final String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
