/*
 * Shows its layout, then sends a CheckTokenRequest whose result goes to a LoginResultCallback
 * holding this screen; nothing else here reacts to the reply.
 */
package com.xqhy.gamesdk.login.view

import android.os.Bundle
import app.account.action.CheckTokenRequest
import app.login.ui.LoginResultCallback
import app.ui.FullscreenActivity
import app.util.ResourceUtil

/**
 * 剪切板Token自动登录
 */
class AutoLoginActivity : FullscreenActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceUtil.getLayoutId("xqhy_activity_auto_login"))
        val request = CheckTokenRequest()
        request.callback = LoginResultCallback(this)
        request.requestDefault()
    }
}
