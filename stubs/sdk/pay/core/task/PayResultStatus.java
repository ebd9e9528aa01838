// Stand-in for the Alipay pay SDK (outside code and a billing service, not on Maven Central): called members only.
package sdk.pay.core.task;

public enum PayResultStatus {
    SUCCEEDED(9000, "支付成功"),
    FAILED(4000, "支付失败"),
    CANCELED(6001, "用户取消");

    public final int code;
    public final String memo;

    PayResultStatus(int code, String memo) {
        this.code = code;
        this.memo = memo;
    }

    public static PayResultStatus fromCode(int code) {
        for (PayResultStatus status : values()) {
            if (status.code == code) return status;
        }
        return FAILED;
    }
}
