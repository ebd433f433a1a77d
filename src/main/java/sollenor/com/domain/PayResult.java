package sollenor.com.domain;

import java.util.Map;

import lombok.Getter;

/**
 * The result map that the Alipay pay task returns, read into resultStatus, result and memo.
 */
@Getter
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }
}
