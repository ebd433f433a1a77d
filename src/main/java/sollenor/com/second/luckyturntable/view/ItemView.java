/*
 * Declares a single callback that marks an item view as focused or not focused.
 */
package sollenor.com.second.luckyturntable.view;

public interface ItemView {
    void setFocus(boolean isFocus);//设置是否获取焦点
}
