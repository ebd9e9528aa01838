/*
 * Points BaseRequest at the change-phone endpoint and gives Jackson a TypeReference subclass so
 * the reply parses into ResponseBean.
 */
package app.changephone

import app.network.BaseRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.xqhy.gamesdk.network.bean.ResponseBean

class ChangePhoneRequest : BaseRequest<ResponseBean<*>>() {
    override fun createTypeReference(): TypeReference<*> {
        return ChangePhoneResponseType()
    }

    override fun getPath(): String {
        return "/api/user/changePhone"
    }

    class ChangePhoneResponseType : TypeReference<ResponseBean<*>>()

}
