// Stand-in for the Tencent IM SDK (com.tencent.imsdk, imsdk 5.1.62): in-process chat, see TIMManager.
package com.tencent.imsdk;

/** A custom message element: raw data bytes and a description text, carried as given. */
public class TIMCustomElem extends TIMElem {
    private byte[] data;
    private String desc;

    @Override
    public TIMElemType getType() {
        return TIMElemType.Custom;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
