/*
 * Gives BaseRequest the bind-phone endpoint path and a Jackson type token that reads the reply as
 * a ResponseBean with no fixed data type.
 */
package app.user.request

import app.network.BaseRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.xqhy.gamesdk.network.bean.ResponseBean

class BindPhoneRequest : BaseRequest<ResponseBean<*>>() {
    override fun getPath(): String {
        return "/api/user/bindPhone"
    }

    override fun createTypeReference(): TypeReference<*> {
        return BindPhoneRequestType()
    }

    class BindPhoneRequestType : TypeReference<ResponseBean<*>>()
}
