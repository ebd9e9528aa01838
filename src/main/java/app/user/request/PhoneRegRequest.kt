/*
 * Gives BaseRequest the phone registration endpoint path and a type token that parses the reply's
 * data as a LoginBean, the same shape as a login reply.
 */
package app.user.request

import app.network.BaseRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.xqhy.gamesdk.login.bean.LoginBean
import com.xqhy.gamesdk.network.bean.ResponseBean

class PhoneRegRequest : BaseRequest<ResponseBean<LoginBean>>() {
    override fun getPath(): String {
        return "/api/user/phoneReg"
    }

    override fun createTypeReference(): TypeReference<*> {
        return PhoneRegRequestType()
    }

    class PhoneRegRequestType : TypeReference<ResponseBean<LoginBean>>()
}
