package app.account.entity

/**
 * 账号实体类
 *
 * 存储用户名、密码和最后登录时间等信息。
 */
class AccountEntity {
    // 记录ID
    var rowId = 0

    var username: String? = null // 用户名

    var password: String? = null   // 密码

    /**
     * Epoch milliseconds from System.currentTimeMillis; zero until AccountStore sets it.
     */
    var lastLoginTime: Long = 0    // 最后登录时间
}
