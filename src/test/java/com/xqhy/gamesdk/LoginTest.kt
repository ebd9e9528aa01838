package com.xqhy.gamesdk

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Base64
import app.account.auth.AuthState
import app.storage.LoginPrefs
import app.util.LoginManager
import com.xqhy.gamesdk.login.view.PasswordLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LoginTest : SdkTestBase() {

    @Test
    fun passwordLoginFromTheStart() {
        LoginManager.login(host, LoginManager.loginCallback!!)
        val screen = next(PasswordLoginActivity::class.java)
        type(screen, "et_account", "player1")
        type(screen, "et_password", "abc123")
        screen.checkBox.isChecked = true
        click(screen, "btn_login")
        until { results.isNotEmpty() }
        assertEquals(listOf("success player1"), results)
        assertEquals("player1", LoginPrefs.username)
        assertEquals("player1", app.util.ToastUtils.database().allAccounts().single().username)
        assertTrue(screen.isFinishing)
    }
}
