package sollenor.com.callback;

/**
 * 团购选购回调
 */
public interface ExerciseSelectCallBack {
    /**
     * 团购选购结果
     */
    void select();
}
