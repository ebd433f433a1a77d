package sollenor.com.callback;

/**
 * 删除回调
 */
public interface DelectCallback {
    /**
     * 删除
     */
    void onDelect();
}
