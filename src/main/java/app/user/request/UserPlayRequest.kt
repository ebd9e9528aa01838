/*
 * Gives BaseRequest the user_play endpoint path and a type token that reads the reply as a
 * ResponseBean with no fixed data type.
 */
package app.user.request

import app.network.BaseRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.xqhy.gamesdk.network.bean.ResponseBean

class UserPlayRequest : BaseRequest<ResponseBean<*>>() {
    override fun getPath(): String {
        return "/api/user/user_play"
    }

    override fun createTypeReference(): TypeReference<*> {
        return UserPlayRequestType()
    }

    class UserPlayRequestType : TypeReference<ResponseBean<*>>()
}
