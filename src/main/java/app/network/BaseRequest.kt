/*
 * Signs and posts API requests, then turns error codes into logout, token refresh or failure
 * callbacks. post and requestDefault both route parameters through buildSignedParams, which adds
 * the app IDs, strips spaces, sorts keys and appends a sign. handleResponse uses the shared login
 * state in LoginPrefs, AuthState and LoginManager. For code 50007 it starts a CheckTokenRequest
 * whose LoginResponseHandler saves the refreshed login.
 */
package app.network

import lib.common.util.ToastUtils
import app.account.action.CheckTokenRequest
import app.account.auth.AuthState
import app.network.http.BaseApiRequest
import app.storage.LoginPrefs
import app.ui.FullscreenActivity
import app.ui.floatlogo.EdgeLogoPopup
import app.util.LoginManager
import app.util.ResourceUtil
import com.fasterxml.jackson.core.type.TypeReference
import com.xqhy.gamesdk.network.bean.ResponseBean
import java.util.Collections
import java.util.TreeSet

abstract class BaseRequest<T> : BaseApiRequest() {

    val signRequired = true
    var callback: ResponseCallback<*>? = null
    abstract fun createTypeReference(): TypeReference<*>
    /**
     * createTypeReference runs while the base constructor is still running, so overrides must not
     * read subclass fields.
     */
    val typeReference: TypeReference<*> = createTypeReference()

    override fun post(map: MutableMap<String, Any>?) {
        super.post(buildSignedParams(map))
    }

    /**
     * The result is a new map, but the caller's map also receives appid, game_id and promote_id.
     */
    fun buildSignedParams(paramsIn: MutableMap<String, Any>?): MutableMap<String, Any> {
        val params = paramsIn ?: hashMapOf()
        params["appid"] = GameParams.appId
        params["game_id"] = GameParams.gameId
        params["promote_id"] = GameParams.promoteId
        // 去掉字符串参数中的空格
        val requestParams: MutableMap<String, Any> = HashMap()
        for (entry in params) {
            val value = entry.value
            if (value is String) {
                // Spaces are removed even inside values, for example "a b" is sent as "ab".
                requestParams[entry.key] = value.replace(" ", "")
            } else {
                requestParams[entry.key] = value
            }
        }
        val keys: MutableList<String> = ArrayList()
        // requestParams always holds the three ID keys at this point, so the null branch is not
        // reached and the !! below holds.
        val paramsData: String? = if (requestParams.isEmpty()) {
            null
        } else {
            val used = TreeSet<String>()
            used.addAll(requestParams.keys)
            keys.addAll(used)
            Collections.sort(keys)
            val ordered = LinkedHashMap<String, Any?>()
            for (key in keys) {
                ordered[key] = requestParams[key]
            }
            // The map's toString lists entries in sorted key order, for example {appid=1,
            // game_id=2}, which the replaces below turn into appid=1&game_id=2.
            ordered.toString()
        }
        // {a=b, c=d} -> a=b&c=d
        val source = paramsData!!
            .replace(", ", "&")
            .replace("{", "")
            .replace("}", "")
        // 签名
        try {
            val sign = ToastUtils.sign(source, GameParams.signKey)
            requestParams["sign"] = sign
        } catch (exception: Exception) {
            // If signing throws, the request is still returned and sent without a sign entry.
            exception.printStackTrace()
        }
        return requestParams
    }

    fun requestDefault() {
        super.post(buildSignedParams(null))
    }

    fun handleResponse(bean: ResponseBean<*>){
        when(bean.code){
            // These codes end the session in the same way as LogoutAction, and no failure callback
            // is made.
            50001, 50002, 50003, 50004, 50006 -> {
                // 清除登录态并登出
                LoginPrefs.clearLogin()
                AuthState.loginEnabled = false
                LoginManager.logoutCallback?.logout()
                EdgeLogoPopup.getInstance().destroy()
                FullscreenActivity.finishAll()
            }
            50007 -> {
                //刷新Token
                val request = CheckTokenRequest()
                request.callback = LoginResponseHandler(this)
                // The refresh runs in the background, and the current caller still gets a failure
                // carrying code -1 and the request_defeat string.
                request.requestDefault()

                callback?.let {
                    val newBean = ResponseBean<Any>().apply {
                        code = -1
                        msg = LoginManager.getContext().getString(ResourceUtil.getStringId("request_defeat"))
                    }
                    it.onFailure(newBean)

                }

            }
            else -> {
                callback?.onFailure(bean)
            }
        }
    }
    /**
     * T & Any makes onSuccess take a non-null value even when T is nullable.
     */
    abstract class ResponseCallback<T> {
        abstract fun onSuccess(data: T & Any)
        abstract fun onFailure(bean: ResponseBean<*>)
    }
}
