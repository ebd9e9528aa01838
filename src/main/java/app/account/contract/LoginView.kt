/*
 * Declares login by account and password, with CompleteView as the Presenter type.
 */
package app.account.contract

import app.ui.mvp.Presenter

/**
 * 登录视图接口
 *
 * 定义了用户登录方法，用于验证用户的账号和密码。
 */
interface LoginView : Presenter<CompleteView> {
    fun login(account: String, password: String)
}
