/*
 * Gives each model a nullable callback slot and declares the callback interface its presenter
 * implements, for login, phone binding, password change, phone change and verification. Of these,
 * only ChangePassWordModel passes data on success; the others pass data only on failure.
 */
package com.xqhy.gamesdk.login.model

import com.xqhy.gamesdk.network.bean.ResponseBean

/**
 * 请求结果回调的容器，由对应的Presenter设置回调
 */
open class CallbackHolder<C : Any> {
    @JvmField
    var callback: C? = null

    fun setCallback(callback: C) {
        this.callback = callback
    }
}

class LoginModel : CallbackHolder<LoginModel.Callback>() {
    interface Callback {
        fun onSuccess()
        fun onFailure(data: ResponseBean<*>)
    }
}

class BindPhoneModel : CallbackHolder<BindPhoneModel.Callback>() {
    interface Callback {
        fun onSuccess()
        fun onFailure(data: ResponseBean<*>)
    }
}

class ChangePassWordModel : CallbackHolder<ChangePassWordModel.Callback>() {
    interface Callback {
        fun onSuccess(data: ResponseBean<*>)
        fun onFailure(data: ResponseBean<*>)
    }
}

class ChangePhoneModel : CallbackHolder<ChangePhoneModel.Callback>() {
    interface Callback {
        fun changeSuccess()
        fun onFailure(data: ResponseBean<*>)
    }
}

class VerificationModel : CallbackHolder<VerificationModel.Callback>() {
    interface Callback {
        fun onSuccess()
        fun onFailure(data: ResponseBean<*>)
    }
}
