/*
 * Declares a generic callback that receives a single string of stars.
 */
package sollenor.com.second.icallback;

public interface RequestCallBack<T> {
    void doCallback(String stars);
}
