/*
 * Plays the game's side: it fills GameParams with ids, the signing key and the server address from
 * the "server" extra, then initialises LoginManager and asks it for a login, logging either
 * outcome to logcat and stdout.
 */
package com.xqhy.gamesdk.example

import android.app.Activity
import android.os.Bundle
import android.util.Log
import app.network.GameParams
import app.util.LoginManager
import com.xqhy.gamesdk.callback.ILoginCallback
import com.xqhy.gamesdk.login.bean.LoginBean

/** The game's part: hands the SDK its parameters and activity, then asks for a login. */
class HostActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GameParams.appId = "1"
        GameParams.gameId = "1"
        GameParams.promoteId = "0"
        GameParams.signKey = "demo-key"
        // Without the extra, a fixed local address is used.
        GameParams.serverUrl = intent.getStringExtra("server") ?: "http://127.0.0.1:8088"
        // GameParams is filled first because BaseApiRequest reads serverUrl each time a request is
        // posted.
        LoginManager.init(this)
        LoginManager.login(this, object : ILoginCallback {
            override fun loginSuccess(data: LoginBean) = log("loginSuccess: ${data.userName} (uid ${data.uid})")
            override fun loginDefeat(code: Int, msg: String) = log("loginDefeat: $code $msg")
        })
    }

    private fun log(text: String) {
        Log.i("HostActivity", text)
        println("ILoginCallback $text")
    }
}
