// Stand-in for the Tencent IM SDK (com.tencent.imsdk, imsdk 5.1.62): in-process chat, see TIMManager.
package com.tencent.imsdk;

public class TIMGroupManager {
    private static final TIMGroupManager instance = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return instance;
    }

    /** Joins the group at once (no approval step here); reason is not kept. */
    public void applyJoinGroup(String groupId, String reason, TIMCallBack callback) {
        TIMManager.getInstance().join(groupId, callback);
    }
}
