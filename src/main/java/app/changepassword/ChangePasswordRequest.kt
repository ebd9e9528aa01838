/*
 * Tells BaseRequest where the change-password call goes and, through a Jackson TypeReference
 * subclass, that its reply is parsed as a ResponseBean.
 */
package app.changepassword

import app.network.BaseRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.xqhy.gamesdk.network.bean.ResponseBean

class ChangePasswordRequest : BaseRequest<ResponseBean<*>>() {
    override fun createTypeReference(): TypeReference<*> {
        return ChangePasswordResponseType()
    }

    override fun getPath(): String {
        return "api/user/changePwd"
    }

    class ChangePasswordResponseType : TypeReference<ResponseBean<*>>()

}
