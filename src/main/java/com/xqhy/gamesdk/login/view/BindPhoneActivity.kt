/*
 * Lets the user bind a phone. The get-code text sends an SMS code and counts down on itself, and
 * the bind button passes phone and code to BindPhonePresenter. onVerified closes the screen. Both
 * clicks go through ThrottledClickListener.
 */
package com.xqhy.gamesdk.login.view

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.account.contract.VerifiedView
import app.login.presenter.BindPhonePresenter
import app.ui.FullscreenActivity
import app.util.ResourceUtil
import app.util.ThrottledClickListener
import common.ui.ToastUtils

/**
 * 绑定手机
 */
class BindPhoneActivity : FullscreenActivity(), VerifiedView {
    val presenter = BindPhonePresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceUtil.getLayoutId("xqhy_activity_bind_phone"))
        val phone = find<EditText>("et_phone")
        val getCode = find<TextView>("tv_get_code")
        // The phone text is read when clicked, not when the listener is set.
        getCode.setOnClickListener(ThrottledClickListener { ToastUtils.startCountdown(getCode, phone.text.toString()) })
        find<View>("btn_bind").setOnClickListener(ThrottledClickListener {
            presenter.submitCredentials(phone.text.toString(), find<EditText>("et_code").text.toString())
        })
        // The view is attached before init, so anything init does through the view finds it set.
        presenter.attachView(this)
        presenter.init()
    }

    override fun onVerified() {
        finish()
    }
}
