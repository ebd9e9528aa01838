/*
 * Builds a horizontal row of three fixed-size icon buttons (account, exit, service) inside a
 * RelativeLayout and shows it as a wrap-content popup. The init block lays out and wires each
 * button. A click needs listener to be an EdgeLogoPopup.SidebarHandler: it dismisses that
 * handler's host popup, then opens the account screen, opens the customer-service screen or exits
 * the game through EdgeLogoPopup.hostActivity. showAtLocation rewrites the layout rules on every
 * show, so the row runs away from the screen side named by the gravity.
 */
package app.ui.floatlogo

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import app.common.ToastUtils
import app.util.ResourceUtil
import com.xqhy.gamesdk.ui.account.AccountActivity
import com.xqhy.gamesdk.ui.customerservice.CustomerService

/**
 * 悬浮小球展开后的横向菜单
 * 提供账户中心、客服中心、退出按钮
 */
open class SidebarPopup(
    context: Context
) : PopupWindow(
) {
    /**
     * Each button is 44dp square with 3dp on both sides, so one slot takes 50dp and the
     * three-button row wraps to 150dp wide.
     */
    private val buttonSize = ToastUtils.dpToPx(44)
    private val buttonMargin = ToastUtils.dpToPx(3)
    /**
     * Declared before the icons because word() builds each TextView from container.context, and
     * property initializers run in declaration order.
     */
    private val container = RelativeLayout(context)

    private val accountIcon = word("账户")
    private val exitIcon = word("退出")
    private val serviceIcon = word("客服")

    /**
     * When null, every button click does nothing; when set, it must be an
     * EdgeLogoPopup.SidebarHandler or the cast in the click handlers throws ClassCastException.
     */
    var listener: SidebarListener? = null
    interface SidebarListener

    init {
        accountIcon.setBackgroundResource(ResourceUtil.getDrawableId(context, "xqhy_icon_account"))
        // The id must be set before exitParams can name it in its RIGHT_OF rule; the starting
        // order is account at the left edge, exit to its right, then service.
        accountIcon.id = View.generateViewId()
        val accountParams = RelativeLayout.LayoutParams(buttonSize, buttonSize)
        accountParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        accountParams.setMargins(buttonMargin, 0, buttonMargin, 0)
        accountIcon.layoutParams = accountParams
        container.addView(accountIcon)

        exitIcon.setBackgroundResource(ResourceUtil.getDrawableId(context, "xqhy_icon_gamesdk_exit"))
        exitIcon.id = View.generateViewId()
        val exitParams = RelativeLayout.LayoutParams(buttonSize, buttonSize)
        exitParams.setMargins(buttonMargin, 0, buttonMargin, 0)
        exitParams.addRule(RelativeLayout.RIGHT_OF, accountIcon.id)
        exitIcon.layoutParams = exitParams
        container.addView(exitIcon)

        serviceIcon.setBackgroundResource(ResourceUtil.getDrawableId(context, "xqhy_icon_gamesdkservice"))
        serviceIcon.id = 11111  // 任意固定ID，或用generateViewId()
        val serviceParams = RelativeLayout.LayoutParams(buttonSize, buttonSize)
        serviceParams.setMargins(buttonMargin, 0, buttonMargin, 0)
        serviceParams.addRule(RelativeLayout.RIGHT_OF, exitIcon.id)
        serviceIcon.layoutParams = serviceParams
        container.addView(serviceIcon)

        // Both dimensions wrap the container, so the popup's size follows the buttons' fixed sizes
        // and margins.
        this.contentView = container
        this.width = ViewGroup.LayoutParams.WRAP_CONTENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT

        accountIcon.setOnClickListener {
            listener?.let {
                EdgeLogoPopup.dismissIfShowing((it as EdgeLogoPopup.SidebarHandler).hostPopup)
                val hostActivity = EdgeLogoPopup.hostActivity
                hostActivity.startActivity(
                    Intent(hostActivity, AccountActivity::class.java)
                )
            }
        }
        serviceIcon.setOnClickListener {
            listener?.let {
                EdgeLogoPopup.dismissIfShowing((it as EdgeLogoPopup.SidebarHandler).hostPopup)
                val hostActivity = EdgeLogoPopup.hostActivity
                hostActivity.startActivity(
                    Intent(hostActivity, CustomerService::class.java)
                )
            }
        }
        exitIcon.setOnClickListener {
            listener?.let {
                EdgeLogoPopup.dismissIfShowing((it as EdgeLogoPopup.SidebarHandler).hostPopup)
                ToastUtils.exitGame(EdgeLogoPopup.hostActivity)
            }
        }
    }

    /** A sidebar button: its word on its icon. */
    private fun word(text: String) = TextView(container.context).apply {
        this.text = text
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        // Dismissing first lets an already visible popup be shown again at the new position and
        // side.
        if (isShowing) {
            dismiss()
        }

        val accountParams = accountIcon.layoutParams as RelativeLayout.LayoutParams
        val exitParams = exitIcon.layoutParams as RelativeLayout.LayoutParams
        val serviceParams = serviceIcon.layoutParams as RelativeLayout.LayoutParams

        // Gravity is compared exactly: LEFT|TOP keeps left-to-right order, and RIGHT|TOP anchors
        // account at the right edge with exit and service stacked leftwards; any other value, e.g.
        // LEFT|BOTTOM, keeps whatever rules the previous show left.
        if (gravity == Gravity.LEFT or Gravity.TOP) {
            // The opposite rule is removed before the new one is added, because rules persist
            // across shows and both edge rules would otherwise be active together.
            accountParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            accountParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)

            exitParams.removeRule(RelativeLayout.LEFT_OF)
            exitParams.addRule(RelativeLayout.RIGHT_OF, accountIcon.id)

            serviceParams.removeRule(RelativeLayout.LEFT_OF)
            serviceParams.addRule(RelativeLayout.RIGHT_OF, exitIcon.id)
        } else if (gravity == Gravity.RIGHT or Gravity.TOP) {
            accountParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
            accountParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)

            exitParams.removeRule(RelativeLayout.RIGHT_OF)
            exitParams.addRule(RelativeLayout.LEFT_OF, accountIcon.id)

            serviceParams.removeRule(RelativeLayout.RIGHT_OF)
            serviceParams.addRule(RelativeLayout.LEFT_OF, exitIcon.id)
        }

        super.showAtLocation(parent, gravity, x, y)
    }
}
