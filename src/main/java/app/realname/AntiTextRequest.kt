/*
 * Request description for "/v1/Identify/findAntiText". Unlike requests that override only getPath,
 * it also supplies its own default base URL, and it leaves the response data type as a wildcard.
 */
package app.realname

import app.network.BaseRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.xqhy.gamesdk.network.bean.ResponseBean

/**
 * 功能：防沉迷文本信息
 */
class AntiTextRequest : BaseRequest<ResponseBean<*>>() {

    override fun getDefaultBaseUrl(): String {
        return "http://user-api.example"
    }

    override fun getPath(): String {
        return "/v1/Identify/findAntiText"
    }

    override fun createTypeReference(): TypeReference<*> {
        return AntiTextResponseType()
    }

    /**
     * Subclassing Jackson's TypeReference keeps the generic type ResponseBean<*> available at
     * runtime for deserialization.
     */
    class AntiTextResponseType : TypeReference<ResponseBean<*>>()
}
