/*
 * Checks a phone verification code as a step in resetting a password. resetPassword posts the
 * phone, code and uid in a VerifyCodeRequest. VerificationResponseHandler routes the reply into
 * the VerificationModel whose callback init installs. Success calls view.changeSuccess, and
 * failure shows the server message.
 */
package app.login.presenter

import app.account.contract.ResetPasswordView
import app.account.contract.ResetSuccessView
import app.account.handler.VerificationResponseHandler
import app.user.request.VerifyCodeRequest
import app.network.BaseRequest
import app.ui.mvp.BasePresenter
import com.xqhy.gamesdk.login.model.VerificationModel
import com.xqhy.gamesdk.network.bean.ResponseBean
import common.util.ToastUtils

class PhoneVerifyPresenter : BasePresenter<ResetSuccessView>(), ResetPasswordView {

    var verificationModel = VerificationModel()

    override fun init() {
        verificationModel.setCallback(object : VerificationModel.Callback {
            override fun onSuccess() {
                view.changeSuccess()
            }

            override fun onFailure(data: ResponseBean<*>) {
                ToastUtils.showToast(data.msg)
            }
        })
    }

    override fun resetPassword(phone: String, code: String, uid: String) {
        val map = mutableMapOf<String, Any>()
        map["phone"] = phone
        map["code"] = code
        map["uid"] = uid
        val request: BaseRequest<*> = VerifyCodeRequest()
        // The same map is both posted and handed to the handler, so the handler receives the
        // submitted phone, code and uid.
        request.callback = VerificationResponseHandler(verificationModel, map)
        request.post(map)

    }
}
