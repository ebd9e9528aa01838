/*
 * Declares access to the stored account entities and a login by account, password and device id,
 * with LoadingView as the Presenter type.
 */
package app.account.contract

import app.account.entity.AccountEntity
import app.ui.mvp.Presenter

/**
 * 账号列表视图接口
 *
 * 定义了获取账号列表和账号密码登录方法，用于提供账号选择和登录功能。
 */
interface AccountListView : Presenter<LoadingView> {
    val accounts: List<AccountEntity>
    fun login(account: String, password: String, deviceId: String)
}
