/*
 * Delivers a permission result: the granted list and whether all were granted, or the denied list
 * and the never flag.
 */
package com.xqhy.gamesdk.callback;

import java.util.List;

/**
 * 权限申请结果回调
 */
public interface OnPermission {
    void hasPermission(List<String> granted, boolean all);

    void noPermission(List<String> denied, boolean never);
}
