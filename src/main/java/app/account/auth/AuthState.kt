package app.account.auth

/**
 * 全局登录状态标志
 */
object AuthState {

    /**
     * 登录开关标志，默认为 false。
     */
    @JvmField
    var loginEnabled: Boolean = false
}
