/*
 * Gives BaseRequest the forgot-password endpoint path and a type token under which the reply's
 * data is parsed as a ChangePhoneBean.
 */
package app.user.request

import app.network.BaseRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.xqhy.gamesdk.login.bean.ChangePhoneBean
import com.xqhy.gamesdk.network.bean.ResponseBean

class ForgetPasswordRequest : BaseRequest<ResponseBean<ChangePhoneBean>>() {
    override fun getPath(): String {
        return "/api/user/forgetPasswordV2"
    }

    override fun createTypeReference(): TypeReference<*> {
        return ForgetPasswordRequestType()
    }

    /**
     * Jackson reads the full generic type from this subclass's supertype, so each request declares
     * its own nested subclass.
     */
    class ForgetPasswordRequestType : TypeReference<ResponseBean<ChangePhoneBean>>()
}
