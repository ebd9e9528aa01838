package app.login.handler

import com.xqhy.gamesdk.login.model.CallbackHolder

/**
 * 设备登录、账号绑定的回调容器
 */
class DeviceModel : CallbackHolder<Any>()

class AccountModel : CallbackHolder<Any>()
