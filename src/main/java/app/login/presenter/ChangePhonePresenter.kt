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
import com.xqhy.gamesdk.login.model.ChangePhoneModel2
import com.xqhy.gamesdk.network.bean.ResponseBean
import com.xqhy.gamesdk.ui.changephone.ChangePhoneActivity
import com.xqhy.gamesdk.ui.forgetpssword.ChangephoneVerifitionActivity
import common.util.ToastUtils

class ChangePhonePresenter : BasePresenter<PhoneChangeSuccessView>(), BindPhoneView {

    var changePhoneModel: ChangePhoneModel2 = ChangePhoneModel2()

    override fun init() {
        changePhoneModel.setCallback(object : ChangePhoneModel2.Callback{
            override fun onFailure(data: ResponseBean<*>) {

                ToastUtils.showToast(data.msg)
            }

            override fun changeSuccess() {
                view.changeSuccess()
                val sp = LoginManager.context.getSharedPreferences("changephone", Context.MODE_PRIVATE)
               val phone= sp.getString("phone","")
                val h2 = ChangephoneVerifitionActivity.instance
                if (h2 != null) {
                    h2.finish()
                }
                val h = ChangePhoneActivity.instance
                if (h != null) {
                    h.finish()
                }
                LoginPrefs.savePhone(phone)
            }
        })
    }

    override fun bindPhone(old_phone: String, new_phone: String, code: String) {
        val map = mutableMapOf<String,Any>()
        map["old_phone"] = old_phone
        map["new_phone"] = new_phone
        map["code"] = code
        val request: BaseRequest<*> = EditBindingPhoneRequest()
        request.callback = ChangePhoneResponseHandler(changePhoneModel)
        request.post(map)
    }

}
