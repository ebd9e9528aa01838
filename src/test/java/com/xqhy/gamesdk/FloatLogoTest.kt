/*
 * Drives the floating edge logo after a login, using real touch events and looper time. Each test
 * logs in and waits for the popup to show. It then sends MotionEvents through the popup's root
 * view and advances the main looper, so that docking, fading and sliding run. It checks the
 * popup's position, alpha, docked side and whether its sidebar container shows. Sidebar icons are
 * reached as children of the container's RelativeLayout, by index or by id.
 */
package com.xqhy.gamesdk

import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.RelativeLayout
import app.account.auth.AuthState
import app.ui.floatlogo.EdgeLogoPopup
import com.xqhy.gamesdk.ui.account.AccountActivity
import com.xqhy.gamesdk.ui.customerservice.CustomerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

class FloatLogoTest : SdkTestBase() {
    /**
     * Read through getInstance on every access instead of being held in a field, so each test sees
     * the popup its own login shows; SdkTestBase clears EdgeLogoPopup.instance before each test.
     */
    val popup: EdgeLogoPopup get() = EdgeLogoPopup.getInstance()
    /**
     * Children are picked by position: index 0 opens the account screen and index 1 asks to exit,
     * as the tests below rely on.
     */
    val sidebar get() = popup.container.contentView as RelativeLayout

    /** The logo as it shows after a login. */
    fun loginShowsLogo() {
        login()
        // The popup appears only after the login answer is handled on the main looper, so this
        // polls instead of asserting at once.
        until { popup.isShowing }
    }

    /** Advances the main looper's clock frame by frame, so that animations run. */
    fun idle(millis: Long) = repeat((millis / 10).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) }

    /** A touch as the window delivers it: the popup's decor view hands it to the touch interceptor first. */
    fun touch(action: Int, x: Float, y: Float = popup.showY.toFloat()) {
        val now = SystemClock.uptimeMillis()
        // Down time and event time are both now, and metaState is 0. The default y is the logo's
        // own row, so a drag changes only showX.
        val event = MotionEvent.obtain(now, now, action, x, y, 0)
        popup.contentView.rootView.dispatchTouchEvent(event)
        event.recycle()
        // Runs what the dispatch posted, so the popup's state is settled before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun tap() {
        // Down and up at the same x with no move between them, so the popup sees a tap; x 10 lies
        // on the logo while it is docked at showX 0.
        touch(MotionEvent.ACTION_DOWN, 10f)
        touch(MotionEvent.ACTION_UP, 10f)
    }

    @Test
    fun logoShowsAtTheLeftEdgeThenSlidesHalfOutAndFades() {
        ShadowChoreographer.setPaused(true) // animation frames follow the looper's clock
        loginShowsLogo()
        assertTrue(popup.isDockedLeft)
        assertEquals(0, popup.showX)
        // At 1900 ms the logo is still whole, and by 2500 ms it has faded to alpha 0.5, with showX
        // at minus half its size, e.g. -50 for a logoSize of 100.
        idle(1900)
        assertFalse(popup.isFading)
        idle(600)
        assertTrue(popup.isFading)
        assertEquals(0.5f, popup.contentView.alpha)
        assertEquals(-popup.logoSize / 2, popup.showX)

        // a tap on the faded logo slides it back in, then opens the sidebar
        tap()
        // The sidebar waits for the slide back in; only after 400 ms of frames is the logo at
        // showX 0, fully opaque, with the container shown.
        assertFalse(popup.container.isShowing)
        idle(400)
        assertFalse(popup.isFading)
        assertEquals(1f, popup.contentView.alpha)
        assertEquals(0, popup.showX)
        assertTrue(popup.container.isShowing)
    }

    @Test
    fun tapOpensSidebarWhoseAccountIconOpensAccount() {
        loginShowsLogo()
        tap()
        assertTrue(popup.container.isShowing)
        sidebar.getChildAt(0).performClick()
        assertFalse(popup.container.isShowing)
        assertEquals(AccountActivity::class.java.name, nextStarted())
    }

    @Test
    fun tapOrOutsideTouchClosesAnOpenSidebarAndHidesLater() {
        loginShowsLogo()
        tap()
        // A second tap closes the open sidebar; the outside touch below closes the one the third
        // tap opened.
        tap()
        assertFalse(popup.container.isShowing)
        tap()
        touch(MotionEvent.ACTION_OUTSIDE, 300f)
        assertFalse(popup.container.isShowing)
        // Once the sidebar is closed, the logo fades again after 2500 ms.
        idle(2500)
        assertTrue(popup.isFading)
    }

    @Test
    fun serviceIconFollowsTheServerAndOpensTheSavedChatAddress() {
        loginShowsLogo()
        // Looked up before the sidebar opens and kept, so the later check shows whether the second
        // login changed this same view.
        val service = sidebar.findViewById<View>(11111)
        assertEquals(View.VISIBLE, service.visibility)
        tap()
        service.performClick()
        val screen = next(CustomerService::class.java)
        val web = screen.find<WebView>("wv_service")
        assertEquals(server.baseUrl() + "/service", shadowOf(web).lastLoadedUrl)

        // With openChatService 0 on the server, the next login's answer hides the service icon.
        server.openChatService = 0
        AuthState.loginEnabled = false
        login()
        assertEquals(View.GONE, service.visibility)
    }

    @Test
    fun dragReleasedOnTheOtherHalfDocksThere() {
        loginShowsLogo()
        // With a screenWidth of 1080, right is 810.0 and left (below) is 270.0, each well inside
        // its half.
        val right = popup.screenWidth * 3 / 4f
        val y = popup.showY
        touch(MotionEvent.ACTION_DOWN, 10f)
        touch(MotionEvent.ACTION_MOVE, 60f)
        // Moving from x 10 to x 60 shifts showX by 50 from 0.
        assertEquals(listOf(50, y), listOf(popup.showX, popup.showY)) // the first move counts from the touch down
        touch(MotionEvent.ACTION_MOVE, right)
        touch(MotionEvent.ACTION_UP, right)
        assertFalse(popup.isDockedLeft)
        assertTrue(popup.isShowing)
        // A drag release docks the logo but does not open the sidebar.
        assertFalse(popup.container.isShowing)

        val left = popup.screenWidth / 4f
        touch(MotionEvent.ACTION_DOWN, right)
        touch(MotionEvent.ACTION_MOVE, right - 50)
        touch(MotionEvent.ACTION_MOVE, left)
        touch(MotionEvent.ACTION_UP, left)
        assertTrue(popup.isDockedLeft)
        assertEquals(0, popup.showX)
        assertTrue(popup.isShowing)
    }

    @Test
    fun exitIconAsksAndOnlyConfirmTakesTheLogoAway() {
        loginShowsLogo()
        tap()
        sidebar.getChildAt(1).performClick()
        assertFalse(popup.container.isShowing)
        val ask = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("确定要退出吗？", shadowOf(ask).message)
        // The negative button dismisses the question and leaves the logo showing; the positive one
        // below removes the logo.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertFalse(ask.isShowing)
        assertTrue(popup.isShowing)

        tap()
        sidebar.getChildAt(1).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertFalse(dialog.isShowing)
        assertFalse(popup.isShowing)
    }
}
