/*
 * Declares submitCredentials with a phone and a code, with VerifiedView as the Presenter type.
 */
package app.account.contract

import app.ui.mvp.Presenter

/**
 * 凭证视图接口
 *
 * 定义了提交凭证方法，用于用户登录操作。
 */
interface CredentialsView : Presenter<VerifiedView> {
    fun submitCredentials(phone: String, code: String)
}
