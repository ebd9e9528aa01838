/*
 * Reads the saved account name from its own preference file, separate from the login data.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences
import app.util.LoginManager

object AccountPrefs {
    fun getPrefs(): SharedPreferences {
        return LoginManager.getContext().getSharedPreferences("sp_account", Context.MODE_PRIVATE)
    }

    fun getAccount(): String {
        // Returns an empty string when no account is stored.
        return getPrefs().getString("account", "")!!
    }

    /** 本次登录的密码，只留在内存中给账号信息框显示，不写入本地 */
    var password: String = ""
}
