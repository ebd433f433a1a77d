package sollenor.com.callback;

import android.view.View;

/**
 * 产品详情TAB选择监听器
 */
public interface OnTabCallBack {
    /**
     * 该位置TAB选中后回调
     * @param position  位置
     */
    void select(int position, View view);

    /**
     * 该位置TAB被取消选中后回调
     * @param position  位置
     */
    void Unselect(int position, View view);
}
