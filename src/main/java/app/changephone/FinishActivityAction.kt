/*
 * Wraps finishing ChangePhoneActivity as a no-argument function for use as a callback.
 */
package app.changephone

import com.xqhy.gamesdk.ui.changephone.ChangePhoneActivity

class FinishActivityAction(private val activity: ChangePhoneActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
