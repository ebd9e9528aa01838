/*
 * Request description for "/api/pay/orderPlace". Its response is deserialized through the nested
 * TypeReference as a ResponseBean holding a PayResponseBean, and it gives no base URL override.
 */
package app.ui.pay.api

import app.network.BaseRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.xqhy.gamesdk.network.bean.ResponseBean
import com.xqhy.gamesdk.ui.pay.bean.PayResponseBean

/**
 * 功能：下单
 */
class OrderPlaceRequest : BaseRequest<ResponseBean<PayResponseBean>>() {

    override fun getPath(): String {
        return "/api/pay/orderPlace"
    }

    override fun createTypeReference(): TypeReference<*> {
        return OrderPlaceResponseType()
    }

    class OrderPlaceResponseType : TypeReference<ResponseBean<PayResponseBean>>()
}
