/*
 * Shows a successful response's data in RealNameActivity's infoText, converting it by string
 * concatenation so a null payload appears as "null"; failures leave the screen unchanged.
 */
package app.realname;

import app.network.BaseRequest;

import com.xqhy.gamesdk.network.bean.ResponseBean;
import com.xqhy.gamesdk.ui.realname.RealNameActivity;

public class RealNameResponseHandler extends BaseRequest.ResponseCallback {

    public final RealNameActivity activity;

    public RealNameResponseHandler(RealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        ResponseBean resp = (ResponseBean) obj;
        activity.infoText.setText(resp.getData() + "");
    }

    @Override
    public void onFailure(ResponseBean errorBean) {

    }
}
