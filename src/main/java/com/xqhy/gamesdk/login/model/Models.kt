package com.xqhy.gamesdk.login.model

import com.xqhy.gamesdk.network.bean.ResponseBean

/**
 * 各请求的结果回调容器，由对应的Presenter设置回调
 */
class LoginModel {
    @JvmField
    var callback: Callback? = null

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    interface Callback {
        fun onSuccess()
        fun onFailure(data: ResponseBean<*>)
    }
}

class BindPhoneModel {
    @JvmField
    var callback: Callback? = null

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    interface Callback {
        fun onSuccess()
        fun onFailure(data: ResponseBean<*>)
    }
}

class ChangePassWordModel {
    @JvmField
    var callback: Callback? = null

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    interface Callback {
        fun onSuccess(data: ResponseBean<*>)
        fun onFailure(data: ResponseBean<*>)
    }
}

class ChangePhoneModel2 {
    @JvmField
    var callback: Callback? = null

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    interface Callback {
        fun changeSuccess()
        fun onFailure(data: ResponseBean<*>)
    }
}

class VerificationModel {
    @JvmField
    var callback: Callback? = null

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    interface Callback {
        fun onSuccess()
        fun onFailure(data: ResponseBean<*>)
    }
}
