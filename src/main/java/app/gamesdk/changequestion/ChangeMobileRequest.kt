/*
 * Defines the request for the /user/changeMb path. Its reply is read as a ResponseBean of any
 * payload type.
 */
package app.gamesdk.changequestion

import app.network.BaseRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.xqhy.gamesdk.network.bean.ResponseBean

class ChangeMobileRequest : BaseRequest<ResponseBean<*>>() {
    override fun getPath() = "/user/changeMb"

    override fun createTypeReference(): TypeReference<*> = ResponseType()

    /**
     * Subclassing TypeReference keeps the generic ResponseBean type at runtime for Jackson.
     */
    class ResponseType : TypeReference<ResponseBean<*>>()
}
