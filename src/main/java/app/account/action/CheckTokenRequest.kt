/*
 * Declares the token check endpoint and the Jackson type reference that describes its response;
 * signing, posting and response handling come from BaseRequest.
 */
package app.account.action

import app.network.BaseRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.xqhy.gamesdk.login.bean.LoginBean
import com.xqhy.gamesdk.network.bean.ResponseBean

class CheckTokenRequest : BaseRequest<ResponseBean<LoginBean>>() {

    override fun getPath(): String? {
        return "/api/user/checkToken"
    }

    /**
     * A named subclass keeps the full generic type at runtime, so Jackson can parse the nested
     * LoginBean.
     */
    class CheckTokenTypeReference() : TypeReference<ResponseBean<LoginBean>>()

    override fun createTypeReference(): TypeReference<*> {
        return CheckTokenTypeReference()
    }

}
