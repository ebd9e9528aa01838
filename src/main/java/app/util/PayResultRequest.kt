/*
 * Declares the pay-result query for BaseRequest. The nested TypeReference subclass keeps the full
 * ResponseBean<PayResponseBean> type available at runtime for parsing the reply.
 */
package app.util

import app.network.BaseRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.xqhy.gamesdk.network.bean.ResponseBean
import com.xqhy.gamesdk.ui.pay.bean.PayResponseBean

/**
 * @description: 支付结果查询请求
 *
 * - getPath()：返回 /api/pay/payResult
 * - createTypeReference()：解析 ResponseBean<PayResponseBean>
 */
class PayResultRequest : BaseRequest<ResponseBean<PayResponseBean>>() {
    override fun getPath(): String {
        return "/api/pay/payResult"
    }

    override fun createTypeReference(): TypeReference<*> {
        return PayResultResponseType()
    }

    class PayResultResponseType : TypeReference<ResponseBean<PayResponseBean>>()
}
