/*
 * Stand-in for StatusLayoutManager (com.free.statuslayout.manager, not served by any registry).
 * Written from the app's caller (BaseCordinActivity). It inflates each given layout when first
 * shown, keeps one visible at a time inside a root FrameLayout, tells the listener which view was
 * shown or hidden, and makes the retry view (in any status view but the content) call onRetry.
 */
package com.free.statuslayout.manager;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class StatusLayoutManager {
    public static final int LAYOUT_LOADING_ID = 1;
    public static final int LAYOUT_CONTENT_ID = 2;
    public static final int LAYOUT_ERROR_ID = 3;
    public static final int LAYOUT_NETWORK_ERROR_ID = 4;
    public static final int LAYOUT_EMPTYDATA_ID = 5;

    private final Builder builder;
    private final FrameLayout rootLayout;
    private final SparseArray<View> views = new SparseArray<>();
    private View shownView;
    private int shownId;

    private StatusLayoutManager(Builder builder) {
        this.builder = builder;
        this.rootLayout = new FrameLayout(builder.context);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public View getRootLayout() {
        return rootLayout;
    }

    public void showContent() {
        show(LAYOUT_CONTENT_ID);
    }

    public void showLoading() {
        show(LAYOUT_LOADING_ID);
    }

    public void showEmptyData() {
        show(LAYOUT_EMPTYDATA_ID);
    }

    public void showError() {
        show(LAYOUT_ERROR_ID);
    }

    private void show(int id) {
        View view = view(id);
        if (shownView != null && shownView != view) {
            shownView.setVisibility(View.GONE);
            if (builder.onShowHideViewListener != null) {
                builder.onShowHideViewListener.onHideView(shownView, shownId);
            }
        }
        view.setVisibility(View.VISIBLE);
        shownView = view;
        shownId = id;
        if (builder.onShowHideViewListener != null) {
            builder.onShowHideViewListener.onShowView(view, id);
        }
    }

    private View view(int id) {
        View view = views.get(id);
        if (view == null) {
            view = LayoutInflater.from(builder.context).inflate(builder.layouts.get(id), rootLayout, false);
            // The content goes first, so the activity's findViewById and view binding find its
            // views before those of a status view with the same id (e.g. back).
            rootLayout.addView(view, id == LAYOUT_CONTENT_ID ? 0 : -1);
            views.put(id, view);
            if (id != LAYOUT_CONTENT_ID) {
                View retry = view.findViewById(builder.retryViewId);
                if (retry != null) {
                    retry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (builder.onRetryListener != null) {
                                builder.onRetryListener.onRetry();
                            }
                        }
                    });
                }
            }
        }
        return view;
    }

    public static class Builder {
        private final Context context;
        private final SparseIntArray layouts = new SparseIntArray();
        private int retryViewId;
        private OnRetryListener onRetryListener;
        private OnShowHideViewListener onShowHideViewListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder contentView(int layoutId) {
            layouts.put(LAYOUT_CONTENT_ID, layoutId);
            return this;
        }

        public Builder loadingView(int layoutId) {
            layouts.put(LAYOUT_LOADING_ID, layoutId);
            return this;
        }

        public Builder emptyDataView(int layoutId) {
            layouts.put(LAYOUT_EMPTYDATA_ID, layoutId);
            return this;
        }

        public Builder errorView(int layoutId) {
            layouts.put(LAYOUT_ERROR_ID, layoutId);
            return this;
        }

        public Builder netWorkErrorView(int layoutId) {
            layouts.put(LAYOUT_NETWORK_ERROR_ID, layoutId);
            return this;
        }

        public Builder retryViewId(int retryViewId) {
            this.retryViewId = retryViewId;
            return this;
        }

        public Builder onRetryListener(OnRetryListener onRetryListener) {
            this.onRetryListener = onRetryListener;
            return this;
        }

        public Builder onShowHideViewListener(OnShowHideViewListener onShowHideViewListener) {
            this.onShowHideViewListener = onShowHideViewListener;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
