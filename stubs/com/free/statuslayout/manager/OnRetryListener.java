/*
 * Stand-in for StatusLayoutManager's OnRetryListener (com.free.statuslayout.manager, not served).
 * Written from the app's caller (BaseCordinActivity).
 */
package com.free.statuslayout.manager;

public interface OnRetryListener {
    void onRetry();
}
