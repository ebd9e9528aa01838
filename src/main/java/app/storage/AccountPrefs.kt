package app.storage

import android.content.SharedPreferences
import app.util.LoginManager

object AccountPrefs {
    fun getPrefs(): SharedPreferences {
        return LoginManager.getContext().getSharedPreferences("sp_account", 0)
    }

    fun getAccount(): String {
        return getPrefs().getString("account", "")!!
    }

    val password: String
        get() = getPrefs().getString("password", "")!!
}
