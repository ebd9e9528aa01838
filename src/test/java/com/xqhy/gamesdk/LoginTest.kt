/*
 * Runs each login route end to end against the in-process UserServer. A test starts a screen,
 * either through LoginManager.login or by opening it, then types into views by resource name and
 * clicks. It waits with until for the callback installed by SdkTestBase to record "success <user>"
 * or "defeat <code>" in results. It then checks what the route left behind: LoginPrefs, the
 * saved-accounts database, the sp_account preferences, dialogs, toasts and the next screen
 * started. The last test calls presenters directly instead of screens.
 */
package com.xqhy.gamesdk

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.ListView
import app.account.auth.AccountStore
import app.account.contract.ArgumentsView
import app.login.presenter.AccountLoginPresenter
import app.login.presenter.QuickLoginPresenter
import app.storage.LoginPrefs
import app.util.LoginManager
import app.util.ResourceUtil
import com.xqhy.gamesdk.login.view.AutoLoginActivity
import com.xqhy.gamesdk.login.view.CodeLoginActivity
import com.xqhy.gamesdk.login.view.PasswordLoginActivity
import com.xqhy.gamesdk.login.view.PasswordRegisterActivity
import com.xqhy.gamesdk.ui.realname.RealNameActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class LoginTest : SdkTestBase() {

    private fun loginScreen(): PasswordLoginActivity {
        // Relies on startSdk having set loginCallback; the password screen that login starts is
        // then taken off the queue and opened.
        LoginManager.login(host, LoginManager.loginCallback!!)
        return next(PasswordLoginActivity::class.java)
    }

    private fun submit(screen: PasswordLoginActivity, account: String, password: String, agreed: Boolean = true) {
        type(screen, "et_account", account)
        type(screen, "et_password", password)
        // Set directly on the screen's checkbox; false makes the submit stop at the agreement
        // toast.
        screen.checkBox.isChecked = agreed
        click(screen, "btn_login")
    }

    /**
     * Each saved account as "username/password", e.g. "player1/abc123", so a whole list compares
     * in one assertion.
     */
    private fun accounts() = app.util.ToastUtils.database().allAccounts().map { it.username + "/" + it.password }

    /**
     * Checks only that a "password" key exists in sp_account, whatever its value.
     */
    private fun passwordInPrefs() = host.getSharedPreferences("sp_account", Context.MODE_PRIVATE).contains("password")

    @Test
    fun passwordLoginFromTheStart() {
        val screen = loginScreen()
        submit(screen, "player1", "abc123")
        until { results.isNotEmpty() }
        assertEquals(listOf("success player1"), results)
        assertEquals("player1", LoginPrefs.username)
        assertEquals(listOf("player1/abc123"), accounts())
        assertTrue(screen.isFinishing)
        // The success dialog shows the account and password, while the preferences keep no
        // password.
        assertEquals("账号：player1\n密码：abc123", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertFalse(passwordInPrefs())
    }

    @Test
    fun wrongPasswordIsRefused() {
        val screen = loginScreen()
        submit(screen, "player1", "nope99")
        until { results.isNotEmpty() }
        assertEquals(listOf("defeat 40002"), results)
        assertEquals("密码错误", toast())
        // The screen stays open after a refused login.
        assertFalse(screen.isFinishing)
    }

    @Test
    fun submitRulesPostNothing() {
        val screen = loginScreen()
        // Three submits on one screen, each breaking one rule; the fields are overwritten each
        // time, and each rule shows its own toast.
        submit(screen, "", "abc123")
        assertEquals(screen.getString(ResourceUtil.getStringId("input_account")), toast())
        submit(screen, "player1", "")
        assertEquals(screen.getString(ResourceUtil.getStringId("input_password")), toast())
        submit(screen, "player1", "abc123", agreed = false)
        assertTrue(toast()!!.startsWith("请勾选同意"))
        // Gives any wrongly posted request time to reach the server before checking that none
        // arrived.
        Thread.sleep(200)
        assertTrue(server.paths.isEmpty())
    }

    @Test
    fun savedAccountsArePickedAndDeleted() {
        AccountStore.saveAccount("player1", "abc123")
        val screen = loginScreen()
        // The toggle shows only while an account is saved, and it hides again once the list is
        // empty.
        assertEquals(View.VISIBLE, screen.accountToggle.visibility)
        screen.accountToggle.isChecked = true
        val list = screen.accountPopup!!.contentView as ListView
        // getView builds a fresh row on each call, so the delete icon below is looked up on a
        // second row built for position 0.
        list.adapter.getView(0, null, list).performClick()
        assertEquals("player1", screen.etAccount.text.toString())
        assertEquals("abc123", screen.etPassword.text.toString())
        val row = list.adapter.getView(0, null, list)
        row.findViewById<View>(ResourceUtil.getId(screen, "iv_account_delete")).performClick()
        assertTrue(accounts().isEmpty())
        assertEquals(View.GONE, screen.accountToggle.visibility)
    }

    @Test
    fun codeLoginWithTheSentCode() {
        val loginScreen = loginScreen()
        click(loginScreen, "tv_code_login")
        val screen = next(CodeLoginActivity::class.java)
        type(screen, "et_phone", "13800000001")
        click(screen, "tv_get_code")
        // lastCode stays null until the code request reaches the server, so this polls before
        // typing.
        until { server.lastCode("13800000001") != null }
        type(screen, "et_code", server.lastCode("13800000001"))
        click(screen, "btn_login")
        until { results.isNotEmpty() }
        assertEquals(listOf("success player1"), results)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The login screen is handed the result by hand, with the intent it started for result,
        // and finishes on RESULT_OK.
        shadowOf(loginScreen).receiveResult(shadowOf(loginScreen).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        assertTrue(loginScreen.isFinishing)
    }

    @Test
    fun registerSavesAndLogsIn() {
        app.util.AppPageTracker.getInstance().appKey = "10001"
        // The appKey is set and the events are cleared so that single() below finds only the
        // registration event; single() throws on none or on several.
        app.tracking.sdk.core.setup.SdkCore.events.clear()
        val screen = open(PasswordRegisterActivity::class.java)
        type(screen, "et_account", "newbie")
        type(screen, "et_password", "pass123")
        click(screen, "btn_register")
        until { results.isNotEmpty() }
        assertEquals(listOf("success newbie"), results)
        assertEquals(listOf("newbie/pass123"), accounts())
        assertFalse(passwordInPrefs())
        assertTrue(screen.isFinishing)
        val (event, params) = app.tracking.sdk.core.setup.SdkCore.events.single()
        assertEquals(listOf("register", "Password", "yes"), listOf(event, params.getString("method"), params.getString("is_success")))
    }

    @Test
    fun autoLoginWithClipboardToken() {
        login()
        val token = server.tokenOf("player1")
        // With the saved login cleared, a Base64 token on the clipboard makes login start
        // AutoLoginActivity.
        LoginPrefs.clearLogin()
        results.clear()
        val clipboard = host.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("t", Base64.encodeToString(token.toByteArray(), Base64.NO_WRAP)))
        LoginManager.login(host, LoginManager.loginCallback!!)
        val screen = next(AutoLoginActivity::class.java)
        until { results.isNotEmpty() }
        assertEquals(listOf("success player1"), results)
        assertTrue(screen.isFinishing)

        // Text that decodes to no valid token still opens AutoLoginActivity, which then hands over
        // to the password screen.
        clipboard.setPrimaryClip(ClipData.newPlainText("t", Base64.encodeToString("bad".toByteArray(), Base64.NO_WRAP)))
        LoginManager.login(host, LoginManager.loginCallback!!)
        next(AutoLoginActivity::class.java)
        // nextStarted takes each started intent off the queue, so this polling skips anything
        // started before the password screen.
        until { nextStarted() == PasswordLoginActivity::class.java.name }
    }

    @Test
    fun unverifiedLoginShowsTipsOrNotice() {
        // Users added here have an empty phone and no ageStatus set, unlike player1 in startSdk.
        server.addUser("kid", "kid123", "")
        login("kid", "kid123")
        assertEquals("您的账号尚未实名认证，请尽快完成实名认证", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertEquals(RealNameActivity::class.java.name, nextStarted())

        // This user differs from the first only in having expiresTime set, and it gets a toast
        // instead of the dialog.
        server.addUser("teen", "teen12", "").expiresTime = 1900000000
        login("teen", "teen12")
        assertEquals(host.getString(ResourceUtil.getStringId("your_is_not_real_name")), toast())
    }

    @Test
    fun quickRegistersAsCalls() {
        val quick = QuickLoginPresenter()
        quick.init()
        // startCountdown sends the code request for this phone, and the code is read back from the
        // server.
        base.util.ToastUtils.startCountdown(android.widget.TextView(host), "13900000009")
        until { server.lastCode("13900000009") != null }
        quick.register("13900000009", server.lastCode("13900000009"))
        until { results.isNotEmpty() }
        // removeAt drops the quick registration's result, so the check below sees only the account
        // login.
        assertEquals("success 13900000009", results.removeAt(0))

        val byAccount = AccountLoginPresenter()
        byAccount.attachView(object : ArgumentsView {
            // Supplies the account and password that loadArguments reads; saveCredentials then
            // logs in with them and saves them.
            override val arguments = Bundle().apply { putString("account", "quick1"); putString("password", "pw1234") }
        })
        byAccount.loadArguments()
        byAccount.saveCredentials(byAccount.savedAccount!!, byAccount.savedPassword!!)
        until { results.isNotEmpty() }
        assertEquals(listOf("success quick1"), results)
        assertEquals(listOf("quick1/pw1234"), accounts())
        assertFalse(passwordInPrefs())
    }
}
