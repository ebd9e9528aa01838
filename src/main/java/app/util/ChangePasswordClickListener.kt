/*
 * Click handler that chooses the change-password screen from the stored phone number. With no
 * phone saved it opens ChangePassWordActivity, otherwise ChangePasswordVerificationPhone, and in
 * both cases it then dismisses the given dialog.
 */
package app.util

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.View
import com.xqhy.gamesdk.ui.changepassword.ChangePassWordActivity
import com.xqhy.gamesdk.ui.changepassword.ChangePasswordVerificationPhone

class ChangePasswordClickListener(private val context: Context, private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val sharedPreferences = LoginManager.getContext().getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE)
        val phone = sharedPreferences.getString("xqhy_phone","")!!
        // A missing key and an empty stored value both count as having no phone.
        if(phone == ""){
            context.startActivity(Intent(context, ChangePassWordActivity::class.java))
        }else {
            context.startActivity(Intent(context, ChangePasswordVerificationPhone::class.java))
        }
        dialog.dismiss()
    }
}
