/*
 * Replaces the phone number bound to an account. bindPhone posts the old phone, new phone and code
 * through EditBindingPhoneRequest, and ChangePhoneResponseHandler feeds the result into the
 * ChangePhoneModel whose callback init installs. On success the view is told, and the verification
 * and change-phone screens are closed through their static instances. The phone kept under
 * "changephone" is then saved to LoginPrefs. On failure the server message is shown.
 */
package app.login.presenter

import android.content.Context
import app.account.contract.BindPhoneView
import app.account.contract.PhoneChangeSuccessView
import app.account.handler.ChangePhoneResponseHandler
import app.user.request.EditBindingPhoneRequest
import app.network.BaseRequest
import app.storage.LoginPrefs
import app.ui.mvp.BasePresenter
import app.util.LoginManager
import com.xqhy.gamesdk.login.model.ChangePhoneModel
import com.xqhy.gamesdk.network.bean.ResponseBean
import com.xqhy.gamesdk.ui.changephone.ChangePhoneActivity
import com.xqhy.gamesdk.ui.forgetpssword.ChangephoneVerifitionActivity
import common.util.ToastUtils

class ChangePhonePresenter : BasePresenter<PhoneChangeSuccessView>(), BindPhoneView {

    var changePhoneModel: ChangePhoneModel = ChangePhoneModel()

    override fun init() {
        changePhoneModel.setCallback(object : ChangePhoneModel.Callback{
            override fun onFailure(data: ResponseBean<*>) {

                ToastUtils.showToast(data.msg)
            }

            override fun changeSuccess() {
                view.changeSuccess()
                // The phone is read from this preference file rather than taken from bindPhone's
                // newPhone argument, and a missing entry gives "".
                val sp = LoginManager.context.getSharedPreferences("changephone", Context.MODE_PRIVATE)
                val phone = sp.getString("phone", "")
                // The ?. skips any screen whose instance is null.
                ChangephoneVerifitionActivity.instance?.finish()
                ChangePhoneActivity.instance?.finish()
                LoginPrefs.savePhone(phone)
            }
        })
    }

    override fun bindPhone(oldPhone: String, newPhone: String, code: String) {
        val map = mutableMapOf<String,Any>()
        map["old_phone"] = oldPhone
        map["new_phone"] = newPhone
        map["code"] = code
        val request: BaseRequest<*> = EditBindingPhoneRequest()
        request.callback = ChangePhoneResponseHandler(changePhoneModel)
        request.post(map)
    }

}
