/*
 * Stand-in for StatusLayoutManager's OnShowHideViewListener (com.free.statuslayout.manager, not
 * served). Written from the app's caller (BaseCordinActivity). The id is one of
 * StatusLayoutManager's LAYOUT_*_ID values.
 */
package com.free.statuslayout.manager;

import android.view.View;

public interface OnShowHideViewListener {
    void onShowView(View view, int id);

    void onHideView(View view, int id);
}
