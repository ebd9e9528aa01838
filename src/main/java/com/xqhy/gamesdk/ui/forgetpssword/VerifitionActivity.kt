/*
 * Verifies the phone bound to an account during password recovery. The phone arrives as the mobile
 * extra, is shown, and is passed to the shared countdown helper when the code link is tapped. next
 * sends that phone, the typed code and the uid from the login preferences to
 * PhoneVerifyPresenter.resetPassword. The changeSuccess callback finishes the screen.
 */
package com.xqhy.gamesdk.ui.forgetpssword

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.account.contract.ResetSuccessView
import app.login.presenter.PhoneVerifyPresenter
import app.storage.LoginPrefs
import app.ui.FullscreenActivity
import app.util.ResourceUtil
import app.util.ThrottledClickListener
import common.ui.ToastUtils

/**
 * 忘记密码：验证账号绑定的手机
 */
class VerifitionActivity : FullscreenActivity(), ResetSuccessView {
    val presenter = PhoneVerifyPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceUtil.getLayoutId("xqhy_activity_verification"))
        // The phone comes from the intent, not from LoginPrefs as on the change-password verifier.
        val mobile = intent.getStringExtra("mobile") ?: ""
        find<TextView>("tv_mobile").text = mobile
        val getCode = find<TextView>("tv_get_code")
        getCode.setOnClickListener(ThrottledClickListener { ToastUtils.startCountdown(getCode, mobile) })
        find<View>("iv_back").setOnClickListener(ThrottledClickListener { finish() })
        find<View>("btn_next").setOnClickListener(ThrottledClickListener {
            val uid = LoginPrefs.getPrefs().getString("xqhy_uid", "")!!
            presenter.resetPassword(mobile, find<EditText>("et_code").text.toString(), uid)
        })
        presenter.attachView(this)
        presenter.init()
    }

    override fun changeSuccess() {
        finish()
    }
}
