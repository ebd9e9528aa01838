/*
 * Declares registerAccount with an account and a password; its Presenter type argument is Any.
 */
package app.account.contract

import app.ui.mvp.Presenter

/**
 * 注册账号视图接口
 *
 * 定义了注册账号方法，用于创建新的用户账号。
 */
interface RegisterAccountView : Presenter<Any> {
    fun registerAccount(account: String, password: String)
}
