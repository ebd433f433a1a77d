// Stand-in for the Tencent IM SDK (com.tencent.imsdk, imsdk 5.1.62): its native core loads only on a
// device, so the live rooms' chat runs in-process (see TIMManager).
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
