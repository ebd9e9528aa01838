/*
 * Hands back the user data received after a token refresh.
 */
package com.xqhy.gamesdk.callback;

import com.xqhy.gamesdk.login.bean.LoginBean;

/**
 * Token刷新回调
 */
public interface RefreshTokenCallback {
    void refreshCallback(LoginBean data);
}
