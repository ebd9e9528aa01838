/*
 * Gathers toast, bind-phone and account-dialog calls under one object by forwarding each to
 * another helper; lastClickTime is a shared timestamp that nothing here reads.
 */
package app.base.common.utils

import android.content.Context

/**
 * 提示、防重复点击与登录后弹窗
 */
object ToastUtils {
    var lastClickTime: Long = 0

    fun toast(msg: String?) = common.util.ToastUtils.showToast(msg)

    fun toastRes(id: Int) = common.util.ToastUtils.showToastById(id)

    fun showBindPhoneDialog(context: Context) = app.common.ToastUtils.showBindPhone(context)

    /**
     * Password comes before account, and they are passed on in that same order.
     */
    fun loginWithAccount(context: Context, password: String, account: String) =
        app.common.ToastUtils.showAccount(context, password, account)
}
