/*
 * Saves an account name and password to the local account table. It updates the first row whose
 * username matches exactly, or inserts a new row, and stamps the current time as the last login in
 * either case.
 */
package app.account.auth

import app.util.ToastUtils
import android.text.TextUtils
import app.account.entity.AccountEntity

/**
 * 账号本地存储工具
 *
 * 把 用户名/密码 写入本地数据库。
 *
 * 实现细节：
 *  - 账号存在则更新密码和最后登录时间
 *  - 账号不存在则插入新行
 *  - 用户名为空时直接返回
 */
object AccountStore {

    fun saveAccount(account: String, password: String) {
        // An empty name returns before any database access; the password is never checked and may
        // be empty.
        if (TextUtils.isEmpty(account)) return
        val dao = ToastUtils.database()
        val all = dao.allAccounts()
        var existing: AccountEntity? = null
        // Linear scan that stops at the first exact, case-sensitive match, so later duplicates
        // stay unchanged.
        for (entity in all) {
            if (account == entity.username) {
                existing = entity
                break
            }
        }
        if (existing == null) {
            val newEntity = AccountEntity().apply {
                username = account
                this.password = password
                lastLoginTime = System.currentTimeMillis()
            }
            dao.insertAccount(newEntity)
        } else {
            existing.password = password
            existing.lastLoginTime = System.currentTimeMillis()
            dao.updateAccount(existing)
        }
    }
}
