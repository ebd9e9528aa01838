/*
 * Verifies the logged-in account's bound phone before a password change. onCreate shows the phone
 * saved at login and gives this activity to the listener objects for the send-code, back and next
 * buttons. It then attaches and initialises a PhoneVerifyPresenter, after every view is found.
 * submit hands the typed code to that presenter, and changeSuccess, the ResetSuccessView callback,
 * closes the screen.
 */
package com.xqhy.gamesdk.ui.changepassword

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import app.account.contract.ResetSuccessView
import app.changepassword.SendCodeClick
import app.changepassword.VerificationBackClick
import app.changepassword.VerifyCodeClick
import app.login.presenter.PhoneVerifyPresenter
import app.storage.LoginPrefs
import app.ui.FullscreenActivity
import app.util.ResourceUtil

/**
 * 修改密码前验证绑定的手机
 */
class ChangePasswordVerificationPhone : FullscreenActivity(), ResetSuccessView {
    val presenter = PhoneVerifyPresenter()
    /**
     * Public so the listener objects can reach the button and the typed code. Both are set in
     * onCreate, and reading them before that throws.
     */
    lateinit var sendCode: TextView
    lateinit var code: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceUtil.getLayoutId("xqhy_activity_verification"))
        find<TextView>("tv_mobile").text = LoginPrefs.phone
        sendCode = find("tv_get_code")
        code = find("et_code")
        sendCode.setOnClickListener(SendCodeClick(this))
        find<TextView>("iv_back").setOnClickListener(VerificationBackClick(this))
        find<TextView>("btn_next").setOnClickListener(VerifyCodeClick(this))
        presenter.attachView(this)
        presenter.init()
    }

    fun submit() {
        // The uid is read from the login preferences under xqhy_uid. A missing key yields the
        // empty default instead of null.
        presenter.resetPassword(LoginPrefs.phone, code.text.toString(), LoginPrefs.getPrefs().getString("xqhy_uid", "")!!)
    }

    override fun changeSuccess() {
        finish()
    }
}
