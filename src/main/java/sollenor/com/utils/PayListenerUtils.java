package sollenor.com.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes a payment's result (from the payment screen that the pay service answers to) to every
 * PayResultListener that a paying screen or dialog has added. One shared instance.
 */
public class PayListenerUtils {

    private static PayListenerUtils instance;

    private final List<PayResultListener> listeners = new ArrayList<>();

    private PayListenerUtils() {
    }

    /**
     * The context is not kept.
     */
    public static synchronized PayListenerUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PayListenerUtils();
        }
        return instance;
    }

    /**
     * Adding the same listener twice keeps it once.
     */
    public void addListener(PayResultListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PayResultListener listener) {
        listeners.remove(listener);
    }

    // The listeners are told from a copy, so one may remove itself while being told.

    public void notifySuccess() {
        for (PayResultListener listener : new ArrayList<>(listeners)) {
            listener.onPaySuccess();
        }
    }

    public void notifyError() {
        for (PayResultListener listener : new ArrayList<>(listeners)) {
            listener.onPayError();
        }
    }

    public void notifyCancel() {
        for (PayResultListener listener : new ArrayList<>(listeners)) {
            listener.onPayCancel();
        }
    }
}
