/*
 * Closes the customer service screen on any click, whichever view was tapped.
 */
package app.gamesdk.customerservice

import android.view.View
import com.xqhy.gamesdk.ui.customerservice.CustomerService

class CustomerServiceCloseListener(private val service: CustomerService) : View.OnClickListener {
    override fun onClick(view: View?) {
        service.finish()
    }
}
