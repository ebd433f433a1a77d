// Stand-in for the Tencent IM SDK (com.tencent.imsdk, imsdk 5.1.62): in-process chat, see TIMManager.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    /**
     * @return true when the messages are handled: later listeners are not called for them.
     */
    boolean onNewMessages(List<TIMMessage> msgs);
}
