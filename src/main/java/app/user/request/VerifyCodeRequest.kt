/*
 * Gives BaseRequest the verification-code endpoint path and a type token that reads the reply as a
 * ResponseBean whose data type is left open.
 */
package app.user.request

import app.network.BaseRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.xqhy.gamesdk.network.bean.ResponseBean

class VerifyCodeRequest : BaseRequest<ResponseBean<*>>() {
    override fun getPath(): String {
        return "/api/user/verifyCodeV2"
    }

    override fun createTypeReference(): TypeReference<*> {
        return VerifyCodeRequestType()
    }

    class VerifyCodeRequestType : TypeReference<ResponseBean<*>>()
}
