/*
 * Reports a login outcome: the user data on success, or an error code and message on failure.
 */
package com.xqhy.gamesdk.callback;

import com.xqhy.gamesdk.login.bean.LoginBean;

/**
 * 登录结果回调
 */
public interface ILoginCallback {
    void loginSuccess(LoginBean data);

    void loginDefeat(int code, String msg);
}
