/*
 * Declares resetPassword with a phone, a code and a uid, with ResetSuccessView as the Presenter
 * type.
 */
package app.account.contract

import app.ui.mvp.Presenter

/**
 * 重置密码视图接口
 *
 * 定义了重置密码方法，用于重置用户的密码。
 */
interface ResetPasswordView : Presenter<ResetSuccessView> {
    fun resetPassword(phone: String, code: String, uid: String)
}
