/*
 * Carries the logged-in user's data in public fields; because it is Serializable, it can travel in
 * an Intent or Bundle. The boxed Integer fields may be null, unlike expiresTime and register,
 * which default to 0.
 */
package com.xqhy.gamesdk.login.bean;

import java.io.Serializable;

/**
 * 登录返回的用户信息
 */
public class LoginBean implements Serializable {
    public String uid;
    public String token;
    public String userName;
    public String mobile;
    public Integer ageStatus;
    public long expiresTime;
    public Integer open_chat_service;
    public String chat_service;
    public Integer bind_phone;
    public String tips;
    public int register;

    public void setRegister(int register) {
        this.register = register;
    }
}
