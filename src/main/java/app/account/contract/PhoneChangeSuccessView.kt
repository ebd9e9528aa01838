/*
 * A view with one no-argument changeSuccess callback that returns nothing.
 */
package app.account.contract

import app.ui.mvp.IView

/**
 * 手机号更改成功视图接口
 *
 * 定义了手机号更改成功时的回调方法，用于处理手机号更改成功后的操作。
 */
interface PhoneChangeSuccessView : IView {
    fun changeSuccess()
}
