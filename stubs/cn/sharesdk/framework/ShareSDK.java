// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK (a share service, not rebuilt; see Platform).
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();

    /** The platform of that name (one instance per name), or null for a name not known here. */
    public static synchronized Platform getPlatform(String name) {
        Platform p = platforms.get(name);
        if (p == null) {
            if (Wechat.NAME.equals(name)) {
                p = new Wechat();
            } else if (WechatMoments.NAME.equals(name)) {
                p = new WechatMoments();
            } else {
                return null;
            }
            platforms.put(name, p);
        }
        return p;
    }
}
