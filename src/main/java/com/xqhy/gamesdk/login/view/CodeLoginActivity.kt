/*
 * Logs in with a phone number and SMS code. The get-code text sends a code and counts down, and
 * the login button passes phone and code to PhoneLoginPresenter; both clicks are throttled.
 * onComplete returns RESULT_OK and closes the screen.
 */
package com.xqhy.gamesdk.login.view

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.account.contract.CompleteView
import app.login.presenter.PhoneLoginPresenter
import app.ui.FullscreenActivity
import app.util.ResourceUtil
import app.util.ThrottledClickListener
import common.ui.ToastUtils

/**
 * 手机验证码登录
 */
class CodeLoginActivity : FullscreenActivity(), CompleteView {
    val presenter = PhoneLoginPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceUtil.getLayoutId("xqhy_activity_code_login"))
        val phone = find<EditText>("et_phone")
        val getCode = find<TextView>("tv_get_code")
        getCode.setOnClickListener(ThrottledClickListener { ToastUtils.startCountdown(getCode, phone.text.toString()) })
        find<View>("btn_login").setOnClickListener(ThrottledClickListener {
            presenter.login(phone.text.toString(), find<EditText>("et_code").text.toString())
        })
        presenter.attachView(this)
        presenter.init()
    }

    override fun onComplete() {
        // PasswordLoginActivity finishes itself when a screen it started with request code 1
        // returns RESULT_OK, so both screens close together.
        setResult(RESULT_OK)
        finish()
    }
}
