/*
 * Gives BaseRequest the account login path and a type token that reads replies as a ResponseBean
 * carrying a LoginBean. The class is open so subclasses can keep this parsing and swap only the
 * path.
 */
package app.user.request

import app.network.BaseRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.xqhy.gamesdk.login.bean.LoginBean
import com.xqhy.gamesdk.network.bean.ResponseBean

open class LoginRequest : BaseRequest<ResponseBean<LoginBean>>() {
    override fun getPath(): String {
        return "/api/user/login"
    }

    override fun createTypeReference(): TypeReference<*> {
        return LoginRequestType()
    }

    class LoginRequestType : TypeReference<ResponseBean<LoginBean>>()
}
