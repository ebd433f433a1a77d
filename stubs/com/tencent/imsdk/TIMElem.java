// Stand-in for the Tencent IM SDK (com.tencent.imsdk, imsdk 5.1.62): in-process chat, see TIMManager.
package com.tencent.imsdk;

public abstract class TIMElem {
    public abstract TIMElemType getType();
}
