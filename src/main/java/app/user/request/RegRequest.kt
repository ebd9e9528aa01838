/*
 * Gives BaseRequest the account registration endpoint path and a type token that parses the
 * reply's data as a LoginBean, like the login requests.
 */
package app.user.request

import app.network.BaseRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.xqhy.gamesdk.login.bean.LoginBean
import com.xqhy.gamesdk.network.bean.ResponseBean

class RegRequest : BaseRequest<ResponseBean<LoginBean>>() {
    override fun getPath(): String {
        return "/api/user/reg"
    }

    override fun createTypeReference(): TypeReference<*> {
        return RegRequestType()
    }

    class RegRequestType : TypeReference<ResponseBean<LoginBean>>()
}
