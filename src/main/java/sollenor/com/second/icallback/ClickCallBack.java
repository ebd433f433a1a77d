/*
 * Declares a generic callback that receives a position passed as a string.
 */
package sollenor.com.second.icallback;

public interface ClickCallBack<T> {
    void doCallback(String pos);
}
