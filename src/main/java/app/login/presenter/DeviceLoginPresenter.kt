/*
 * Logs in with account, password and device id, and keeps the list of stored accounts shown to the
 * user. loadLoginItems fills loginItems from the database, and accounts exposes that same list.
 * init picks the loading state from the list's size, so loadLoginItems has to run before init for
 * stored accounts to count; init also installs the LoginModel callback. login remembers the
 * credentials for the success callback, then posts LoginRequest through LoginWithToastHandler.
 */
package app.login.presenter

import android.content.Context
import app.account.entity.AccountEntity
import app.account.auth.AccountStore
import app.account.contract.AccountListView
import app.account.contract.LoadingView
import app.account.handler.LoginWithToastHandler
import app.user.request.LoginRequest
import app.network.BaseRequest
import app.ui.mvp.BasePresenter
import app.storage.AccountPrefs
import app.util.LoginManager
import com.xqhy.gamesdk.login.model.LoginModel
import com.xqhy.gamesdk.network.bean.ResponseBean
import common.util.ToastUtils

class DeviceLoginPresenter : BasePresenter<LoadingView>(), AccountListView {

    val loginModel = LoginModel()
    var loginItems: MutableList<AccountEntity> = ArrayList()
    var account: String? = null
    var password: String? = null

    override fun init() {
        // An empty list, as before any account is stored, gives setLoading(false); one or more
        // stored accounts give setLoading(true).
        if (loginItems.size > 0) {
            view.setLoading(true)
        } else {
            view.setLoading(false)
        }
        loginModel.setCallback(object : LoginModel.Callback {
            override fun onSuccess() {
                // Local copies let the null checks smart-cast both values to String, so no !! is
                // needed below.
                val account = account
                val password = password
                if (!account.isNullOrEmpty() && !password.isNullOrEmpty()) {
                    val edit = LoginManager.context.getSharedPreferences("sp_account", Context.MODE_PRIVATE).edit()
                    edit.putString("account", account)
                    // The password is removed from sp_account and kept through AccountPrefs
                    // instead.
                    edit.remove("password")
                    AccountPrefs.password = password
                    edit.commit()
                    AccountStore.saveAccount(account, password)
                }
                // Runs after any success, whether or not credentials were saved.
                view.hideLoading()
            }

            override fun onFailure(data: ResponseBean<*>) {
                ToastUtils.showToast(data.msg)
            }
        })
    }

    override fun login(account: String, password: String, deviceId: String) {
        val map = mutableMapOf<String, Any>()
        map["username"] = account
        map["password"] = password
        map["device_id"] = deviceId
        // Stored before posting so the success callback can read them.
        this.account = account
        this.password = password
        val request: BaseRequest<*> = LoginRequest()
        request.callback = LoginWithToastHandler(loginModel)
        request.post(map)

    }

    /**
     * Returns the live list, so items added later by loadLoginItems show up through it.
     */
    override val accounts: MutableList<AccountEntity>
        get() = loginItems

    override fun loadLoginItems() {
        val allAccounts = ToastUtils.database().allAccounts()
        // Appends without clearing, so each call adds every stored account again; two calls list
        // each account twice.
        if (!allAccounts.isEmpty()) loginItems.addAll(allAccounts)
    }

}
