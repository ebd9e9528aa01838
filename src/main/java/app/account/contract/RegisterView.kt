/*
 * Declares register with a phone and a code; its Presenter type argument is Any.
 */
package app.account.contract

import app.ui.mvp.Presenter

/**
 * 注册视图接口
 *
 * 定义了用户注册方法，用于创建新的用户账号。
 */
interface RegisterView : Presenter<Any> {
    fun register(phone: String, code: String)
}
