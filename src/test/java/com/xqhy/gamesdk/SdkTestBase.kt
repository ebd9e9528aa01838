/*
 * Sets up and tears down each SDK test and gives the tests their shared steps. Before each test it
 * starts a UserServer holding player1 (bound phone, ageStatus 1) and points GameParams at it. It
 * also resets singletons and static callbacks, builds a host activity, initializes LoginManager
 * and installs a login callback that records into results. After each test it calls
 * FullscreenActivity.finishAll and stops the server. Server answers arrive on background threads,
 * so the helpers wait with until, which runs the main looper while polling; next and nextStarted
 * take intents off the application's started-activity queue.
 */
package com.xqhy.gamesdk

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.account.auth.AuthState
import app.account.handler.LoginResponseHandler
import app.network.GameParams
import app.network.http.ApiClient
import app.ui.FullscreenActivity
import app.ui.floatlogo.EdgeLogoPopup
import app.user.request.LoginRequest
import app.util.AppPageTracker
import app.util.LoginManager
import com.xqhy.gamesdk.callback.ILoginCallback
import com.xqhy.gamesdk.login.bean.LoginBean
import com.xqhy.gamesdk.login.model.LoginModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import sdk.pay.core.task.PaymentTask
import userserver.UserServer

/** The stand-in user server in-process, the SDK started on a host activity, and a player to log in. */
@RunWith(RobolectricTestRunner::class)
abstract class SdkTestBase {
    lateinit var server: UserServer
    lateinit var host: Activity
    lateinit var player: UserServer.User
    /**
     * Filled by the login callback; JUnit makes a new instance for each test, so the list starts
     * empty every time.
     */
    val results = mutableListOf<String>()

    @Before
    fun startSdk() {
        // Signed with the same key that GameParams.signKey gets below.
        server = UserServer(0, "test-key").start()
        player = server.addUser("player1", "abc123", "13800000001").apply { ageStatus = 1 }
        GameParams.appId = "1"
        GameParams.gameId = "7"
        GameParams.promoteId = "0"
        GameParams.signKey = "test-key"
        GameParams.serverUrl = server.baseUrl()
        // These singletons and static callbacks outlive a single test, so each is reset before the
        // host is built.
        EdgeLogoPopup.instance = null
        AppPageTracker.instance = null
        AuthState.loginEnabled = false
        ApiClient.instance.headerInterceptor.clear()
        PaymentTask.setPaidForTest(false)
        LoginManager.logoutCallback = null
        LoginManager.refreshTokenCallback = null
        // A plain Activity, taken through create, start and resume, serves as the game's host.
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
        LoginManager.init(host)
        LoginManager.loginCallback = object : ILoginCallback {
            override fun loginSuccess(data: LoginBean) { results.add("success " + data.userName) }
            override fun loginDefeat(code: Int, msg: String) { results.add("defeat $code") }
        }
    }

    @After
    fun stopServer() {
        FullscreenActivity.finishAll()
        server.stop()
    }

    /** Runs the main looper until the condition holds (requests answer on a background thread). */
    fun until(condition: () -> Boolean) {
        // Waits up to 20 s; each round runs the main looper, then sleeps 5 ms so that background
        // answers can arrive.
        val end = System.currentTimeMillis() + 20000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) fail("timed out")
            Thread.sleep(5)
        }
        // One more idle runs whatever was posted by the answer that met the condition.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Logs the player in as the SDK's own login request does. */
    fun login(username: String = "player1", password: String = "abc123") {
        // Cleared first, so the wait below cannot pass on an earlier login.
        AuthState.loginEnabled = false
        val request = LoginRequest()
        request.callback = LoginResponseHandler(LoginModel())
        request.post(mutableMapOf("username" to username, "password" to password, "device_id" to "test"))
        until { AuthState.loginEnabled }
    }

    /**
     * setClass changes the intent passed in; setup takes the screen through create, start and
     * resume.
     */
    fun <T : Activity> open(type: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get()

    /** The next screen the SDK started: checks its class and opens it. */
    fun <T : Activity> next(type: Class<T>): T {
        // Takes the intent off the queue; if there is none, the class name is null and the
        // assertion fails.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(type.name, intent?.component?.className)
        return open(type, intent)
    }

    /**
     * Also takes the intent off the queue, so two calls never report the same start.
     */
    fun nextStarted(): String? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className

    fun type(activity: FullscreenActivity, id: String, text: String) = activity.find<TextView>(id).setText(text)

    fun click(activity: FullscreenActivity, id: String) {
        // The shared last-click time is zeroed before each click, so a test's quick successive
        // clicks are not measured against one another.
        app.base.common.utils.ToastUtils.lastClickTime = 0
        activity.find<View>(id).performClick()
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** Presses the positive button of the shown dialog with this title (the dialogs after a login). */
    fun clickDialog(title: String) {
        // The latest shown dialog with this title; last throws if none matches.
        val dialog = ShadowDialog.getShownDialogs().last { shadowOf(it).title?.toString() == title } as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    /** The player waits for the answer to the request the click posted, shown as a toast. */
    fun clickAndWaitToast(activity: FullscreenActivity, id: String): String {
        // Reset first, so the wait is for a toast this click caused and not an older one.
        ShadowToast.reset()
        click(activity, id)
        until { toast() != null }
        return toast()!!
    }
}
