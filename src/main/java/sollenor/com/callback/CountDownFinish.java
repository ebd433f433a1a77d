/*
 * One-method callback that implementers receive when a countdown ends.
 */
package sollenor.com.callback;

/**
 * 倒计时结束回调
 */
public interface CountDownFinish {
    void onFinish();
}
