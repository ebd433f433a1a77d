/*
 * Stand-in for XUI's com.xuexiang.xui.widget.textview.badge.Badge, written from the app's calls.
 */
package com.xuexiang.xui.widget.textview.badge;

public interface Badge {
    /** Shows the number on the badge; 0 or less hides the badge. */
    Badge setBadgeNumber(int badgeNumber);

    /** Moves the badge in from the target's top-right corner, in dp if isDpValue, else px. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);
}
