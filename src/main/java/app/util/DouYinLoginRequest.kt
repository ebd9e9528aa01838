/*
 * Declares the request posted to /api/user/douyin; BaseRequest parses the reply as
 * ResponseBean<DouYinBean> through a TypeReference subclass, which keeps the generic type at
 * runtime despite erasure.
 */
package app.util

import app.network.BaseRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.xqhy.gamesdk.login.bean.DouYinBean
import com.xqhy.gamesdk.network.bean.ResponseBean

/**
 * @description: 抖音授权登陆请求
 */
class DouYinLoginRequest : BaseRequest<ResponseBean<DouYinBean>>() {
    override fun getPath(): String {
        return "/api/user/douyin"
    }

    override fun createTypeReference(): TypeReference<*> {
        return DouYinResponseType()
    }

    class DouYinResponseType : TypeReference<ResponseBean<DouYinBean>>()
}
