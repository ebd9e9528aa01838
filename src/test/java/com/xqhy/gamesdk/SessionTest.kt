/*
 * Robolectric tests covering how the SDK handles a login session and a few helpers. The session
 * tests log in, then call watchSession() so the logout and refresh callbacks record into the
 * shared events list. They then trigger a request and wait with until() for a callback before
 * checking the list and the saved login state. The permission tests act on the PermissionFragment
 * that the host adds on its own. The page test reads the events recorded by the stats SdkCore.
 */
package com.xqhy.gamesdk

import android.Manifest
import android.app.Activity
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.view.View
import android.widget.EditText
import app.account.action.CheckTokenRequest
import app.account.auth.AuthState
import app.network.BaseRequest
import app.network.http.ApiClient
import app.storage.LoginPrefs
import app.ui.floatlogo.EdgeLogoPopup
import app.ui.login.api.PrivacyProtocolRequest
import app.user.request.UserPlayRequest
import app.util.AppPageTracker
import app.util.EditTextMaxLengthWatcher
import app.util.LoginManager
import app.util.PackageUtils
import app.util.PermissionFragment
import app.util.ResourceUtil
import com.xqhy.gamesdk.callback.ILogoutCallback
import com.xqhy.gamesdk.callback.RefreshTokenCallback
import com.xqhy.gamesdk.login.bean.LoginBean
import com.xqhy.gamesdk.login.bean.PrivacyBean
import com.xqhy.gamesdk.network.bean.ResponseBean
import com.xqhy.gamesdk.ui.account.AccountActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import sdk.stats.core.app.tracker.SdkCore

class SessionTest : SdkTestBase() {
    /**
     * Holds "logout" or "refresh <userName>" strings in the order the callbacks fired. Tests
     * compare the whole list, so an extra or duplicated callback fails them.
     */
    private val events = mutableListOf<String>()

    /**
     * Replaces both LoginManager session callbacks with recorders, so only callbacks fired after
     * this call reach events.
     */
    private fun watchSession() {
        LoginManager.logoutCallback = object : ILogoutCallback {
            override fun logout() { events.add("logout") }
        }
        LoginManager.refreshTokenCallback = object : RefreshTokenCallback {
            override fun refreshCallback(data: LoginBean) { events.add("refresh " + data.userName) }
        }
    }

    /** Posts a request on a token path; returns the msg its callback gets when it fails. */
    private fun play(): String? {
        // Stays null until a callback runs. onSuccess sets "", so "" means success and any other
        // string is the failure msg.
        var failure: String? = null
        val request = UserPlayRequest()
        request.callback = object : BaseRequest.ResponseCallback<Any>() {
            override fun onSuccess(data: Any) { failure = "" }
            override fun onFailure(bean: ResponseBean<*>) { failure = bean.msg }
        }
        request.post(mutableMapOf("user_id" to player.uid))
        // The wait also ends once events is non-empty, so play() can return null when a session
        // callback fires before the request's own callback.
        until { failure != null || events.isNotEmpty() }
        return failure
    }

    @Test
    fun unknownTokenLogsOut() {
        login()
        watchSession()
        // Sends a token the server has never issued, so the next token-path request is rejected as
        // unknown rather than expired.
        ApiClient.instance.headerInterceptor["X-Token"] = "unknown"
        // Opened before the request so the test can check that the logout finishes the screen.
        val screen = open(AccountActivity::class.java)
        // The return value is not checked; only the logout side effects are.
        play()
        assertEquals(listOf("logout"), events)
        assertFalse(AuthState.loginEnabled)
        assertEquals("", LoginPrefs.username)
        assertFalse(EdgeLogoPopup.getInstance().isShowing)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun expiredTokenIsRefreshed() {
        login()
        watchSession()
        val old = server.tokenOf("player1")
        server.expireToken(old)
        // The first call with the expired token fails with the request_defeat string. The refresh
        // is reported through the callback afterwards, hence the separate wait below.
        assertEquals(host.getString(ResourceUtil.getStringId("request_defeat")), play())
        until { events.isNotEmpty() }
        assertEquals(listOf("refresh player1"), events)
        // The refreshed token must replace the expired one in the saved prefs.
        assertNotEquals(old, LoginPrefs.getPrefs().getString("X-Token", ""))
        assertEquals(1, LoginPrefs.getPrefs().getInt("xqhy_age_status", 0))
        // The view with id 11111 inside the floating logo must be visible again after the refresh.
        assertEquals(View.VISIBLE, EdgeLogoPopup.getInstance().container.contentView.findViewById<View>(11111).visibility)
        // Cleared so the second play() waits on its own request callback and not on the earlier
        // refresh event.
        events.clear()
        // "" means the retried request succeeded with the refreshed token.
        assertEquals("", play())
    }

    @Test
    fun failedRefreshLogsOut() {
        login()
        watchSession()
        // An empty token makes the check-token request fail. The expected outcome is a logout and
        // a cleared saved username, not a refresh.
        ApiClient.instance.headerInterceptor["X-Token"] = ""
        val request = CheckTokenRequest()
        request.callback = app.network.LoginResponseHandler(request)
        request.requestDefault()
        until { events.isNotEmpty() }
        assertEquals(listOf("logout"), events)
        assertEquals("", LoginPrefs.username)
    }

    @Test
    fun playReportCarriesTheSavedUser() {
        login()
        // "9" is the game id. The report must carry the uid and use "player1" for both the account
        // and the nickname fields.
        LoginManager.reportGameLogin("9")
        until { server.plays.isNotEmpty() }
        val play = server.plays.single()
        assertEquals(listOf(player.uid, "player1", "player1", "9"),
            listOf(play["user_id"], play["user_account"], play["user_nickname"], play["game_id"]))
    }

    @Test
    fun grantedPermissionSetsTheTracker() {
        // Waits for the host to add its permission fragment, which happens without any call from
        // the test.
        until { host.fragmentManager.fragments.isNotEmpty() }
        val asked = shadowOf(host).nextStartedActivityForResult.intent
        assertEquals(listOf(Manifest.permission.READ_PHONE_STATE),
            asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!.toList())
        val fragment = host.fragmentManager.fragments.single() as PermissionFragment
        // Request code 1 with a grant. The test then waits for the tracker key "10001" to arrive
        // and checks the channel and the numeric appId.
        fragment.onRequestPermissionsResult(1, arrayOf(Manifest.permission.READ_PHONE_STATE), intArrayOf(PackageManager.PERMISSION_GRANTED))
        until { AppPageTracker.getInstance().appKey == "10001" }
        assertEquals("xqhy_channel", AppPageTracker.getInstance().channel)
        // Fully qualified because the imported SdkCore is the stats class, a different type.
        assertEquals(10001, app.tracking.sdk.core.setup.SdkCore.instance.config.appId)
    }

    @Test
    fun permanentDenialInConstantModeEndsTheRequest() {
        until { host.fragmentManager.fragments.isNotEmpty() }
        val fragment = host.fragmentManager.fragments.single() as PermissionFragment
        // Sets constant mode before the denial result. The request's callback under code 1 must
        // then be gone.
        fragment.arguments.putBoolean("request_constant", true)
        fragment.onRequestPermissionsResult(1, arrayOf(Manifest.permission.READ_PHONE_STATE), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertNull(PermissionFragment.callbacks.get(1))
    }

    @Test
    fun sdkScreensReportPageStartAndEnd() {
        // Sets the key and clears initialized so the screens below start page tracking afresh.
        AppPageTracker.getInstance().appKey = "10001"
        SdkCore.initialized = false
        Robolectric.buildActivity(AccountActivity::class.java).setup().pause()
        val screen = Robolectric.buildActivity(AccountActivity::class.java).setup().pause()
        val pages = SdkCore.currentSession.events.map { it.type.name + " " + (it.pageRecord?.pageName ?: "") }
        // The expected sequence is the first screen's end, a start with an empty page name, then
        // the second screen's end.
        assertEquals(listOf("PAGE_END " + AccountActivity::class.java.name, "PAGE_START ", "PAGE_END " + AccountActivity::class.java.name), pages)
        screen.destroy()
    }

    @Test
    fun helpersAsCalls() {
        val input = EditText(host)
        // A limit of 5 cuts the 8-character text down to its first 5 characters.
        input.addTextChangedListener(EditTextMaxLengthWatcher(5, input))
        input.setText("abcdefgh")
        assertEquals("abcde", input.text.toString())

        assertFalse(PackageUtils.checker.isPackageInstalled("com.tencent.mm"))
        // The check follows the shadow package manager: false before the package is installed,
        // true after.
        shadowOf(host.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        assertTrue(PackageUtils.checker.isPackageInstalled("com.tencent.mm"))

        var privacy: PrivacyBean? = null
        val request = PrivacyProtocolRequest()
        request.callback = object : BaseRequest.ResponseCallback<Any>() {
            // The success data is the whole ResponseBean, whose own data is the PrivacyBean.
            override fun onSuccess(data: Any) { privacy = (data as ResponseBean<*>).data as PrivacyBean }
            override fun onFailure(bean: ResponseBean<*>) {}
        }
        request.requestDefault()
        until { privacy != null }
        assertEquals(server.baseUrl() + "/protocol/privacy", privacy!!.privacy_agreement)
    }
}
