/*
 * Defines the request for the /api/user/changePwdByPhone path. Unlike the other requests shown,
 * this path has an /api prefix. The reply is typed as ResponseBean.
 */
package app.gamesdk.forgetpassword

import app.network.BaseRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.xqhy.gamesdk.network.bean.ResponseBean

class ChangePwdByPhoneRequest : BaseRequest<ResponseBean<*>>() {
    override fun getPath(): String {
        return "/api/user/changePwdByPhone"
    }

    override fun createTypeReference(): TypeReference<*> {
        return ResponseType()
    }

    class ResponseType : TypeReference<ResponseBean<*>>()
}
