/*
 * Declares a generic callback that receives a selected name, price and count.
 */
package sollenor.com.second.icallback;

public interface GuigeCallBack<T> {
    void doCallback(String selname, String selprice,String selnum);
}
