/*
 * Gives BaseRequest the endpoint path for changing the bound phone, and a type token for parsing
 * the reply into a ResponseBean whose data type is left open.
 */
package app.user.request

import app.network.BaseRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.xqhy.gamesdk.network.bean.ResponseBean

class EditBindingPhoneRequest : BaseRequest<ResponseBean<*>>() {
    override fun getPath(): String {
        return "/api/user/editBindingPhone"
    }

    override fun createTypeReference(): TypeReference<*> {
        return EditBindingPhoneRequestType()
    }

    class EditBindingPhoneRequestType : TypeReference<ResponseBean<*>>()
}
