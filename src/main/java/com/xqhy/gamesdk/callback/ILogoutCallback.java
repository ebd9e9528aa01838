/*
 * Tells the game the user logged out; no data comes with the call.
 */
package com.xqhy.gamesdk.callback;

/**
 * 登出回调
 */
public interface ILogoutCallback {
    void logout();
}
