/*
 * Real-name verification screen. onCreate requests the anti-addiction text with a
 * RealNameResponseHandler built from this activity, and infoText is public for outside code to
 * read. The throttled submit posts the typed name and ID number, with a RealNameLoginCallback
 * handling the reply.
 */
package com.xqhy.gamesdk.ui.realname

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.realname.AntiTextRequest
import app.realname.IdentificationRequest
import app.realname.RealNameLoginCallback
import app.realname.RealNameResponseHandler
import app.ui.FullscreenActivity
import app.util.ResourceUtil
import app.util.ThrottledClickListener

/**
 * 实名认证：显示防沉迷说明，提交姓名和身份证号
 */
class RealNameActivity : FullscreenActivity() {
    lateinit var infoText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceUtil.getLayoutId("xqhy_activity_real_name"))
        infoText = find("tv_anti_text")
        val antiText = AntiTextRequest()
        antiText.callback = RealNameResponseHandler(this)
        antiText.requestDefault()
        find<View>("btn_submit").setOnClickListener(ThrottledClickListener {
            // A fresh request is built on every tap, so each post carries its own callback.
            val request = IdentificationRequest()
            request.callback = RealNameLoginCallback(this)
            request.post(mutableMapOf(
                "real_name" to find<EditText>("et_name").text.toString(),
                "id_card" to find<EditText>("et_id_card").text.toString()
            ))
        })
    }
}
