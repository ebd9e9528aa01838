/*
 * Holds three public string settings for attribution, all null until set.
 */
package com.xqhy.gamesdk.login.bean;

/**
 * 抖音归因配置
 */
public class DouYinBean {
    public String appKey;
    public String appName;
    public String appChannel;
}
