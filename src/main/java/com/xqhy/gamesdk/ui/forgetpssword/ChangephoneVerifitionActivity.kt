/*
 * Sets no layout or controls of its own. It only publishes the running screen in the companion
 * instance slot from onCreate until onDestroy, clearing the slot only if it still holds this
 * screen.
 */
package com.xqhy.gamesdk.ui.forgetpssword

import android.os.Bundle
import app.ui.FullscreenActivity

/**
 * 换绑手机的验证页，换绑成功后由 ChangePhonePresenter 关闭
 */
class ChangephoneVerifitionActivity : FullscreenActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
    }

    override fun onDestroy() {
        if (instance == this) instance = null
        super.onDestroy()
    }

    companion object {
        var instance: ChangephoneVerifitionActivity? = null
    }
}
