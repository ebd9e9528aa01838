/*
 * Runs a payment off the calling thread and reports its outcome through a callback.
 * payInBackground starts a thread that calls doPay, which blocks on PaymentTask.pay, turns the
 * returned string into a map and posts it as a what=1 message to resultHandler. handleMessage
 * wraps that map in a PayResult and calls onPaySuccess only when resultStatus equals "9000", and
 * onPayFailure for any other status.
 */
package app.pay;

import sdk.pay.common.util.ToastUtils;
import sdk.pay.core.task.PayResultStatus;
import sdk.pay.core.task.PaymentTask;
import sdk.pay.core.task.log.PayEventLogger;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.xqhy.gamesdk.ui.pay.bean.PayResult;

import java.util.HashMap;
import java.util.Map;

public class PayHelper {

    public PayCallback payCallback;

    /**
     * Handler() binds to the Looper of the thread that constructs this PayHelper, so the callback
     * runs on that thread, which must already have a Looper.
     */
    public final Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                if(TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    if(payCallback != null) payCallback.onPaySuccess();
                }else{
                    if(payCallback != null) payCallback.onPayFailure();
                }
            }
        }
    };

    public interface PayCallback {
        void onPaySuccess();
        void onPayFailure();
    }

    private void doPay(Activity activity, String orderInfo) {
        Map<String, String> map;
        PaymentTask alipay = new PaymentTask(activity);
        synchronized (alipay) {
            String result = alipay.pay(orderInfo, true);
            // default result, used if parsing fails
            PayResultStatus status = PayResultStatus.fromCode(6001);
            map = new HashMap<>();
            map.put("resultStatus", Integer.toString(status.code));
            map.put("memo", status.memo);
            map.put("result", "");
            try{
                // A successful parse replaces the default map wholesale; when parsing throws, the
                // defaults stay, and because their status is not "9000" the callback gets
                // onPayFailure.
                map = ToastUtils.parseResult(result);
            }catch (Throwable e) {
                PayEventLogger.logException("biz", "FormatResultEx", e);
            }
        }
        Message msg = new Message();
        msg.what = 1;
        msg.obj = map;
        resultHandler.sendMessage(msg);
    }

    public void payInBackground(final Activity activity, final String orderInfo) {
        new Thread(() -> doPay(activity, orderInfo)).start();
    }
}
