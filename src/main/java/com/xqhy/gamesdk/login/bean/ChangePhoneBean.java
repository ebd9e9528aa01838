/*
 * Holds the uid, username and bound mobile number returned for an account during password
 * recovery, each with a plain getter and setter; all fields start as null.
 */
package com.xqhy.gamesdk.login.bean;

/**
 * 忘记密码时账号绑定的信息
 */
public class ChangePhoneBean {
    private String uid;
    private String username;
    private String mobile;

    public String getUid() { return uid; }

    public void setUid(String uid) { this.uid = uid; }

    public String getUsername() { return username; }

    public void setUsername(String username) { this.username = username; }

    public String getMobile() { return mobile; }

    public void setMobile(String mobile) { this.mobile = mobile; }
}
