/*
 * Registers an account: the throttled register button reads the account and password fields when
 * clicked and passes them to RegisterPresenter, which is attached and initialised after the layout
 * is set.
 */
package com.xqhy.gamesdk.login.view

import android.os.Bundle
import android.view.View
import android.widget.EditText
import app.login.presenter.RegisterPresenter
import app.ui.FullscreenActivity
import app.util.ResourceUtil
import app.util.ThrottledClickListener

/**
 * 账号密码注册
 */
class PasswordRegisterActivity : FullscreenActivity() {
    val presenter = RegisterPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceUtil.getLayoutId("xqhy_activity_register"))
        find<View>("btn_register").setOnClickListener(ThrottledClickListener {
            presenter.registerAccount(find<EditText>("et_account").text.toString(), find<EditText>("et_password").text.toString())
        })
        presenter.attachView(this)
        presenter.init()
    }
}
