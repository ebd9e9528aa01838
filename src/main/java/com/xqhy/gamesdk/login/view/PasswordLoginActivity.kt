/*
 * Runs the account-and-password login screen. onCreate binds views by name, loads or creates a
 * device id, and hands clicks and toggles to helper classes. It then attaches DeviceLoginPresenter
 * and loads saved accounts before init. The presenter drives the screen through LoadingView:
 * setLoading(true) shows the saved-account toggle and builds a popup list over presenter.accounts,
 * and hideLoading closes the screen. The screen also closes when one it started with request code
 * 1 returns RESULT_OK.
 */
package com.xqhy.gamesdk.login.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.PopupWindow
import app.account.contract.LoadingView
import app.login.presenter.DeviceLoginPresenter
import app.login.ui.ForgetPasswordClickListener
import app.login.ui.LoginFormCallback
import app.login.ui.LoginSubmitAction
import app.login.ui.OpenCodeLoginAction
import app.login.ui.OpenRegisterAction
import app.login.ui.PasswordAccountAdapter
import app.login.ui.PasswordVisibilityListener
import app.login.ui.SavedAccountToggleListener
import app.ui.FullscreenActivity
import app.util.ResourceUtil
import app.util.ThrottledClickListener
import java.util.UUID

/**
 * 账号密码登录
 */
class PasswordLoginActivity : FullscreenActivity(), LoadingView {
    val tag = "PasswordLoginActivity"
    val presenter = DeviceLoginPresenter()
    lateinit var etAccount: EditText
    lateinit var etPassword: EditText
    lateinit var accountToggle: CheckBox
    lateinit var checkBox: CheckBox
    /**
     * Null until setLoading(true); each later true call replaces it with a new popup.
     */
    var accountPopup: PopupWindow? = null
    var fallbackDeviceId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceUtil.getLayoutId("xqhy_activity_password_login"))
        etAccount = find("et_account")
        etPassword = find("et_password")
        accountToggle = find("cb_account_list")
        checkBox = find("cb_agreement")
        val sp = getSharedPreferences("xqhy_sp_device", MODE_PRIVATE)
        // The first launch generates a UUID and commits it to private preferences right away;
        // later launches read the same value back.
        fallbackDeviceId = sp.getString("uuid", null) ?: UUID.randomUUID().toString().also { sp.edit().putString("uuid", it).commit() }
        find<CheckBox>("cb_password_visible").setOnCheckedChangeListener(PasswordVisibilityListener(this))
        accountToggle.setOnCheckedChangeListener(SavedAccountToggleListener(this))
        // The login button goes through ThrottledClickListener to LoginSubmitAction; ExampleRun
        // clicks this same button.
        find<View>("btn_login").setOnClickListener(ThrottledClickListener(LoginSubmitAction(this)))
        find<View>("tv_forget_password").setOnClickListener(ForgetPasswordClickListener(this))
        find<View>("tv_code_login").setOnClickListener(ThrottledClickListener(OpenCodeLoginAction(this)))
        find<View>("tv_register").setOnClickListener(ThrottledClickListener(OpenRegisterAction(this)))
        // The views are bound above first, because setLoading reads accountToggle, a lateinit that
        // throws if read before it is set.
        presenter.attachView(this)
        presenter.loadLoginItems()
        presenter.init()
    }

    /** 有保存的账号时显示账号列表开关 */
    override fun setLoading(loading: Boolean) {
        accountToggle.visibility = if (loading) View.VISIBLE else View.GONE
        if (loading) {
            val list = ListView(this)
            // The adapter edits presenter.accounts itself, so deleting a row also shrinks the
            // presenter's list.
            list.adapter = PasswordAccountAdapter(this, presenter.accounts, LoginFormCallback(this))
            accountPopup = PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /** 登录成功，关闭登录页 */
    override fun hideLoading() {
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == RESULT_OK) finish()
    }
}
