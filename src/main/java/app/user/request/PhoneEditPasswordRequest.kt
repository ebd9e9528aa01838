/*
 * Gives BaseRequest the endpoint path for changing a password by phone, and a type token that
 * parses the reply without a fixed data type.
 */
package app.user.request

import app.network.BaseRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.xqhy.gamesdk.network.bean.ResponseBean

class PhoneEditPasswordRequest : BaseRequest<ResponseBean<*>>() {
    override fun getPath(): String {
        return "/api/user/phoneEditPasswordV2"
    }

    override fun createTypeReference(): TypeReference<*> {
        return PhoneEditPasswordRequestType()
    }

    class PhoneEditPasswordRequestType : TypeReference<ResponseBean<*>>()
}
