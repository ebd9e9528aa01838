/*
 * Receives the age status once real-name verification succeeds; nothing here interprets the value.
 */
package com.xqhy.gamesdk.callback;

/**
 * 实名认证成功回调
 */
public interface IIdentificationCallback {
    void identificationSuccess(int ageStatus);
}
