/*
 * A view with one no-argument onVerified callback that returns nothing.
 */
package app.account.contract

import app.ui.mvp.IView

/**
 * 认证视图接口
 *
 * 定义了验证成功时的回调方法，用于处理验证成功后的操作。
 */
interface VerifiedView : IView {
    fun onVerified()
}
