package sollenor.com.callback;

/**
 * TAB被选中回调
 */
public interface OnTabSelectListener {
    /**
     * 选中事件
     * @param position 点中的元素
     */
    void onTabSelect(int position);

    /**
     * 复选事件
     * @param position 点中的元素
     */
    void onTabReselect(int position);
}
