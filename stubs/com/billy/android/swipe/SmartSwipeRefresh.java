// Stand-in for SmartSwipe's com.billy.android.swipe.SmartSwipeRefresh: the drag gesture and its animation
// are not rebuilt. It keeps the refresh state of the view it is made for; startRefresh() and
// startLoadMore() stand for the pull and the push, and call the data loader as a finished gesture would.
package com.billy.android.swipe;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public class SmartSwipeRefresh {
    private static final Map<View, SmartSwipeRefresh> byView = new WeakHashMap<>();

    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loadingMore;
    private SmartSwipeRefreshDataLoader dataLoader;

    /** Refresh for contentView; the header and footer would sit behind it (horizontal: at its sides). */
    public static SmartSwipeRefresh behindMode(View contentView, boolean horizontal) {
        SmartSwipeRefresh refresh = new SmartSwipeRefresh();
        synchronized (byView) {
            byView.put(contentView, refresh);
        }
        return refresh;
    }

    /** The refresh last made for contentView, or null. */
    public static SmartSwipeRefresh of(View contentView) {
        synchronized (byView) {
            return byView.get(contentView);
        }
    }

    public SmartSwipeRefresh disableRefresh() {
        refreshEnabled = false;
        return this;
    }

    public SmartSwipeRefresh disableLoadMore() {
        loadMoreEnabled = false;
        return this;
    }

    public SmartSwipeRefresh setDataLoader(SmartSwipeRefreshDataLoader dataLoader) {
        this.dataLoader = dataLoader;
        return this;
    }

    /** Ends the refresh or load-more under way. */
    public void finished(boolean success) {
        refreshing = false;
        loadingMore = false;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    /**
     * A pull from the top: calls the loader's onRefresh unless refresh is disabled or a refresh or
     * load-more is still under way. Returns whether it started.
     */
    public boolean startRefresh() {
        if (!refreshEnabled || refreshing || loadingMore) {
            return false;
        }
        refreshing = true;
        if (dataLoader != null) {
            dataLoader.onRefresh(this);
        }
        return true;
    }

    /**
     * A push from the bottom: calls the loader's onLoadMore unless load-more is disabled, there is
     * no more data, or a refresh or load-more is still under way. Returns whether it started.
     */
    public boolean startLoadMore() {
        if (!loadMoreEnabled || noMoreData || refreshing || loadingMore) {
            return false;
        }
        loadingMore = true;
        if (dataLoader != null) {
            dataLoader.onLoadMore(this);
        }
        return true;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    public interface SmartSwipeRefreshDataLoader {
        void onRefresh(SmartSwipeRefresh refresh);

        void onLoadMore(SmartSwipeRefresh refresh);
    }
}
