/*
 * Gives BaseRequest the send-SMS endpoint path and a Jackson TypeReference subclass so replies
 * parse into ResponseBean.
 */
package app.changephone

import app.network.BaseRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.xqhy.gamesdk.network.bean.ResponseBean

class SendSmsRequest : BaseRequest<ResponseBean<*>>() {
    override fun createTypeReference(): TypeReference<*> {
        return SendSmsResponseType()
    }

    override fun getPath(): String {
        return "/api/user/sendsms"
    }

    class SendSmsResponseType : TypeReference<ResponseBean<*>>()

}
