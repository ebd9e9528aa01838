/*
 * Stores login data in the xqhy_sp_login preference file and keeps the X-Token request header in
 * step with it. It also shows or hides the customer service entry in the edge popup.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import app.network.http.ApiClient
import app.ui.floatlogo.EdgeLogoPopup
import app.util.LoginManager

object LoginPrefs {
    fun getPrefs(): SharedPreferences {
        return LoginManager.getContext().getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE)
    }

    val editor: SharedPreferences.Editor
        get() = getPrefs().edit()

    val username: String
        get() = getPrefs().getString("username", "")!!

    val phone: String
        get() = getPrefs().getString("xqhy_phone", "")!!

    fun saveLogin(
        uid: String?,
        token: String?,
        username: String?,
        phone: String?,
        ageStatus: Int?,
        endTime: Long?,
        flag: Int?,
        chatService: String?
    ) {
        val editor = editor
        editor.putString("xqhy_uid", uid)
        editor.putString("X-Token", token)
        editor.putString("username", username)
        editor.putString("xqhy_phone", phone)
        // A null age status is stored as 0, which RealNameCheckAction treats as not verified.
        editor.putInt("xqhy_age_status", ageStatus ?: 0)
        // The value is multiplied by 1000 before it is stored, so 1700000000 is saved as
        // 1700000000000, and a null value is saved as 0.
        editor.putLong("xqhy_end_time", (endTime ?: 0) * 1000L)
        editor.putString("chat_service", chatService)
        editor.commit()

        // Later requests carry the new token at once, without reading preferences again.
        ApiClient.instance.headerInterceptor["X-Token"] = token

        // findViewById throws if no view with ID 11111 is in the popup, because the result is
        // typed non-null. A flag of 1 shows the entry, and any other value or null hides it.
        val customerServiceEntry: View = EdgeLogoPopup.getInstance().container.contentView.findViewById(11111)
        customerServiceEntry.visibility = if (flag == 1) View.VISIBLE else View.GONE
    }

    fun saveToken(token: String) {
        val editor = editor
        editor.putString("X-Token", token)
        ApiClient.instance.headerInterceptor["X-Token"] = token
        editor.commit()
    }

    fun clearLogin() {
        val editor = editor
        // clear removes every key in the file, including username and phone, not only the token.
        editor.clear()
        editor.commit()
        ApiClient.instance.headerInterceptor.remove("X-Token")
    }

    fun savePhone(phone: String?) {
        val editor = editor
        editor.putString("xqhy_phone", phone)
        editor.commit()
    }
}
