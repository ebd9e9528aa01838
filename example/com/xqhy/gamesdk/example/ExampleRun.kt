/*
 * Drives a full password login under Robolectric. It starts a user server with one account and
 * launches HostActivity pointed at that server. It then builds the login screen from the intent
 * HostActivity started and prints the screen's visible texts. Next it fills in the account, the
 * password and the agreement box, clicks login, and pumps the main looper until the screen
 * finishes or 20 seconds pass. Finally it closes every SDK screen and stops the server.
 */
package com.xqhy.gamesdk.example

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.ui.FullscreenActivity
import com.xqhy.gamesdk.login.view.PasswordLoginActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import userserver.UserServer

/** Runs the example: the stand-in user server, the host activity under Robolectric, and the screen the SDK shows. */
@RunWith(RobolectricTestRunner::class)
class ExampleRun {

    @Test
    fun run() {
        val server = UserServer(0, "demo-key").start()
        server.addUser("player1", "abc123", "13800000001").ageStatus = 1
        println("Stand-in user server: " + server.baseUrl())
        val intent = Intent().putExtra("server", server.baseUrl())
        Robolectric.buildActivity(HostActivity::class.java, intent).setup()
        // Robolectric only records the activities an app starts, so the intent the SDK fired is
        // taken from the shadow application and built by hand.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val screen = Robolectric.buildActivity(PasswordLoginActivity::class.java, started).setup().get()
        println("Showing: " + screen.javaClass.simpleName)
        texts(screen.window.decorView).forEach { println("  " + it) }

        println("Logging in as player1 / abc123 ...")
        screen.etAccount.setText("player1")
        screen.etPassword.setText("abc123")
        screen.checkBox.isChecked = true
        screen.find<View>("btn_login").performClick()
        val end = System.currentTimeMillis() + 20000
        // Replies are posted to the main looper from a worker thread, so the looper is idled every
        // 10 ms; the 20000 ms deadline ends the loop if login never closes the screen.
        while (!screen.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        println("Login screen closed: " + screen.isFinishing)
        FullscreenActivity.finishAll()
        server.stop()
    }

    /**
     * Walks the view tree depth first and skips hidden views. EditText is tested before TextView
     * because it is a subclass; it prints its bracketed hint, since an empty field shows only
     * that.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is EditText -> listOf("[" + view.hint + "]")
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}
