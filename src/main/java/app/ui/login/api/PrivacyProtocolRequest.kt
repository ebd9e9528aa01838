/*
 * Request description for the "/api/user/protocol" path. Its response is read as a ResponseBean
 * holding a PrivacyBean, and it gives no base URL override.
 */
package app.ui.login.api

import app.network.BaseRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.xqhy.gamesdk.login.bean.PrivacyBean
import com.xqhy.gamesdk.network.bean.ResponseBean

/**
 * 功能：获取隐私协议接口
 */
class PrivacyProtocolRequest : BaseRequest<ResponseBean<PrivacyBean>>() {

    override fun getPath(): String {
        return "/api/user/protocol"
    }

    override fun createTypeReference(): TypeReference<*> {
        return PrivacyProtocolResponseType()
    }

    class PrivacyProtocolResponseType : TypeReference<ResponseBean<PrivacyBean>>()
}
