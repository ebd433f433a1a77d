// Stand-in for the Tencent IM SDK (com.tencent.imsdk, imsdk 5.1.62): in-process chat, see TIMManager.
package com.tencent.imsdk;

/** A handle on one group conversation; sending goes through TIMManager. */
public class TIMConversation {
    private final String peer;

    TIMConversation(String peer) {
        this.peer = peer;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        TIMManager.getInstance().send(peer, msg, callback);
    }
}
