/*
 * Declares bindPhone taking an old phone, a new phone and a code, with PhoneChangeSuccessView as
 * the Presenter type.
 */
package app.account.contract

import app.ui.mvp.Presenter

/**
 * 绑定手机号视图接口
 *
 * 定义了绑定手机号方法，用于将用户的手机号与账户绑定。
 */
interface BindPhoneView : Presenter<PhoneChangeSuccessView> {
    fun bindPhone(oldPhone: String, newPhone: String, code: String)
}
