/*
 * Declares requestCode for a username, with ChangeSuccessView as the Presenter type.
 */
package app.account.contract

import app.ui.mvp.Presenter

/**
 * 请求验证码视图接口
 *
 * 定义了请求验证码方法，用于向指定手机号发送验证码。
 */
interface RequestCodeView : Presenter<ChangeSuccessView> {
    fun requestCode(username: String)
}
