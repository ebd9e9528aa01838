/*
 * Declares saving an account and password and reading each one back as a nullable string, with
 * ArgumentsView as the Presenter type.
 */
package app.account.contract

import app.ui.mvp.Presenter

/**
 * 保存的凭证视图接口
 *
 * 定义了保存凭证方法、获取保存的账号和密码方法，用于本地存储和获取账号密码。
 */
interface SavedCredentialsView : Presenter<ArgumentsView> {
    fun saveCredentials(account: String, password: String)
    val savedAccount: String?
    val savedPassword: String?
}
