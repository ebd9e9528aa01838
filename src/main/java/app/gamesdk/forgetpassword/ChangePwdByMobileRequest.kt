/*
 * Defines the request for the /user/changePwdByMb path. The type reference returned below gives
 * its reply the type ResponseBean.
 */
package app.gamesdk.forgetpassword

import app.network.BaseRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.xqhy.gamesdk.network.bean.ResponseBean

class ChangePwdByMobileRequest : BaseRequest<ResponseBean<*>>() {
    override fun getPath(): String {
        return "/user/changePwdByMb"
    }

    override fun createTypeReference(): TypeReference<*> {
        return ResponseType()
    }

    class ResponseType : TypeReference<ResponseBean<*>>()
}
