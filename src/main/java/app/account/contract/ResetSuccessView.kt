/*
 * A view with one no-argument changeSuccess callback that returns nothing.
 */
package app.account.contract

import app.ui.mvp.IView

/**
 * 重置成功视图接口
 *
 * 定义了重置成功时的回调方法，用于处理重置成功后的操作。
 */
interface ResetSuccessView : IView {
    fun changeSuccess()
}
