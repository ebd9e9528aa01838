package app.login.handler

/**
 * 设备登录、账号绑定的回调容器
 */
class DeviceModel {
    @JvmField
    var callback: Any? = null

    fun setCallback(callback: Any) {
        this.callback = callback
    }
}

class AccountModel {
    @JvmField
    var callback: Any? = null

    fun setCallback(callback: Any) {
        this.callback = callback
    }
}
