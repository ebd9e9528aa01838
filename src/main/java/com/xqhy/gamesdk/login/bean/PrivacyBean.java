/*
 * Holds three agreement addresses as public strings, null until filled.
 */
package com.xqhy.gamesdk.login.bean;

/**
 * 隐私协议地址
 */
public class PrivacyBean {
    public String user_agreement;
    public String privacy_agreement;
    public String children_agreement;
}
